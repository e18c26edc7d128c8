/*
 * load must run before call: it gives the module an AppContext and fills a ModuleBuilder through
 * define$ExpoModulesV2, and call looks functions up on that builder. call and settle turn the
 * returned promise into a plain return value or a thrown error.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import io.github.expo.modules.v2.AppContext;
import io.github.expo.modules.v2.Module;
import io.github.expo.modules.v2.async.PromiseHandle;
import io.github.expo.modules.v2.modules.ModuleBuilder;

import org.robolectric.RuntimeEnvironment;

/** Plays the Expo host: hands a module its context, defines it and calls its functions by name. */
public final class Host {
    public static ModuleBuilder load(Module module, Activity activity) {
        module.setAppContext(new AppContext(RuntimeEnvironment.getApplication(), activity));
        ModuleBuilder builder = new ModuleBuilder(module);
        module.define$ExpoModulesV2(builder);
        return builder;
    }

    /** Runs the main looper until the call settles; its result, or its error thrown. */
    public static Object call(ModuleBuilder builder, String name, Object... args) throws Throwable {
        return settle(builder.call(name, args));
    }

    public static Object settle(PromiseHandle handle) throws Throwable {
        // Polls at most 500 times, idling the main looper and sleeping 10 ms each time, so a call
        // gets about five seconds to settle; the sleeps also give background threads time.
        for (int i = 0; i < 500 && !handle.getSettled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A handle that never settles fails with an AssertionError instead of returning null.
        assertTrue("settled", handle.getSettled());
        if (handle.getError() != null) {
            // The module's own exception is rethrown unchanged, so tests can check its type and
            // message.
            throw handle.getError();
        }
        return handle.getResult();
    }
}

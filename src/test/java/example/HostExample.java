/*
 * Seeds two missions, then calls each module function in turn and prints either its result or the
 * thrown exception, so one failing call does not stop the rest.
 */
package example;

import android.app.Activity;
import android.os.Environment;
import android.util.Base64;

import io.github.expo.modules.v2.modules.ModuleBuilder;
import media.higherground.playupdate.PlayUpdateModule;
import org.maplibre.reactnative.components.annotations.callout.MLRNCalloutManager;

import com.facebook.react.uimanager.ThemedReactContext;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DjiMissionModule;
import unnamed.Host;

/**
 * Plays the React Native / Expo host: loads the two modules and the callout view manager and calls
 * them as the JS side would, printing each call and its result. Run: mvn -B test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Throwable {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModuleBuilder dji = Host.load(new DjiMissionModule(), activity);
        ModuleBuilder play = Host.load(new PlayUpdateModule(), activity);

        // Each mission is a 400-byte file filled with the first letter of its id, so listMissions
        // has two entries to return.
        File waypoint = new File(Environment.getExternalStorageDirectory(), "Android/data/dji.go.v5/files/waypoint");
        for (String id : new String[] {"survey-1", "orbit-2"}) {
            new File(waypoint, id).mkdirs();
            byte[] kmz = new byte[400];
            Arrays.fill(kmz, (byte) id.charAt(0));
            Files.write(new File(waypoint, id + "/" + id + ".kmz").toPath(), kmz);
        }
        // 256 zero bytes, encoded without line breaks, serve as the new mission contents.
        String newKmz = Base64.encodeToString(new byte[256], Base64.NO_WRAP);

        call(dji, "deviceInfo");
        call(dji, "probeAccess");
        call(dji, "listMissions");
        // writeMission runs before hasBackup and restoreBackup so that a backup of orbit-2 exists
        // for them.
        call(dji, "writeMission", "orbit-2", newKmz);
        call(dji, "hasBackup", "orbit-2");
        call(dji, "restoreBackup", "orbit-2");
        call(dji, "saveToDownloads", "Orbit #2.kmz", newKmz);
        call(dji, "requestShizukuPermission");
        call(play, "installedFromPlay");
        call(play, "check");

        MLRNCalloutManager callouts = new MLRNCalloutManager();
        // createViewInstance is called directly with a themed context to show which view class it
        // makes.
        System.out.println(callouts.getName() + ".createViewInstance -> "
                + callouts.createViewInstance(new ThemedReactContext(activity)).getClass().getSimpleName());
    }

    static void call(ModuleBuilder module, String name, Object... args) throws Throwable {
        Object result;
        try {
            result = Host.call(module, name, args);
        } catch (Exception e) {
            // Only Exceptions are printed as results; Errors, such as the AssertionError from a
            // call that never settles, still end the run.
            result = e;
        }
        System.out.println(name + " -> " + result);
    }
}

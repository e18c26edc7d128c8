/*
 * Checks that MLRNCalloutManager registers as MLRNCallout through both getName and its ReactModule
 * annotation, creates views in the context it is handed, and hands out one delegate tied back to
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.reactnative.components.annotations.callout.MLRNCalloutManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MLRNCalloutManagerTest {
    @Test
    public void createsCalloutViewsAndHandsOutItsDelegate() {
        MLRNCalloutManager manager = new MLRNCalloutManager();
        assertEquals("MLRNCallout", manager.getName());
        assertEquals("MLRNCallout", MLRNCalloutManager.class.getAnnotation(ReactModule.class).name());
        ThemedReactContext context = new ThemedReactContext(RuntimeEnvironment.getApplication());
        assertSame(context, manager.createViewInstance(context).getContext());
        // The cast fails the test if the manager returns any other delegate type, and the next
        // line requires the same instance on every call.
        CalloutDelegate delegate = (CalloutDelegate) manager.getDelegate();
        assertSame(delegate, manager.getDelegate());
        assertSame(manager, delegate.manager);
    }
}

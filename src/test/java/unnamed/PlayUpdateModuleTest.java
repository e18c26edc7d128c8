/*
 * Drives PlayUpdateModule through Host, which loads it for a Robolectric activity and calls its
 * functions by name, while the test steers the shared AppUpdateManager store directly. The cases
 * cover the installer check, the availability check, starting an update only for an allowed type,
 * following updateInProgress through reported install states, and copying or dropping cookies
 * between origins.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;

import io.github.expo.modules.v2.modules.ModuleBuilder;
import media.higherground.playupdate.PlayUpdateModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayUpdateModuleTest {
    final PlayUpdateModule module = new PlayUpdateModule();
    final AppUpdateManager store = AppUpdateManager.store;
    ModuleBuilder host;

    @Before
    public void load() {
        // Reset must come before load, so whatever the freshly loaded module registers with the
        // store is not cleared along with what earlier tests left.
        AppUpdateManager.reset();
        host = Host.load(module, Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void installedFromPlayFollowsTheInstaller() throws Throwable {
        assertEquals(false, Host.call(host, "installedFromPlay"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.android.vending");
        assertEquals(true, Host.call(host, "installedFromPlay"));
    }

    @Test
    public void checkReportsTheStoresAvailability() throws Throwable {
        // The result is the store's availability: UpdateAvailability.UPDATE_NOT_AVAILABLE (1) with
        // nothing offered, UPDATE_AVAILABLE (2) once an update is set.
        assertEquals(1, Host.call(host, "check"));
        store.setUpdateAvailable(AppUpdateType.FLEXIBLE);
        assertEquals(2, Host.call(host, "check"));
    }

    @Test
    public void startRunsAnAllowedUpdateAndFollowsItsStates() throws Throwable {
        assertEquals(false, Host.call(host, "start", true));

        store.setUpdateAvailable(AppUpdateType.FLEXIBLE);
        // The argument chooses the type: true asks for IMMEDIATE, which this FLEXIBLE-only offer
        // refuses, and false asks for FLEXIBLE, which the store records as started.
        assertEquals(false, Host.call(host, "start", true));
        assertEquals(true, Host.call(host, "start", false));
        assertEquals(AppUpdateType.FLEXIBLE, store.getStartedType());

        // The store reaches the module only through a registered listener, so these reports show
        // one was registered; the flag stays set while downloading and downloaded and clears on
        // CANCELED.
        store.reportInstallStatus(InstallStatus.DOWNLOADING);
        assertTrue(module.updateInProgress);
        store.reportInstallStatus(InstallStatus.DOWNLOADED);
        assertTrue(module.updateInProgress);
        store.reportInstallStatus(InstallStatus.CANCELED);
        assertFalse(module.updateInProgress);

        // setUpdateAvailable replaces the earlier offer, so only IMMEDIATE is allowed now.
        store.setUpdateAvailable(AppUpdateType.IMMEDIATE);
        assertEquals(true, Host.call(host, "start", true));
        assertEquals(AppUpdateType.IMMEDIATE, store.getStartedType());
        store.reportInstallStatus(InstallStatus.INSTALLING);
        assertTrue(module.updateInProgress);
        store.reportInstallStatus(InstallStatus.INSTALLED);
        assertFalse(module.updateInProgress);
    }

    @Test
    public void sessionIsCarriedInArgumentOrderAndDropped() throws Throwable {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie("https://a.example/", "sid=1");
        cookies.setCookie("https://a.example/", "theme=dark");

        // Copies from the first origin to the second and returns the copied cookie string, in the
        // order the cookies were set; the source keeps its cookies.
        assertEquals("sid=1; theme=dark", Host.call(host, "carrySession", "https://a.example/", "https://b.example/"));
        assertEquals("sid=1; theme=dark", cookies.getCookie("https://a.example/"));

        assertEquals(true, Host.call(host, "dropSession", "https://b.example/"));
        // Robolectric's cookie store keeps an expired cookie's name with no value; a device drops it.
        String left = cookies.getCookie("https://b.example/");
        assertTrue(left == null || !left.contains("sid=1") && !left.contains("dark"));
        assertEquals("sid=1; theme=dark", cookies.getCookie("https://a.example/"));
        // An origin that never received cookies gives false.
        assertEquals(false, Host.call(host, "dropSession", "https://c.example/"));
    }
}

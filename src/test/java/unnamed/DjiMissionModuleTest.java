/*
 * Exercises the mission module through Host as the JS side would, against Robolectric's fake
 * external storage and package manager. Helpers write mission files with chosen contents and
 * timestamps, and encode payloads as base64 and as the SHA-256 hex that listMissions reports.
 * JUnit makes a new test object for each test, so every test gets its own module, activity and
 * host from load.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Base64;

import io.github.expo.modules.v2.async.PromiseHandle;
import io.github.expo.modules.v2.modules.ModuleBuilder;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DjiMissionModuleTest {
    final DjiMissionModule module = new DjiMissionModule();
    /**
     * probeAccess reports this folder as absent until a test creates it.
     */
    final File waypoint = new File(Environment.getExternalStorageDirectory(), "Android/data/dji.go.v5/files/waypoint");
    Activity activity;
    ModuleBuilder host;

    @Before
    public void load() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the module its context before any call is made through host.
        host = Host.load(module, activity);
    }

    /**
     * For example, kmz('a', 200) is 200 bytes of 'a'; different fills keep contents easy to tell
     * apart in assertions.
     */
    static byte[] kmz(char fill, int size) {
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) fill);
        return bytes;
    }

    /**
     * Writes id/id.kmz under the waypoint folder and sets its timestamp, which decides the listing
     * order.
     */
    File mission(String id, byte[] bytes, long modified) throws Exception {
        File file = new File(waypoint, id + "/" + id + ".kmz");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        file.setLastModified(modified);
        return file;
    }

    /**
     * NO_WRAP keeps the string on one line, in the form passed to writeMission and
     * saveToDownloads.
     */
    static String b64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    static String sha256(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two lowercase hex digits, matching the fingerprint string.
        for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    @Test
    public void listsMissionsNewestFirstWithFingerprintAndThumb() throws Throwable {
        byte[] old = kmz('a', 200);
        mission("older", old, 1_000_000L);
        mission("newer", kmz('b', 300), 2_000_000L);
        new File(waypoint, "map_preview/newer").mkdirs();
        Files.write(new File(waypoint, "map_preview/newer/newer.jpg").toPath(), new byte[] {1, 2, 3});

        // Sizes and times come back as doubles: 300 bytes reads as 300.0.
        List<Map<String, Object>> missions = (List<Map<String, Object>>) Host.call(host, "listMissions");
        assertEquals(2, missions.size());
        assertEquals("newer", missions.get(0).get("id"));
        assertEquals(300.0, missions.get(0).get("size"));
        // Only newer has map_preview/newer/newer.jpg, so only it gets a file: thumb, and older
        // gets an empty string.
        assertTrue(((String) missions.get(0).get("thumb")).startsWith("file:"));
        assertEquals("older", missions.get(1).get("id"));
        assertEquals(1_000_000.0, missions.get(1).get("modified"));
        assertEquals("", missions.get(1).get("thumb"));
        assertEquals(sha256(old), missions.get(1).get("fingerprint"));
        // This matches the route that probeAccess reports once the waypoint folder exists.
        assertEquals("file", missions.get(1).get("route"));
    }

    @Test
    public void writeKeepsOneBackupWhileTheMissionHoldsTheLastWriteAndRestoreBringsItBack() throws Throwable {
        byte[] original = kmz('o', 150);
        File file = mission("m1", original, 1000L);
        // Nothing has been written yet, so there is no backup.
        assertEquals(false, Host.call(host, "hasBackup", "m1"));

        // The first write saves the original 150 bytes as the backup and replaces the mission with
        // 120 'n' bytes.
        Map<String, Object> first = (Map<String, Object>) Host.call(host, "writeMission", "m1", b64(kmz('n', 120)));
        assertEquals(true, first.get("ok"));
        assertEquals(false, first.get("keptOlderBackup"));
        assertEquals(true, first.get("hasBackup"));
        // bytes is compared as an int here, unlike the doubles that listMissions returns.
        assertEquals(120, first.get("bytes"));
        assertArrayEquals(original, Files.readAllBytes(new File((String) first.get("backup")).toPath()));
        assertArrayEquals(kmz('n', 120), Files.readAllBytes(file.toPath()));
        assertEquals(true, Host.call(host, "hasBackup", "m1"));

        // The mission still holds the last write, so the backup of the original is kept and no new
        // backup path is returned.
        Map<String, Object> second = (Map<String, Object>) Host.call(host, "writeMission", "m1", b64(kmz('x', 130)));
        assertEquals(true, second.get("keptOlderBackup"));
        assertEquals("", second.get("backup"));

        // Changed outside since the last write: the backup follows the mission again.
        Files.write(file.toPath(), kmz('d', 140));
        // The file no longer matches the last write, so the backup is replaced with the 140 'd'
        // bytes.
        assertEquals(false, ((Map) Host.call(host, "writeMission", "m1", b64(kmz('y', 110)))).get("keptOlderBackup"));

        assertEquals(Map.of("ok", true), Host.call(host, "restoreBackup", "m1"));
        // Restore brings back that 140-byte copy, not the original 150 bytes, because the third
        // write replaced the backup.
        assertArrayEquals(kmz('d', 140), Files.readAllBytes(file.toPath()));

        // The handler's restore and check settle their promises too.
        PromiseHandle restored = new PromiseHandle();
        // Going by the asserted results, a second argument of 0 restores and 1 checks; getResult
        // is read right after invoke, so both settle before invoke returns.
        new MissionBackupHandler(module, 0).invoke(new Object[] {"m1"}, new ResultPromise(restored));
        assertEquals(Map.of("ok", true), restored.getResult());
        PromiseHandle exists = new PromiseHandle();
        new MissionBackupHandler(module, 1).invoke(new Object[] {"m1"}, new ResultPromise(exists));
        assertEquals(true, exists.getResult());
    }

    @Test
    public void refusesBadIdsShortPayloadsEmptyMissionsMissingBackupsAndNoRoute() throws Throwable {
        // Nothing exists under the waypoint folder and no tree has been picked, so listing fails
        // with the code NO_ACCESS rather than a user message.
        assertEquals("NO_ACCESS", failure(IllegalStateException.class, "listMissions"));
        // An empty mission file, for the "empty or missing" refusal.
        mission("m2", new byte[0], 1000L);
        // An id that reaches outside with ../ is refused as IllegalArgumentException.
        assertEquals("That mission name doesn't look right.", failure(IllegalArgumentException.class, "writeMission", "../m2", b64(kmz('n', 120))));
        // 99 decoded bytes trip the payload check, while 120 get past it to the mission check, so
        // the minimum size lies between 100 and 120.
        assertEquals("The mission file came out empty.", failure(IllegalStateException.class, "writeMission", "m2", b64(kmz('n', 99))));
        assertEquals("That DJI Fly mission's file is empty or missing.", failure(IllegalStateException.class, "writeMission", "m2", b64(kmz('n', 120))));
        // m2 was never written through the module, so it has no backup.
        assertEquals("No backup of that mission on this controller.", failure(IllegalStateException.class, "restoreBackup", "m2"));
        assertEquals("That mission name doesn't look right.", failure(IllegalArgumentException.class, "hasBackup", "../m2"));
        // The handler checks ids the same way, but throws from invoke instead of settling the
        // promise.
        assertThrows(IllegalArgumentException.class, () -> new MissionBackupHandler(module, 1).invoke(new Object[] {"../m2"}, new ResultPromise(new PromiseHandle())));
    }

    /**
     * Returns the message of the expected exception type; a call that succeeds fails the test.
     */
    String failure(Class<? extends Throwable> type, String name, Object... args) {
        try {
            Host.call(host, name, args);
        } catch (Throwable e) {
            assertEquals(type, e.getClass());
            return e.getMessage();
        }
        throw new AssertionError(name + " did not fail");
    }

    @Test
    public void savesIntoDownloadsUnderACleanName() throws Throwable {
        // The name is cleaned to My-shot-1.kmz, with spaces turned into dashes and # dropped, and
        // the file lands in a subfolder of Downloads; the call returns that file's path.
        String path = (String) Host.call(host, "saveToDownloads", "My shot #1.kmz", b64(new byte[] {7, 8}));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ShotPlanner/My-shot-1.kmz");
        assertEquals(saved.getPath(), path);
        assertArrayEquals(new byte[] {7, 8}, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void pickedFolderIsCheckedAndOnlyTheLatestPickIsSettled() throws Throwable {
        // With two picks in a row, the first is settled as replaced, and only the second waits for
        // the activity result.
        PromiseHandle first = host.call("pickFolder");
        PromiseHandle second = host.call("pickFolder");
        assertEquals(Map.of("ok", false, "why", "replaced"), Host.settle(first));
        // The picker is started with request code 47321, and onActivityResult is given the same
        // code.
        assertEquals(47321, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Android/data/dji.go.v5");
        // A tree pointing at the expected app data folder is accepted and kept as the storage
        // tree.
        module.onActivityResult(activity, 47321, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals(Map.of("ok", true, "picked", "primary:Android/data/dji.go.v5"), Host.settle(second));
        assertEquals(tree, module.getStorageTreeUri());

        PromiseHandle wrong = host.call("pickFolder");
        Uri downloads = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Download");
        // Any other tree is refused as wrong_folder, and the answer still reports what was picked.
        module.onActivityResult(activity, 47321, Activity.RESULT_OK, new Intent().setData(downloads));
        assertEquals(Map.of("ok", false, "why", "wrong_folder", "picked", "primary:Download"), Host.settle(wrong));

        PromiseHandle cancelled = host.call("pickFolder");
        // A cancel arrives with no Intent and settles as cancelled.
        module.onActivityResult(activity, 47321, Activity.RESULT_CANCELED, null);
        assertEquals(Map.of("ok", false, "why", "cancelled"), Host.settle(cancelled));
    }

    @Test
    public void reportsShizukuDeviceAndRoute() throws Throwable {
        // With the Shizuku package absent, the permission request answers none.
        assertEquals("none", Host.call(host, "requestShizukuPermission"));
        PackageInfo shizuku = new PackageInfo();
        shizuku.packageName = "moe.shizuku.privileged.api";
        shizuku.versionName = "13.5";
        // The package is installed, but no service is running, so the answer is not_running.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(shizuku);
        assertEquals("not_running", Host.call(host, "requestShizukuPermission"));

        PackageInfo djiFly = new PackageInfo();
        djiFly.packageName = "dji.go.v5";
        djiFly.versionName = "1.15.4";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(djiFly);
        // deviceInfo reports whether the flight app is present and its versionName, both taken
        // from the package manager.
        Map<String, Object> info = (Map<String, Object>) Host.call(host, "deviceInfo");
        assertEquals(true, info.get("djiFly"));
        assertEquals("1.15.4", info.get("djiFlyVersion"));
        assertEquals("not_running", info.get("shizuku"));

        // sdk is the running SDK level, which is 35 under this Robolectric setup; with no waypoint
        // folder and no picked tree, the route is none.
        assertEquals(Map.of("route", "none", "shizuku", "not_running", "saf", false, "sdk", 35, "waypointDir", false), Host.call(host, "probeAccess"));
        waypoint.mkdirs();
        // Creating the folder turns route to file and waypointDir to true.
        assertEquals("file", ((Map) Host.call(host, "probeAccess")).get("route"));
        assertEquals(true, ((Map) Host.call(host, "probeAccess")).get("waypointDir"));
    }
}

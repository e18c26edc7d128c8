/*
 * Runs one of five mission operations for the module, chosen by an operation code fixed when the
 * handler is built. Codes 0 and 1 restore or check a .kmz backup in the app's dji-backups folder.
 * Code 2 opens a document-tree picker and stores its promise in the module's pendingPicker, and
 * the default branch handles the matching activity result. Code 3 asks Shizuku for permission.
 * Every branch except the activity result settles its promise or fails directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import java.io.File;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import rikka.shizuku.Shizuku;

public final class MissionBackupHandler implements Function2 {
    /**
     * 0 restores, 1 checks for a backup, 2 opens the picker, 3 handles Shizuku, and any other
     * value handles an activity result.
     */
    public final int operation;
    public final DjiMissionModule owner;

    public MissionBackupHandler(DjiMissionModule owner, int operation) {
        this.operation = operation;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ResultPromise promise;
        int i = this.operation;
        DjiMissionModule djiFlyMissionModule = this.owner;
        switch (i) {
            case 0:
                Object[] restoreArgs = (Object[]) obj;
                ResultPromise restorePromise = (ResultPromise) obj2;
                restoreArgs.getClass();
                restorePromise.getClass();
                // The id is checked against idPattern before it becomes part of a file name, so
                // only matching ids reach the file system.
                String safeId = (String) restoreArgs[0];
                if (DjiMissionModule.idPattern.matches(safeId)) {
                    File file = new File(new File(djiFlyMissionModule.getReactContext().getFilesDir(), "dji-backups"), safeId.concat(".kmz"));
                    // Missing backups fail at once, before the access mode is looked up.
                    if (!file.exists()) {
                        UiMessages.fail("No backup of that mission on this controller.");
                        return null;
                    }
                    // Mode "none" means the backup cannot be written, and the branch fails with
                    // NO_ACCESS.
                    String accessMode = DjiMissionModule.getAccessMode(djiFlyMissionModule);
                    if (!accessMode.equals("none")) {
                        byte[] readBytes = FileIo.readBytes(file);
                        DjiMissionModule.writeKmz(djiFlyMissionModule, accessMode, safeId, readBytes);
                        // The bytes are read back after writing, and the restore counts as ok only
                        // if both fingerprints match.
                        byte[] readKmz = DjiMissionModule.readKmz(djiFlyMissionModule, accessMode, safeId);
                        boolean equals = DjiMissionModule.computeFingerprint(djiFlyMissionModule, readKmz).equals(DjiMissionModule.computeFingerprint(djiFlyMissionModule, readBytes));
                        if (equals) {
                            // The .ours file beside the backup is deleted only when the round trip
                            // matched.
                            new File(new File(djiFlyMissionModule.getReactContext().getFilesDir(), "dji-backups"), safeId.concat(".ours")).delete();
                        }
                        // Resolves {ok: false} rather than failing when the fingerprints differ.
                        restorePromise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.valueOf(equals))));
                        return Unit.INSTANCE;
                    }
                    UiMessages.fail("NO_ACCESS");
                } else {
                    Preconditions.reject("That mission name doesn't look right.");
                }
                // Reached after a failed or rejected step; returns null instead of Unit.
                return null;
            case 1:
                Object[] checkArgs = (Object[]) obj;
                ResultPromise checkPromise = (ResultPromise) obj2;
                checkArgs.getClass();
                checkPromise.getClass();
                String checkedId = (String) checkArgs[0];
                if (!DjiMissionModule.idPattern.matches(checkedId)) {
                    Preconditions.reject("That mission name doesn't look right.");
                }
                // Resolves true or false according to whether the backup file exists.
                File backupFile = new File(new File(djiFlyMissionModule.getReactContext().getFilesDir(), "dji-backups"), checkedId.concat(".kmz"));
                checkPromise.resolve(Boolean.valueOf(backupFile.exists()));
                return Unit.INSTANCE;
            case 2:
                Object[] pickArgs = (Object[]) obj;
                ResultPromise pickPromise = (ResultPromise) obj2;
                pickArgs.getClass();
                pickPromise.getClass();
                Activity currentActivity = djiFlyMissionModule.getAppContext().currentActivity();
                if (currentActivity == null) {
                    // Without a current activity the picker cannot start, so the promise resolves
                    // {ok: false, why: "no_activity"}.
                    pickPromise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "no_activity")));
                } else {
                    ResultPromise previous = djiFlyMissionModule.pendingPicker;
                    if (previous != null) {
                        // Only one picker request is tracked; an earlier pending promise resolves
                        // as "replaced" before the new one takes its place.
                        previous.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "replaced")));
                    }
                    djiFlyMissionModule.pendingPicker = pickPromise;
                    try {
                        // The picker starts inside the DJI Fly app's data folder on primary
                        // external storage.
                        Uri uriStartAt = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data/dji.go.v5");
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        intent.addFlags(195);
                        // The initial-location extra is set only on Android 8.0 (API 26) and
                        // later.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.putExtra("android.provider.extra.INITIAL_URI", uriStartAt);
                        }
                        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                        // Request code 47321 is what the activity-result branch matches on.
                        currentActivity.startActivityForResult(intent, 47321);
                    } catch (Throwable th) {
                        // If launching throws, pendingPicker is cleared so that a later result
                        // cannot resolve this promise a second time.
                        djiFlyMissionModule.pendingPicker = null;
                        String message = th.getMessage();
                        if (message == null) {
                            message = th.toString();
                        }
                        pickPromise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "no_picker"), new Pair<>("error", message)));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                Object[] shizukuArgs = (Object[]) obj;
                ResultPromise shizukuPromise = (ResultPromise) obj2;
                shizukuArgs.getClass();
                shizukuPromise.getClass();
                try {
                    // When the Shizuku binder is not reachable, the module's own Shizuku state is
                    // reported.
                    if (!Shizuku.pingBinder()) {
                        shizukuPromise.resolve(djiFlyMissionModule.getShizukuState());
                    } else if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                        shizukuPromise.resolve("granted");
                    } else {
                        // The permission result arrives later through the listener, which holds
                        // the promise.
                        Shizuku.addRequestPermissionResultListener(new ShizukuPermissionListener(shizukuPromise));
                        Shizuku.requestPermission(47322);
                    }
                } catch (Throwable unused) {
                    // Any error from Shizuku resolves "none" instead of rejecting the promise.
                    shizukuPromise.resolve("none");
                }
                return Unit.INSTANCE;
            default:
                Activity activity = (Activity) obj;
                ActivityResultPayload activityResult = (ActivityResultPayload) obj2;
                activity.getClass();
                activityResult.getClass();
                // Results with other request codes, or with no pending picker, are ignored.
                if (activityResult.requestCode == 47321 && (promise = djiFlyMissionModule.pendingPicker) != null) {
                    // pendingPicker is cleared before the result is resolved, so each pick settles
                    // its promise only once.
                    djiFlyMissionModule.pendingPicker = null;
                    Intent intent2 = activityResult.data;
                    Uri data = intent2 != null ? intent2.getData() : null;
                    // A non-OK result or a missing URI resolves as "cancelled".
                    if (activityResult.resultCode == Activity.RESULT_OK && data != null) {
                        try {
                            String treeDocumentId = DocumentsContract.getTreeDocumentId(data);
                            // The pick is kept only if it comes from the external-storage provider
                            // and its tree id passes isWaypointTreeId; any other folder resolves
                            // as "wrong_folder".
                            if (ValueChecks.areEqual(data.getAuthority(), "com.android.externalstorage.documents") && DjiMissionModule.isWaypointTreeId(treeDocumentId)) {
                                // Persisting the grant lets the app reach the folder again in
                                // later sessions.
                                djiFlyMissionModule.getReactContext().getContentResolver().takePersistableUriPermission(data, 3);
                                promise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.TRUE), new Pair<>("picked", treeDocumentId)));
                            } else {
                                promise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "wrong_folder"), new Pair<>("picked", treeDocumentId)));
                            }
                        } catch (Throwable th2) {
                            String message2 = th2.getMessage();
                            if (message2 == null) {
                                message2 = th2.toString();
                            }
                            // A failure while reading the tree id or persisting the grant resolves
                            // as "error" with its message.
                            promise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "error"), new Pair<>("error", message2)));
                        }
                    } else {
                        promise.resolveMap(MapBuilders.mapOf(new Pair<>("ok", Boolean.FALSE), new Pair<>("why", "cancelled")));
                    }
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Dispatches bridge calls for DJI Fly waypoint missions and picks the action by mode: restore a
 * mission from backup, check for a backup, save a KMZ to Downloads, open a folder picker, request
 * Shizuku permission, overwrite a mission, report device info, probe access, or list missions.
 * Mission file reads and writes go through the access route from getAccessMode ("none", "file",
 * "saf", or otherwise a shell route), and that route is passed to each helper. Backups live in
 * dji-backups under the app's files directory: <id>.kmz holds the replaced mission and <id>.ours
 * holds the fingerprint of the last verified write.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Base64;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rikka.shizuku.Shizuku;

public final class MissionBridgeHandler implements Function1 {

    /**
     * Selects the action invoke performs; values 0 to 7 have their own branches and any other
     * value lists missions.
     */
    public final int mode;

    public MissionBridgeHandler(DjiMissionModule module, int i) {
        this.mode = i;
        this.bridge = module;
    }

    /**
     * Module that supplies the context, the pending picker state and the mission helpers.
     */
    public final DjiMissionModule bridge;
    @Override
    public final Object invoke(Object p0) {
        int i = this.mode;
        // backupPath stays empty unless a copy of the replaced mission reaches Downloads; flag is
        // reused as keptOlderBackup in mode 5 and as waypointDir in mode 7.
        String backupPath = "";
        DjiMissionModule module = this.bridge;
        boolean flag = false;
        switch (i) {
            case 0:
                Object[] restoreArgs = (Object[]) p0;
                String id = (String) restoreArgs[0];
                // The id is checked against idPattern before it is used to build any file name or
                // path.
                if (DjiMissionModule.idPattern.matches(id)) {
                    File file = new File(new File(module.getReactContext().getFilesDir(), "dji-backups"), id + ".kmz");
                    if (file.exists()) {
                        String accessMode = DjiMissionModule.getAccessMode(module);
                        // With no access route the restore fails with NO_ACCESS before anything is
                        // written.
                        if (!accessMode.equals("none")) {
                            // The backup bytes are read once and used both for the write and for
                            // the comparison.
                            byte[] bytes = FileIo.readBytes(file);
                            DjiMissionModule.writeKmz(module, accessMode, id, bytes);
                            // The write is verified by reading the mission back and comparing its
                            // fingerprint with that of the backup bytes.
                            boolean areEqual = DjiMissionModule.computeFingerprint(module, DjiMissionModule.readKmz(module, accessMode, id)).equals(DjiMissionModule.computeFingerprint(module, bytes));
                            if (areEqual) {
                                // Deleting the .ours marker after a verified restore means the
                                // next overwrite takes a fresh backup instead of keeping this one.
                                new File(new File(module.getReactContext().getFilesDir(), "dji-backups"), id + ".ours").delete();
                            }
                            return MapBuilders.mapOf(new Pair("ok", Boolean.valueOf(areEqual)));
                        }
                        UiMessages.fail("NO_ACCESS");
                        return null;
                    }
                    UiMessages.fail("No backup of that mission on this controller.");
                    return null;
                }
                Preconditions.reject("That mission name doesn't look right.");
                return null;
            case 1:
                Object[] checkArgs = (Object[]) p0;
                String checkedId = (String) checkArgs[0];
                if (!DjiMissionModule.idPattern.matches(checkedId)) {
                    Preconditions.reject("That mission name doesn't look right.");
                }
                // Reports only whether a backup file exists; its content is not checked.
                return Boolean.valueOf(new File(new File(module.getReactContext().getFilesDir(), "dji-backups"), checkedId + ".kmz").exists());
            case 2:
                Object[] saveArgs = (Object[]) p0;
                String base64 = (String) saveArgs[1];
                String filename = (String) saveArgs[0];
                Pattern pattern = Pattern.compile("[^0-9A-Za-z._-]+");
                // Each run of characters outside letters, digits, dot, underscore and hyphen
                // becomes one hyphen, so "My plan #1.kmz" becomes "My-plan-1.kmz".
                String cleaned = pattern.matcher(filename).replaceAll("-");
                String safeName = TextUtil.truncate(80, cleaned);
                // An empty name, such as one from an empty filename, falls back to a default.
                if (safeName.length() == 0) {
                    safeName = "shot-planner.kmz";
                }
                byte[] kmzBytes = Base64.decode(base64, Base64.DEFAULT);
                return DjiMissionModule.saveToDownloads(module, "ShotPlanner", safeName, kmzBytes);
            case 3:
                Object[] pickArgs = (Object[]) p0;
                ResultPromise pickPromise = (ResultPromise) pickArgs[0];
                Activity activity = module.getAppContext().currentActivity();
                // Without a current activity, the promise resolves at once with ok false and why
                // no_activity.
                if (activity == null) {
                    pickPromise.resolveMap(MapBuilders.mapOf(new Pair("ok", Boolean.FALSE), new Pair("why", "no_activity")));
                } else {
                    // Only one picker request is kept pending: an earlier promise is resolved with
                    // why replaced before the new one is stored.
                    ResultPromise previous = module.pendingPicker;
                    if (previous != null) {
                        previous.resolveMap(MapBuilders.mapOf(new Pair("ok", Boolean.FALSE), new Pair("why", "replaced")));
                    }
                    module.pendingPicker = pickPromise;
                    try {
                        // The picker is pointed at DJI Fly's data folder on primary storage; the
                        // initial-location extra is set only from API 26 (O) on.
                        Uri uri = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Android/data/dji.go.v5");
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        intent.addFlags(195);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
                        }
                        intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                        // invoke returns Unit right after starting the picker, and the stored
                        // promise is left for whatever handles the result.
                        activity.startActivityForResult(intent, 47321);
                    } catch (Throwable e) {
                        // If launching fails, the pending slot is cleared and the promise gets why
                        // no_picker plus the exception message, or its toString when the message
                        // is null.
                        module.pendingPicker = null;
                        String message = e.getMessage();
                        pickPromise.resolveMap(MapBuilders.mapOf(new Pair("ok", Boolean.FALSE), new Pair("why", "no_picker"), new Pair("error", message == null ? e.toString() : message)));
                    }
                }
                return Unit.INSTANCE;
            case 4:
                Object[] shizukuArgs = (Object[]) p0;
                ResultPromise shizukuPromise = (ResultPromise) shizukuArgs[0];
                try {
                    // An unreachable Shizuku binder resolves with the module's own state, and an
                    // already granted permission resolves granted. Otherwise the promise is handed
                    // to a ShizukuPermissionListener registered before the request is made.
                    if (!Shizuku.pingBinder()) {
                        shizukuPromise.resolve(module.getShizukuState());
                    } else if (Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED) {
                        shizukuPromise.resolve("granted");
                    } else {
                        Shizuku.addRequestPermissionResultListener(new ShizukuPermissionListener(shizukuPromise));
                        Shizuku.requestPermission(47322);
                    }
                } catch (Throwable ignored) {
                    shizukuPromise.resolve("none");
                }
                return Unit.INSTANCE;
            case 5:
                Object[] writeArgs = (Object[]) p0;
                String encoded = (String) writeArgs[1];
                String missionId = (String) writeArgs[0];
                if (DjiMissionModule.idPattern.matches(missionId)) {
                    String writeMode = DjiMissionModule.getAccessMode(module);
                    if (!writeMode.equals("none")) {
                        byte[] newBytes = Base64.decode(encoded, Base64.DEFAULT);
                        // Decoded data under 100 bytes is refused as empty, and nothing is read or
                        // written.
                        if (newBytes.length >= 100) {
                            byte[] current = DjiMissionModule.readKmz(module, writeMode, missionId);
                            // An empty current mission file is refused, so an empty file is never
                            // stored as a backup.
                            if (current.length == 0) {
                                UiMessages.fail("That DJI Fly mission's file is empty or missing.");
                                return null;
                            }
                            File dir = new File(module.getReactContext().getFilesDir(), "dji-backups");
                            dir.mkdirs();
                            File backupFile = new File(dir, missionId + ".kmz");
                            File oursFile = new File(dir, missionId + ".ours");
                            String currentFingerprint = DjiMissionModule.computeFingerprint(module, current);
                            // The existing backup is kept while the mission still holds the last version written here.
                            if (backupFile.exists() && oursFile.exists() && ValueChecks.areEqual(TextUtil.trim(FileIo.readText(oursFile)).toString(), currentFingerprint)) {
                                flag = true;
                            }
                            // Otherwise the current mission is treated as the new original: it
                            // overwrites the backup and a copy goes to Downloads. A failed
                            // Downloads copy is ignored and leaves backup empty.
                            if (!flag) {
                                FileIo.writeBytes(backupFile, current);
                                try {
                                    backupPath = DjiMissionModule.saveToDownloads(module, "ShotPlanner/DJI backups", missionId + "-original.kmz", current);
                                } catch (Throwable ignored) {
                                }
                            }
                            // The new mission is written only after the backup step, so the
                            // previous content is saved first.
                            DjiMissionModule.writeKmz(module, writeMode, missionId, newBytes);
                            // Success is judged by reading the mission back and matching its
                            // fingerprint against the new bytes. Only then is that fingerprint
                            // stored in .ours, which lets the next write keep the backup.
                            boolean verified = DjiMissionModule.computeFingerprint(module, DjiMissionModule.readKmz(module, writeMode, missionId)).equals(DjiMissionModule.computeFingerprint(module, newBytes));
                            if (verified) {
                                FileIo.writeText(oursFile, DjiMissionModule.computeFingerprint(module, newBytes));
                            }
                            // hasBackup is checked after the write, so it is true when either a
                            // kept or a freshly written backup exists.
                            return MapBuilders.mapOf(new Pair("ok", Boolean.valueOf(verified)), new Pair("route", writeMode), new Pair("bytes", Integer.valueOf(newBytes.length)), new Pair("backup", backupPath), new Pair("keptOlderBackup", Boolean.valueOf(flag)), new Pair("hasBackup", Boolean.valueOf(backupFile.exists())));
                        }
                        UiMessages.fail("The mission file came out empty.");
                        return null;
                    }
                    UiMessages.fail("NO_ACCESS");
                    return null;
                }
                Preconditions.reject("That mission name doesn't look right.");
                return null;
            case 6:
                String djiFlyVersion = module.getPackageVersion("dji.go.v5");
                // Null Build fields are reported as empty strings; djiFly is true when
                // getPackageVersion returned a version.
                return MapBuilders.mapOf(
                        new Pair("manufacturer", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER),
                        new Pair("brand", Build.BRAND == null ? "" : Build.BRAND),
                        new Pair("model", Build.MODEL == null ? "" : Build.MODEL),
                        new Pair("device", Build.DEVICE == null ? "" : Build.DEVICE),
                        new Pair("product", Build.PRODUCT == null ? "" : Build.PRODUCT),
                        new Pair("sdk", Integer.valueOf(Build.VERSION.SDK_INT)),
                        new Pair("release", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE),
                        new Pair("djiFly", Boolean.valueOf(djiFlyVersion != null)),
                        new Pair("djiFlyVersion", djiFlyVersion != null ? djiFlyVersion : ""),
                        new Pair("shizuku", module.getShizukuState()));
            case 7:
                String probeMode = DjiMissionModule.getAccessMode(module);
                Pair pair = new Pair("route", probeMode);
                Pair pair2 = new Pair("shizuku", module.getShizukuState());
                Pair pair3 = new Pair("saf", Boolean.valueOf(module.getStorageTreeUri() != null));
                Pair pair4 = new Pair("sdk", Integer.valueOf(Build.VERSION.SDK_INT));
                // waypointDir tells whether the chosen route can see DJI Fly's waypoint folder;
                // any exception counts as false.
                if (probeMode.equals("none")) {
                    flag = false;
                } else {
                    try {
                        if (probeMode.equals("file")) {
                            flag = new File(DjiMissionModule.getExternalStorageRoot(), "Android/data/dji.go.v5/files/waypoint").isDirectory();
                        } else if (probeMode.equals("saf")) {
                            flag = module.listChildDocuments("primary:Android/data/dji.go.v5/files/waypoint") != null;
                        } else {
                            // The shell route runs a test command and expects its trimmed output
                            // to be exactly yes.
                            flag = ValueChecks.areEqual(TextUtil.trim((String) DjiMissionModule.runShellCommand("[ -d '/storage/emulated/0/Android/data/dji.go.v5/files/waypoint' ] && echo yes").getSecond()).toString(), "yes");
                        }
                    } catch (Throwable ignored) {
                        flag = false;
                    }
                }
                return MapBuilders.mapOf(pair, pair2, pair3, pair4, new Pair("waypointDir", Boolean.valueOf(flag)));
            default:
                String listMode = DjiMissionModule.getAccessMode(module);
                if (listMode.equals("none")) {
                    UiMessages.fail("NO_ACCESS");
                    return null;
                }
                // Starts as the empty collection, so a failed shell listing or a null SAF listing
                // yields no entries.
                Object entries = EmptyItems.INSTANCE;
                if (listMode.equals("file")) {
                    File root = DjiMissionModule.getExternalStorageRoot();
                    File[] listFiles = new File(root, "Android/data/dji.go.v5/files/waypoint").listFiles();
                    // A folder that cannot be listed gives null and is treated as empty.
                    if (listFiles == null) {
                        listFiles = new File[0];
                    }
                    ArrayList missionDirs = new ArrayList(listFiles.length);
                    for (File candidate : listFiles) {
                        // Only subfolders other than map_preview are mission candidates.
                        if (candidate.isDirectory() && !ValueChecks.areEqual(candidate.getName(), "map_preview")) {
                            missionDirs.add(candidate);
                        }
                    }
                    ArrayList fileEntries = new ArrayList();
                    for (File missionDir : (ArrayList<File>) missionDirs) {
                        File[] children = missionDir.listFiles();
                        if (children == null) {
                            children = new File[0];
                        }
                        int length = children.length;
                        int pos = 0;
                        File kmzFile;
                        while (true) {
                            if (pos >= length) {
                                kmzFile = null;
                                break;
                            }
                            kmzFile = children[pos];
                            // A mission counts only when its folder holds a file named after the
                            // folder plus .kmz, compared ignoring case; the first such file is
                            // used.
                            if (kmzFile.isFile() && TextCompare.matchesIgnoreCase(kmzFile.getName(), missionDir.getName() + ".kmz")) {
                                break;
                            }
                            pos++;
                        }
                        if (kmzFile != null) {
                            String name = missionDir.getName();
                            fileEntries.add(new MissionEntry(kmzFile.lastModified(), name, kmzFile.length()));
                        }
                    }
                    entries = fileEntries;
                } else if (listMode.equals("saf")) {
                    ArrayList documents = module.listChildDocuments("primary:Android/data/dji.go.v5/files/waypoint");
                    Iterable candidates = (Iterable) (documents != null ? documents : entries);
                    ArrayList dirDocuments = new ArrayList();
                    for (Object candidate : candidates) {
                        SafDocument safDocument = (SafDocument) candidate;
                        if (safDocument.isDirectory && !safDocument.name.equals("map_preview")) {
                            dirDocuments.add(candidate);
                        }
                    }
                    ArrayList safEntries = new ArrayList();
                    for (SafDocument dirDocument : (ArrayList<SafDocument>) dirDocuments) {
                        // For SAF, the mission file lookup is left to findMissionDocument, which
                        // is given the folder name.
                        SafDocument kmzDocument = module.findMissionDocument(dirDocument.name);
                        if (kmzDocument != null) {
                            safEntries.add(new MissionEntry(kmzDocument.lastModified, dirDocument.name, kmzDocument.size));
                        }
                    }
                    entries = safEntries;
                } else {
                    // The script prints one line id|mtime-seconds|size-bytes for each folder
                    // holding <id>/<id>.kmz or <id>/<id>.KMZ, skips map_preview, and exits with 3
                    // when the folder cannot be entered.
                    Pair shellResult = DjiMissionModule.runShellCommand("cd '/storage/emulated/0/Android/data/dji.go.v5/files/waypoint' 2>/dev/null || exit 3; for d in *; do [ -d \"$d\" ] || continue; [ \"$d\" = map_preview ] && continue; f=\"$d/$d.kmz\"; [ -f \"$f\" ] || f=\"$d/$d.KMZ\"; [ -f \"$f\" ] && echo \"$d|$(stat -c %Y \"$f\")|$(stat -c %s \"$f\")\"; done");
                    int exitCode = ((Number) shellResult.getFirst()).intValue();
                    String output = (String) shellResult.getSecond();
                    // Exit code 3 means the waypoint folder could not be entered.
                    if (exitCode != 3) {
                        Iterable lines = (Iterable) TextUtil.lines(output);
                        ArrayList shellEntries = new ArrayList();
                        for (String line : (Iterable<String>) lines) {
                            List parts = TextUtil.split(TextUtil.trim(line).toString(), new String[]{"|"});
                            // Lines without exactly three fields, or with an id that fails
                            // idPattern, are dropped.
                            if (parts.size() == 3 && DjiMissionModule.idPattern.matches((CharSequence) parts.get(0))) {
                                String lineId = (String) parts.get(0);
                                Long seconds = NumberParsing.toLongOrNull((String) parts.get(1));
                                // stat reports seconds, so a line whose fields are 12 and 345
                                // gives modified 12000 and size 345; an unparsable number becomes
                                // 0.
                                long modified = (seconds != null ? seconds.longValue() : 0L) * 1000L;
                                Long size = NumberParsing.toLongOrNull((String) parts.get(2));
                                shellEntries.add(new MissionEntry(modified, lineId, size != null ? size.longValue() : 0L));
                            }
                        }
                        entries = shellEntries;
                    }
                }
                // Entries from all three listing routes share the same sort and the same result
                // shape below.
                List sorted = CollectionOps.sortedWith((Iterable) entries, new SelectorComparator(5));
                File thumbDir = new File(module.getReactContext().getCacheDir(), "dji-thumbs");
                thumbDir.mkdirs();
                ArrayList results = new ArrayList(CollectionSizes.sizeOrDefault((Iterable) sorted));
                int index = 0;
                for (Object item : sorted) {
                    MissionEntry entry = (MissionEntry) item;
                    Map info;
                    try {
                        // Fingerprint details for each mission are merged into its result; a
                        // failed read or fingerprint leaves them out instead of failing the whole
                        // list.
                        info = DjiMissionModule.computeFingerprintMap(module, DjiMissionModule.readKmz(module, listMode, entry.id));
                    } catch (Throwable ignored) {
                        info = EmptyEntries.INSTANCE;
                    }
                    // Thumbnails are only rendered for the first 12 missions.
                    String thumb;
                    if (index < 12) {
                        try {
                            thumb = DjiMissionModule.getMapPreviewUri(module, listMode, entry.id, thumbDir);
                        } catch (Throwable ignored) {
                            thumb = "";
                        }
                    } else {
                        thumb = "";
                    }
                    // modified and size are sent as doubles; the base keys are built first and
                    // info is added with MapBuilders.plus.
                    results.add(MapBuilders.plus(MapBuilders.mapOf(new Pair("id", entry.id), new Pair("modified", Double.valueOf((double) entry.modified)), new Pair("size", Double.valueOf((double) entry.size)), new Pair("thumb", thumb), new Pair("route", listMode)), info));
                    index++;
                }
                return results;
        }
    }
}

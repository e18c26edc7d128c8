/*
 * Listens for Shizuku permission results and turns the matching one into "granted" or "denied" on
 * the held promise.
 */
package unnamed;

import rikka.shizuku.Shizuku;

/** Settles a permission request's promise with Shizuku's answer, then stops listening. */
public final class ShizukuPermissionListener implements Shizuku.OnRequestPermissionResultListener {
    public final ResultPromise promise;

    public ShizukuPermissionListener(ResultPromise promise) {
        this.promise = promise;
    }

    @Override
    public final void onRequestPermissionResult(int requestCode, int grantResult) {
        // 47322 is the request code the permission call passes to Shizuku.
        if (requestCode == 47322) {
            // A grantResult of 0 is PackageManager.PERMISSION_GRANTED; any other value reads as
            // denied.
            this.promise.resolve(grantResult == 0 ? "granted" : "denied");
            // Unregistering after the first match stops a later result from resolving the same
            // promise again. Other request codes leave the listener registered.
            Shizuku.removeRequestPermissionResultListener(this);
        }
    }
}

package unnamed;

import android.content.Intent;

public final class ActivityResultPayload {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultPayload(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}

// Stand-in for androidx.core.app.ActivityCompat (androidx.core): the permission calls MainActivity
// and the real Dexter 6.2.3 make at run time, on the platform's own permission API (Android 6 and
// later).
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {

    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Names are not checked here, where androidx.core throws IllegalArgumentException for null
        // or empty ones.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}

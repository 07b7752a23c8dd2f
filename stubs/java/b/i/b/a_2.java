// Stand-in for androidx.core.app.ActivityCompat under its renamed name b.i.b.a_2, as MainActivity
// calls it: c(Activity, String[], int) is requestPermissions.
package b.i.b;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {

    // requestPermissions
    public static void c(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}

// Stands in for the rate library's app information holder (c.f.a.a.c_2): the installed app's
// version code (b) and version name (d), read from the PackageManager.
package c.f.a.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

public final class c_2 {

    public long b;
    public String d;

    public static c_2 a(Context context) {
        c_2 info = new c_2();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.b = Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            info.d = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ANDROIDRATE", "Package not found: " + context.getPackageName(), e);
        }
        return info;
    }
}

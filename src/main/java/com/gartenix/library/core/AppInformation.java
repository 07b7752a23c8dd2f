/*
 * Reads the app's version code and name once from the PackageManager and caches the result in a
 * volatile static, so later calls return the same object without another lookup.
 */
package com.gartenix.library.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

/**
 * The installed app's version code and version name, read from the PackageManager once per
 * process: the rate block asks for them several times at each launch.
 */
public final class AppInformation {

    private static volatile AppInformation singleton;

    public long appLongVersionCode;
    public String appVersionName;

    public static AppInformation getInstance(Context context) {
        if (singleton != null) {
            return singleton;
        }
        AppInformation info = new AppInformation();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From Android P the long version code is read; before that the int versionCode is
            // widened to long.
            info.appLongVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            info.appVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ANDROIDRATE", "Package not found: " + context.getPackageName(), e);
        }
        // Cached even after a failed lookup, which leaves code 0 and name null for the rest of the
        // process.
        singleton = info;
        return info;
    }
}

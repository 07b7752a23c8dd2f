/*
 * Holds the rate-dialog settings in one process-wide instance, created lazily from the application
 * context so it does not hold on to an activity.
 */
package com.gartenix.library.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.util.ArrayMap;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;

public final class RateConfig {

    @SuppressLint("StaticFieldLeak") //Application Context is used
    public static volatile RateConfig instance;

    public final RateCounter counter;
    public final RateLogger logger;

    public final Context appContext;

    public long firstLaunchWindow;
    public byte launchLimit;

    public byte remindLaunches;
    public long remindInterval;
    public WeakReference<Dialog> dialogRef;
    public DialogProvider.DialogCallback callback;
    public final Map<String,Short> customEventCounts;

    public RateConfig(Context context) {
        counter = new RateCounter();
        logger = new RateLogger();

        appContext = context.getApplicationContext();

        // 10 × 24 × 3,600,000 = 864,000,000 ms, which still fits in an int before it is widened to
        // long.
        firstLaunchWindow = 10 * 24 * 3600000;          //ms, 10 days
        launchLimit = 10;

        // One day in milliseconds.
        remindInterval = 86400000;
        remindLaunches = 0;
        dialogRef = null;
        callback = new AndroidRate.DefaultDialogCallback();
        customEventCounts = new ArrayMap<>();
    }

    public static RateConfig getInstance(Context context) {

        // Double-checked locking: the volatile field lets the first check skip the lock once the
        // instance is set; the context of the first call wins and later contexts are ignored.
        if (instance == null) {
            synchronized (RateConfig.class) {
                if (instance == null) {
                    instance = new RateConfig(context);
                }
            }
        }

        return instance;
    }

    public final boolean isElapsed(long startTime, long period) {
        // True once at least period ms have passed; for example, a startTime one day ago with a
        // period of 86400000 gives true.
        return new Date().getTime() - startTime >= period;
    }
}

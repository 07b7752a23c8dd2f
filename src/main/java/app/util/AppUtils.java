/*
 * Gathers the app's shared state in preferences and its static helpers. The interface language and
 * the PDF template live in the default preferences, and the rate prompt's counters in a separate
 * preferences file. The class also names the output folders on external storage, computes an age
 * from a birth date, and builds bitmaps and paths for the PDF writers. Nothing is cached: every
 * getter reads preferences afresh and every setter writes with apply, so a written value is
 * visible to the next read in the process at once.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.elsalin.biodata.R;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the activities, the card menu, the rate prompt and the five PDF
 * writers. Several names are the same operation under the spelling each caller uses; those are
 * thin delegates to one body.
 */
public final class AppUtils {

    /** Default preferences key of the PDF template, "v1" to "v5". */
    private static final String PDF_VERSION_KEY = "pdfVersion";
    /** Preferences file of the rate prompt, the one MainActivity's rate block uses. */
    private static final String RATE_PREF_FILE = "androidrate_pref_file";

    /**
     * Must run before super.onCreate and setContentView. The screens draw their own Toolbar, so
     * the theme has no action bar.
     */
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme_NoActionBar);
    }

    /**
     * The language code stored under the key "ta" ("ta", "te", "kn", "ml" or "en"). Before any
     * choice it is the device's language.
     */
    public static String getLanguage(Context context) {
        // applyLocale also sets the default locale, so a later call in the same process with no
        // stored choice gets the last applied language, not the device's. A device language
        // outside the five codes is returned as it is.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("ta", Locale.getDefault().getLanguage());
    }

    /**
     * Makes lang the default locale and the locale of the context's resources, so getString
     * answers in that language from now on.
     */
    public static void applyLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // This changes only this context's resources, which is why every screen repeats the call
        // in BaseActivity.onCreate.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * The folder the PDFs are written to: Download/Biodata on external storage, with a trailing
     * separator, because the writers append the file name directly. The FileProvider's
     * external-path "." covers it.
     */
    public static String getPdfFolder() {
        // The folder is only named here, not created; the writers append their file name to the
        // returned string as it is.
        return new File(Environment.getExternalStorageDirectory(),
                Environment.DIRECTORY_DOWNLOADS + File.separator + "Biodata").getPath() + File.separator;
    }

    public static String getDownloadFolder() {
        return getPdfFolder();
    }

    public static String getPdfDirectory() {
        return getPdfFolder();
    }

    public static String getOutputDirectory() {
        return getPdfFolder();
    }

    /** The backup folder, Biodata/Backup on external storage, without a trailing separator. */
    public static String getBackupPath() {
        // Callers must add a separator before a file name, unlike with getPdfFolder's result.
        return new File(Environment.getExternalStorageDirectory(), "Biodata" + File.separator + "Backup").getPath();
    }

    /** The stored PDF template, "v2" until one is chosen. */
    public static String getPdfVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(PDF_VERSION_KEY, "v2");
    }

    public static void setPdfVersion(Context context, String version) {
        // Because of apply, the next getPdfVersion already sees the new value, for example in the
        // next writePdf after ActivityFormat closes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(PDF_VERSION_KEY, version).apply();
    }

    /**
     * Full years from the birth date to today, e.g. "34". A birthday later this year does not
     * count yet.
     */
    public static String getAge(Date birthDate) {
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthDate);
        Calendar today = Calendar.getInstance();
        int years = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // Example: a birth in month 10, day 5, with today in month 10, day 4, loses one year
        // because the birthday has not come yet; on day 5 the year counts. Calendar months count
        // from 0, which does not matter because both sides use the same field.
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || today.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            years--;
        }
        return Integer.toString(years);
    }

    /**
     * Draws a drawable resource (vector, shape or bitmap) into an ARGB_8888 bitmap of its
     * intrinsic size.
     */
    public static Bitmap getBitmap(Context context, int drawableRes) {
        Drawable drawable = context.getResources().getDrawable(drawableRes, context.getTheme());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getDrawableBitmap(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    public static Bitmap drawableToBitmap(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    public static Bitmap loadBitmap(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    public static Bitmap getBitmapFromDrawable(Context context, int drawableRes) {
        return getBitmap(context, drawableRes);
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, so that its larger side is maxSize. Example:
     * 500 x 400 with maxSize 250 gives 250 x 200.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize, boolean filter) {
        // Taking the smaller ratio makes both sides fit. Example: 333 x 500 with maxSize 250 gives
        // a ratio of 0.5 and 167 x 250, since 166.5 rounds up. A smaller bitmap is enlarged the
        // same way: 100 x 50 becomes 250 x 125.
        float ratio = Math.min((float) maxSize / bitmap.getWidth(), (float) maxSize / bitmap.getHeight());
        int width = Math.round(ratio * bitmap.getWidth());
        int height = Math.round(ratio * bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * Returns a bitmap that frames the source with color on every side. Each side grows by the
     * larger of the two sizes, which is what every writer's worked example gives: a 250 photo
     * framed (1, 3) then (1, 1) is 258, framed (5, 3) is 260, and (5, 3) then (5, 1) is 270.
     */
    public static Bitmap addBorder(Bitmap bitmap, int color, int sizeA, int sizeB, Context context) {
        // The canvas is filled entirely with color and the source is drawn at (side, side), so
        // only the side-wide margin keeps the colour. Transparent source pixels let color show
        // through, and the source bitmap itself is left as it was.
        int side = Math.max(sizeA, sizeB);
        Bitmap framed = Bitmap.createBitmap(bitmap.getWidth() + side * 2, bitmap.getHeight() + side * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(framed);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, side, side, null);
        return framed;
    }

    /** Turns the bitmap by degrees about its centre. */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The result is the bounding box of the turned image: 100 x 50 turned 90 degrees gives 50
        // x 100, and other angles give a larger box. Filtering is on.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * A rectangle whose flagged corners (top-left, top-right, bottom-right, bottom-left) are
     * rounded by rx and ry. The edges may be given in either order: (14, 825, 515, 824) is the
     * same bar as (14, 824, 515, 825).
     */
    public static Path roundedRect(float left, float top, float right, float bottom, float rx, float ry,
                                   boolean tl, boolean tr, boolean br, boolean bl) {
        float l = Math.min(left, right), r = Math.max(left, right);
        float t = Math.min(top, bottom), b = Math.max(top, bottom);
        // The radii are clamped to half of each side. For the 1-high bar (14, 824, 515, 825), a ry
        // of 5 becomes 0.5, so opposite corner curves never cross.
        rx = Math.min(rx, (r - l) / 2);
        ry = Math.min(ry, (b - t) / 2);
        Path path = new Path();
        // The outline runs clockwise from the top edge. Each flagged corner is a quadratic curve
        // whose control point is the square corner itself, and an unflagged corner stays a plain
        // right angle.
        path.moveTo(tl ? l + rx : l, t);
        path.lineTo(tr ? r - rx : r, t);
        if (tr) path.quadTo(r, t, r, t + ry);
        path.lineTo(r, br ? b - ry : b);
        if (br) path.quadTo(r, b, r - rx, b);
        path.lineTo(bl ? l + rx : l, b);
        if (bl) path.quadTo(l, b, l, b - ry);
        path.lineTo(l, tl ? t + ry : t);
        if (tl) path.quadTo(l, t, l + rx, t);
        path.close();
        return path;
    }

    public static Path buildShapePath(float left, float top, float right, float bottom, float rx, float ry,
                                      boolean tl, boolean tr, boolean br, boolean bl) {
        return roundedRect(left, top, right, bottom, rx, ry, tl, tr, br, bl);
    }

    private static SharedPreferences ratePrefs(Context context) {
        // This is the same file name that MainActivity's rate block reads and writes, so these
        // helpers see and change its counters.
        return context.getSharedPreferences(RATE_PREF_FILE, Context.MODE_PRIVATE);
    }

    /** How many times the app was launched, as counted by the rate block. */
    public static short getLaunchCount(Context context) {
        // The stored int is narrowed to short, so a count above 32767 comes back negative.
        return (short) ratePrefs(context).getInt("androidrate_launch_times", 0);
    }

    /**
     * Stores whether the rate prompt may be shown. The prompt still waits for its launch and day
     * thresholds.
     */
    public static void setAgreeShowDialog(Context context, boolean agree) {
        ratePrefs(context).edit().putBoolean("androidrate_is_agree_show_dialog", agree).apply();
    }

    /** When the rate dialog was first shown, in ms, or 0 before that. */
    public static long getDialogFirstLaunchTime(Context context) {
        return ratePrefs(context).getLong("androidrate_dialog_first_launch_time", 0L);
    }

    /**
     * Records count shows for day of 365-day period in the ":<day>y<period>-<count>:" list.
     * Today's entries of periods before the previous one are dropped, today's entry of this
     * period is rewritten, and it is appended when the list has none. Example: ":0y0-0:" with day
     * 35, period 1 and count 1 becomes ":0y0-0:35y1-1:".
     */
    public static void storeDialogLaunchTimes(Context context, String times, byte period, short day, short count) {
        // Example with day 35 and period 3: b runs over 0 and 1, so ":35y0-2:35y2-1:" loses its
        // 35y0 entry and becomes ":35y2-1:". No 35y3 entry exists, so "35y3-1:" is appended,
        // giving ":35y2-1:35y3-1:".
        if (period > 1) {
            for (byte b = 0; b < period - 1; b++) {
                times = times.replaceAll(":" + day + "y" + b + "-[0-9][0-9]*:", ":");
            }
        }
        String entry = day + "y" + period + "-" + count + ":";
        // matches tests the whole string, hence the (.*) on both sides. The day and period are
        // numbers, so their text needs no regex escaping.
        if (times.matches("(.*):" + day + "y" + period + "-[0-9][0-9]*:(.*)")) {
            times = times.replaceAll(":" + day + "y" + period + "-[0-9][0-9]*:", ":" + entry);
        } else {
            // Appending relies on the list already ending with ':' so that the new entry is
            // delimited.
            times = times + entry;
        }
        ratePrefs(context).edit().putString("androidrate_365_day_period_dialog_launch_times", times).apply();
    }
}

/*
 * Drives the app's launch-time rate prompt through whole MainActivity launches and checks it by
 * the keys left in the androidrate_pref_file preferences and by the dialogs Robolectric records.
 * dueLaunch clears that file and launches once, so the library seeds its own values. It then
 * backdates the install date by 8 days and sets 6 launches, so the next launch meets the
 * thresholds. tap presses one button on the latest dialog and idles, so the click's effects have
 * landed before preferences are read. A launch that must show nothing is checked by identity: the
 * earlier, dismissed dialog is still the latest one.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.gartenix.library.core.RateConfig;

/** The rate prompt at launch, its thresholds, its three buttons and its show/dismiss listeners. */
public class RatePromptTest extends AppTestBase {

    /**
     * Milliseconds in a day, used to move stored timestamps into the past.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static SharedPreferences prefs() {
        // The file the rate library reads and writes; the tests both inspect it and edit it to
        // fake elapsed time and launch counts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE);
    }

    /** A first launch, then the install date 8 days back and 6 launches: the 7th launch is due. */
    private static MainActivity dueLaunch() {
        // Clearing first makes the next launch a first launch, so the library writes its initial
        // values, as firstLaunchSeedsThePreferencesAndShowsNoPrompt shows.
        prefs().edit().clear().commit();
        launchMain();
        // Set after the seeding launch, which would otherwise overwrite them with the current time
        // and a count of 1.
        prefs().edit().putLong("androidrate_install_date", System.currentTimeMillis() - 8 * DAY)
                .putInt("androidrate_launch_times", 6).commit();
        return launchMain();
    }

    /** The prompt that is showing after a launch, tapped on the given button. */
    private static AlertDialog tap(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(which).performClick();
        // Lets the work queued by the click run, so the dismissal, its listener and the preference
        // writes have happened before the checks below.
        idle();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchSeedsThePreferencesAndShowsNoPrompt() {
        long before = System.currentTimeMillis();
        launchMain();
        SharedPreferences p = prefs();
        assertTrue(p.getLong("androidrate_install_date", 0) >= before);
        assertEquals(1, p.getInt("androidrate_launch_times", 0));
        assertEquals(":0y0-0:", p.getString("androidrate_365_day_period_dialog_launch_times", null));
        assertEquals(1L, p.getLong("androidrate_version_code", 0));
        assertEquals("1.0", p.getString("androidrate_version_name", null));
        assertTrue(p.getBoolean("androidrate_is_agree_show_dialog", false));
        // Null means no alert dialog was created at all during the launch, not merely that none is
        // showing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void duePromptShowsAndLaterWaitsForTheReminder() {
        long before = System.currentTimeMillis();
        MainActivity activity = dueLaunch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.rate_dialog_ok), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(R.string.rate_dialog_cancel), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        assertEquals(activity.getString(R.string.rate_dialog_no), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals(":0y0-1:", prefs().getString("androidrate_365_day_period_dialog_launch_times", null));
        long firstShow = prefs().getLong("androidrate_dialog_first_launch_time", 0);
        // The first-show time is stamped at this show; the end of the test checks that a later
        // show keeps it.
        assertTrue(firstShow >= before);

        tap(AlertDialog.BUTTON_NEUTRAL);
        // The key holds the moment "later" was tapped, not a length, so it is compared with the
        // test's start time; the edit further down backdates it.
        assertTrue(prefs().getLong("androidrate_remind_interval", 0) >= before);
        // 7 is the launch count at the tap: the 6 stored launches plus the due launch itself.
        assertEquals(7, prefs().getInt("androidrate_remind_launches_number", 0));
        assertNull(RateConfig.instance.dialogRef.get());   // the dismiss listener dropped it
        launchMain();
        // Still the same object, so this 8th launch, right after "later", showed nothing new.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // Reminder over (5 days and 7 launches since "later"): shown again, the day's count goes on.
        prefs().edit().putLong("androidrate_remind_interval", System.currentTimeMillis() - 6 * DAY)
                .putInt("androidrate_launch_times", 13).commit();
        // The stored 13 becomes 14 at this launch, 7 past the 7 kept at "later", and the tap now
        // lies 6 days back, beyond the 5 days the reminder waits.
        launchMain();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(":0y0-2:", prefs().getString("androidrate_365_day_period_dialog_launch_times", null));
        // Unchanged by the second show.
        assertEquals(firstShow, prefs().getLong("androidrate_dialog_first_launch_time", 0));
    }

    @Test
    public void neverAndRateStopThePrompt() {
        dueLaunch();
        AlertDialog never = tap(AlertDialog.BUTTON_NEGATIVE);
        // Stored false, so the prompt is off for later launches.
        assertFalse(prefs().getBoolean("androidrate_is_agree_show_dialog", true));
        launchMain();
        // The launch after "never" created no dialog, so the dismissed one is still the latest.
        assertSame(never, ShadowAlertDialog.getLatestAlertDialog());

        // dueLaunch clears the file, which wipes the "never" choice, so the prompt is due again.
        MainActivity activity = dueLaunch();
        AlertDialog rate = tap(AlertDialog.BUTTON_POSITIVE);
        // Robolectric records the started activity instead of opening it, so the store intent can
        // be read back here.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.elsalin.biodata", store.getDataString());
        // Rating turns the prompt off just as "never" does.
        assertFalse(prefs().getBoolean("androidrate_is_agree_show_dialog", true));
        launchMain();
        assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
    }
}

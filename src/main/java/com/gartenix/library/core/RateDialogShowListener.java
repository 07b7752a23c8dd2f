/*
 * Each time the rate dialog is shown, records the time of its first showing, then counts showings
 * per day in a preference string keyed by day and 365-day period. On Android 5.1 it also stacks
 * the buttons vertically when the positive button overflows the button bar.
 */
package com.gartenix.library.core;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import app.util.AppUtils;

import java.util.Date;

public final class RateDialogShowListener implements DialogInterface.OnShowListener {

    public final AndroidRate rate;

    public RateDialogShowListener(AndroidRate rate) {
        this.rate = rate;
    }

    @Override
    public final void onShow(final DialogInterface dialog) {

        //register first opening of the dialog
        if (AppUtils.getDialogFirstLaunchTime(rate.context) == 0L) {
            // Written only when the stored first time is 0, so later showings keep the original
            // time.
            rate.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("androidrate_dialog_first_launch_time", new Date()
                            .getTime()).apply();
        }

        //register the nth 365 day period and nth day period
        short nth_1_day = 1;
        // Whole days since the first showing; for example, 400 days gives nth_365_day 1, and the
        // modulo below makes the day 35.
        short nth_365_day_period = (short)((new Date().getTime() - AppUtils.getDialogFirstLaunchTime(rate.context)) / 86400000L);
        byte nth_365_day = (byte)(nth_365_day_period / 365);
        short counter = 0;
        String pref_periods = rate.context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                .getString("androidrate_365_day_period_dialog_launch_times", ":0y0-0:");

        if (nth_365_day > 0) {
            nth_365_day_period = (short)(nth_365_day_period % 365);
        }
        // Matches only when the string ends with ":<day>y<period>-<count>:", meaning the last
        // entry is for today; for example, ":35y1-4:" yields 5, and any other ending starts at 1.
        if (pref_periods != null && pref_periods.matches("(.*):" + nth_365_day_period + "y" + nth_365_day + "-[0-9][0-9]*:")) {
            short pref_periods_length=(short)pref_periods.length();
            String pref_current_period= "" + pref_periods.charAt(pref_periods_length-2);
            // Walks back from the character before the final colon, prepending digits until the
            // hyphen, to rebuild the count.
            for (short i=(short)(pref_periods_length-3);i>0&&Character.isDigit(pref_periods.charAt(i));--i){
                pref_current_period=pref_periods.charAt(i)+pref_current_period;
            }
            counter= (short) (Short.valueOf(pref_current_period)+nth_1_day);
        } else {
            counter=nth_1_day;
        }
        // Hands the old string and the new day, period and count to AppUtils for storing.
        AppUtils.storeDialogLaunchTimes(rate.context,pref_periods,nth_365_day,nth_365_day_period,counter);

        //fix for Android 5.1 bug
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                // Positive button is not fit in the window, so change the dialog layout
                // with changing button layout orientation to vertical
                Button button = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);

                if (button != null) {
                    LinearLayout linearLayout = (LinearLayout) button.getParent();

                    // Acts only when the positive button's right edge lies past the bar's width.
                    if (linearLayout != null && button.getLeft() + button.getWidth() > linearLayout.getWidth()) {
                        Button button1 = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL);
                        Button button2 = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);

                        // Removing and re-adding appends negative, then neutral, after the
                        // positive button in the vertical bar.
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        linearLayout.setGravity(Gravity.END);

                        if (button1 != null) {
                            linearLayout.removeView(button1);

                            if (button2 != null) {
                                linearLayout.removeView(button2);

                                linearLayout.addView(button2);
                            }

                            linearLayout.addView(button1);
                        } else {
                            if (button2 != null) {
                                linearLayout.removeView(button2);

                                linearLayout.addView(button2);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // A failed cast or layout call is only logged; the dialog still shows.
                Log.i("ANDROIDRATE", "Positive button may not fits in the window, can't change layout orientation to vertical");
            }
        }
    }
}

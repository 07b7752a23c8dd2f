/*
 * Builds the three-button rate prompt as an AlertDialog whose buttons share one click listener.
 * Rate opens the app's store page and then turns the prompt off through
 * AppUtils.setAgreeShowDialog. Later stores the current time and launch count in the rate
 * preferences, so the reminder counts start again. Never turns the prompt off. The show and
 * dismiss listeners receive this instance. The click listener reads the context field when a
 * button is clicked, not when the dialog is built, so that field must still hold a usable context
 * at that point.
 */
package com.gartenix.library.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.util.AppUtils;

import com.elsalin.biodata.R;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * Builds the rate dialog (rate, later, never) on the context it holds, which the caller sets to
 * the current activity.
 */
public final class AndroidRate implements DialogProvider {

    // The current one, held weakly so it does not keep an activity alive.
    public static WeakReference<AndroidRate> instanceRef;

    /**
     * Public and reassignable. The click listener uses whatever context is here at click time, so
     * changing it after createDialog changes where the store links start and which preferences are
     * written.
     */
    public Context context;

    public AndroidRate(Context context, RateCounter counter, RateLogger logger) {
        this.context = context;
    }

    /**
     * Default callback; RateConfig holds one
     */
    public static class DefaultDialogCallback implements DialogProvider.DialogCallback {
    }

    @Override
    public Dialog createDialog() {
        // One listener serves all three buttons and branches on the button constant it receives;
        // any other value falls through the switch with no effect.
        DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        // Opens the app's store page, web link first, then the market link; the
                        // prompt is not shown again.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException error) {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                            } catch (ActivityNotFoundException error1) {
                                Log.w("ANDROIDRATE", "Failed to rate app, no activity found for the store link");
                            }
                        }
                        // This runs whether or not a store activity was found, so a failed launch
                        // still turns the prompt off.
                        AppUtils.setAgreeShowDialog(context, false);
                        break;
                    case DialogInterface.BUTTON_NEUTRAL:
                        // Remind later: the remind interval and remind launch count start again
                        // from now and from the current launch count.
                        context.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                .edit()
                                .putLong("androidrate_remind_interval", new Date().getTime())
                                .putInt("androidrate_remind_launches_number", AppUtils.getLaunchCount(context))
                                .apply();
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        AppUtils.setAgreeShowDialog(context, false);
                        break;
                }
            }
        };

        // Neutral is labelled with the cancel string but runs the remind-later branch above.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.rate_dialog_title)
                .setMessage(R.string.rate_dialog_message)
                .setPositiveButton(R.string.rate_dialog_ok, buttonListener)
                .setNeutralButton(R.string.rate_dialog_cancel, buttonListener)
                .setNegativeButton(R.string.rate_dialog_no, buttonListener)
                .create();
        dialog.setOnShowListener(new RateDialogShowListener(this));
        dialog.setOnDismissListener(new RateDialogDismissListener(this));
        return dialog;
    }
}

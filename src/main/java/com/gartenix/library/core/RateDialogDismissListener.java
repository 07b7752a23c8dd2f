/*
 * On dismissal, clears the dialog held by the shared config's weak reference, leaving the
 * reference object itself in place; nothing is done when none was stored.
 */
package com.gartenix.library.core;

import android.app.Dialog;
import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public final class RateDialogDismissListener implements DialogInterface.OnDismissListener {

    public final AndroidRate rate;

    public RateDialogDismissListener(AndroidRate rate) {
        this.rate = rate;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        WeakReference<Dialog> dialogRef = RateConfig.getInstance(rate.context).dialogRef;
        if (dialogRef != null) dialogRef.clear();
    }
}

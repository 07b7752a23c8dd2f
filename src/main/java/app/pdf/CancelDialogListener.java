/*
 * Dialog button handler that only cancels its dialog. A single shared instance serves every
 * dialog.
 */
package app.pdf;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    
    public static final CancelDialogListener instance = new CancelDialogListener();

    public CancelDialogListener(){
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        // Cancel, unlike dismiss, also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}

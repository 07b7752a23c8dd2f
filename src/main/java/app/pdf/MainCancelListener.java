/*
 * Dialog button handler on the main screen that only cancels the dialog. A single shared instance
 * serves every dialog.
 */
package app.pdf;

import android.content.DialogInterface;

public final class MainCancelListener implements DialogInterface.OnClickListener {
    
    public static final MainCancelListener instance = new MainCancelListener();

    public MainCancelListener(){
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        dialog.cancel();
    }
}

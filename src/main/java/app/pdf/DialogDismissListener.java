/*
 * Button click handler that dismisses one fixed dialog.
 */
package app.pdf;

import android.app.Dialog;
import android.view.View;

import com.elsalin.biodata.DialogPorutham;

public class DialogDismissListener implements View.OnClickListener {
    
    public final Dialog dialog;
    
    /**
     * Only the dialog is kept; the first argument is not stored.
     */
    public DialogDismissListener(DialogPorutham dialogPorutham, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick (View btn) {

        dialog.dismiss();
        
    }
}

/*
 * Dialog button handler that only dismisses the dialog. The activity passed in is not stored.
 */
package app.pdf;

import android.content.DialogInterface;

import com.elsalin.biodata.MainActivity;

public class MainDismissListener implements DialogInterface.OnClickListener {

    public MainDismissListener(MainActivity activity){
    }

    @Override
    public void onClick (DialogInterface dialog, int which) {

        dialog.dismiss();

    }
}

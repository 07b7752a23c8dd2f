/*
 * Maps the position of the tapped item in the language dialog to a stored language code and
 * restarts the main screen with it.
 */
package app.pdf;

import android.content.DialogInterface;

import com.elsalin.biodata.MainActivity;

/**
 * Handles a choice in the drawer's language dialog. The codes follow the order of the dialog's
 * items: Tamil, Telugu, Kannada, Malayalam, English.
 */
public class LanguageDialogListener implements DialogInterface.OnClickListener {

    /**
     * The array order must match the dialog's items; an item past the fifth would index beyond the
     * end and throw ArrayIndexOutOfBoundsException.
     */
    public static final String[] codes = {"ta", "te", "kn", "ml", "en"};

    public final MainActivity activity;

    public LanguageDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The choice is stored and the main screen is relaunched in the new language.
        MainActivity.restartWithLanguage(activity, codes[which]);
    }
}

/*
 * Closes the dialog and opens the system app-details settings page for this app's package from the
 * main activity.
 */
package app.pdf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.elsalin.biodata.MainActivity;

public final class MainSettingsClickListener implements DialogInterface.OnClickListener {
    
    public final MainActivity activity;
    
    public MainSettingsClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {
        dialog.cancel();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI names the running app, so the settings page opens on it.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The result returns to the main activity's onActivityResult under request code 101.
        activity.startActivityForResult(intent, 101);
    }
}

/*
 * Connects a click on the main screen to the profile form in add mode. The form's result returns
 * to the same MainActivity instance that the field holds.
 */
package app.pdf;

import android.content.Intent;
import android.view.View;

import com.elsalin.biodata.AddProfile;
import com.elsalin.biodata.MainActivity;

/**
 * Opens AddProfile for a new profile: no "Profile" extra, only the contacts to offer. The result
 * comes back with request code 1, as it does for an edit.
 */
public class AddProfileClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AddProfileClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddProfile.class);
        // activity.contacts may be null, and the form then offers no suggestions for the alternate
        // contact.
        intent.putExtra("contactName", activity.contacts);
        activity.startActivityForResult(intent, 1);
    }
}

/*
 * Opens the AddProfile screen for one profile when its card is tapped, passing the profile and the
 * activity's contacts as extras and waiting for a result under request code 1.
 */
package app.pdf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsalin.biodata.AddProfile;
import com.elsalin.biodata.MainActivity;
import com.elsalin.biodata.modal.Profile;

public class EditProfileClickListener implements View.OnClickListener {

		public final ProfileAdapter adapter;
		public final Profile profile;

		public EditProfileClickListener(ProfileAdapter adapter, Profile profile) {
			this.adapter = adapter;
			this.profile = profile;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(adapter.context, AddProfile.class);
			intent.putExtra("Profile", profile);
			// The adapter's context must be a MainActivity, or this cast throws.
			intent.putExtra("contactName", ((MainActivity)adapter.context).contacts);
			((Activity)adapter.context).startActivityForResult(intent, 1);
		}
	}

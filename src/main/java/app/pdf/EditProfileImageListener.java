/*
 * Bound to the thumbnail rather than the card: tapping it opens AddProfile with this profile and
 * the activity's contacts, expecting a result under request code 1.
 */
package app.pdf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsalin.biodata.AddProfile;
import com.elsalin.biodata.MainActivity;
import com.elsalin.biodata.modal.Profile;

public class EditProfileImageListener implements View.OnClickListener {
		public final ProfileAdapter adapter;
		public final Profile profile;

		public EditProfileImageListener(ProfileAdapter adapter, Profile profile) {
			this.adapter = adapter;
			this.profile = profile;
		}

		/**
		 * Handle image click
		 *
		 * @param view
		 */
		@Override
		public void onClick(View view) {
			Intent intent = new Intent(adapter.context, AddProfile.class);
			intent.putExtra("Profile", profile);
			// Both casts need the adapter's context to be the MainActivity that hosts the list.
			intent.putExtra("contactName", ((MainActivity)adapter.context).contacts);
			((Activity)adapter.context).startActivityForResult(intent, 1);
		}
	}

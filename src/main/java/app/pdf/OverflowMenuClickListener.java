/*
 * Each card gets its own listener holding the adapter, the card's view holder and the profile
 * shown on it, so a menu choice acts on the profile the card showed when the listener was made.
 */
package app.pdf;

import android.view.View;
import android.widget.PopupMenu;

import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

/**
 * Opens a card's overflow menu: the five PDF templates, share and delete. A new
 * ProfileMenuHandler handles the chosen item for this card's profile.
 */
public class OverflowMenuClickListener implements View.OnClickListener {

    public final ProfileAdapter adapter;
    public final ProfileAdapter.ProfileViewHolder holder;
    public final Profile profile;

    public OverflowMenuClickListener(ProfileAdapter adapter, ProfileAdapter.ProfileViewHolder holder, Profile profile) {
        this.adapter = adapter;
        this.holder = holder;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        // The popup is anchored to the card's overflow icon, so it opens next to it. A new
        // PopupMenu and a new handler are built on every tap.
        PopupMenu popup = new PopupMenu(adapter.context, holder.overflowView);
        popup.getMenuInflater().inflate(R.menu.menu_card, popup.getMenu());
        popup.setOnMenuItemClickListener(adapter.new ProfileMenuHandler(profile, adapter.context));
        popup.show();
    }
}

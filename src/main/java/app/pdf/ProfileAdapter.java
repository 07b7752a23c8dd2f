/*
 * Binds a list of profiles to cards in a RecyclerView and wires each card's taps: the card and the
 * thumbnail open the edit screen, and the overflow icon gets a listener built from the adapter,
 * the holder and the profile. The inner menu handler turns menu choices into a stored PDF layout
 * version, a view or share of the profile's PDF, or a confirmed delete. The context must be the
 * MainActivity, whose database helper, profile list and adapter are used for deletes. The version
 * that openPdf stores is read again by each new handler.
 */
package app.pdf;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.elsalin.biodata.MainActivity;
import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.util.List;

import app.util.AppUtils;

public class ProfileAdapter extends RecyclerView.Adapter {

	/**
	 * Shared by the listeners created in onBindViewHolder, which read it to start the edit screen.
	 */
	public Context context;
	public List<Profile> profiles;

	public ProfileAdapter(Context context, List<Profile> profiles) {
		this.context = context;
		this.profiles = profiles;
		// Notifies the adapter the activity currently holds, if any, so it redraws; the cast
		// requires a MainActivity context.
		RecyclerView.Adapter adapter = ((MainActivity)context).adapter;
		if(adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	public class ProfileViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		/**
		 * defaultImageText serves as a flag: it ends up as "0" when a photo was decoded and "1"
		 * when the placeholder is shown.
		 */
		public TextView defaultImageText, nameText, phoneText, idText;
        public ImageView thumbnailView, overflowView;
		public RelativeLayout cardLayout;

		public ProfileViewHolder(View view) {
			super(view);
            thumbnailView = (ImageView) view.findViewById(R.id.imgThumbnail);
            overflowView = (ImageView) view.findViewById(R.id.overflow);
			defaultImageText = (TextView) view.findViewById(R.id.txtDefaultImage);
			idText = (TextView) view.findViewById(R.id._vId);
			nameText = (TextView) view.findViewById(R.id._vName);
			phoneText = (TextView) view.findViewById(R.id._vPhone);
			cardLayout = (RelativeLayout) view.findViewById(R.id.rl_card);
        }

		/**
		 * Empty; taps are handled by the listeners set in onBindViewHolder instead.
		 */
		@Override
		public void onClick(View view) {

		}
	}

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_profile_view, parent, false);

        return new ProfileViewHolder(itemView);
    }

	@SuppressLint("RestrictedApi")
	@Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
        Profile profile = profiles.get(position);
        profileViewHolder.nameText.setText(profile.name);
        profileViewHolder.phoneText.setText(profile.phone);
        profileViewHolder.idText.setText(Long.toString(profile.id));
		// A non-empty path may still fail to decode, in which case BitmapFactory returns null and
		// the placeholder branch runs.
		final Bitmap bitmap = validPath(profile.imageurl) ? BitmapFactory.decodeFile(profile.imageurl) : null;
		profileViewHolder.defaultImageText.setText(profile.noImage);
		profileViewHolder.defaultImageText.setText(bitmap != null ? "0" : "1");
		if(bitmap !=null){
			// Holders are reused across rows, so a tint left by an earlier placeholder bind must
			// be cleared here.
			profileViewHolder.thumbnailView.clearColorFilter();
			// The bitmap is already in memory, so disk caching is turned off for this load.
			Glide.with(context)
					.asDrawable()
					.load(bitmap)
					.apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(profileViewHolder.thumbnailView);
		} else {
			// Tints the generic user icon with the profileFilter color; the photo branch clears
			// this tint again.
			profileViewHolder.thumbnailView.setColorFilter(ContextCompat.getColor(context, R.color.profileFilter));
			Glide.with(context)
					.load(R.drawable.ic_user)
					.into(profileViewHolder.thumbnailView);
		}
		// New listeners are made on every bind so each captures the profile now at this position,
		// not the one a recycled holder last showed.
		profileViewHolder.overflowView.setOnClickListener(new OverflowMenuClickListener(this, profileViewHolder, profile));
		profileViewHolder.cardLayout.setOnClickListener(new EditProfileClickListener(this, profile));
		profileViewHolder.thumbnailView.setOnClickListener(new EditProfileImageListener(this, profile));

    }

	@Override
	public int getItemCount() {
		// Counts the list passed to the constructor; changes to that list show only after a notify
		// call.
		return profiles.size();
	}

	/**
	 * Click listener for popup menu items
	 */
	public class ProfileMenuHandler implements PopupMenu.OnMenuItemClickListener {
		public Profile profile;
		public Context context;
		public BiodataPdfWriter generatorV1;
		public BiodataPdfWriter2 generatorV2;
		public BiodataPdfWriter3 generatorV3;
		public BiodataPdf generatorV4;
		public BiodataPdf2 generatorV5;
		/**
		 * Overwritten in the constructor with the stored version; it decides which writer field is
		 * non-null.
		 */
		public String pdfVersion = "v2";

		/**
		 * Only the writer for the stored version is created, and the others stay null. An unknown
		 * version creates no writer.
		 */
		public ProfileMenuHandler(Profile profile, Context context) {
			this.profile = profile;
			this.context = context;
			pdfVersion = AppUtils.getPdfVersion(context);
			if(pdfVersion.equals("v1")) {
				generatorV1 = new BiodataPdfWriter(context);
			}
			if(pdfVersion.equals("v2")) {
				generatorV2 = new BiodataPdfWriter2(context);
			}
			if(pdfVersion.equals("v3")) {
				generatorV3 = new BiodataPdfWriter3(context);
			}
			if(pdfVersion.equals("v4")) {
				generatorV4 = new BiodataPdf(context);
			}
			if(pdfVersion.equals("v5")) {
				generatorV5 = new BiodataPdf2(context);
			}
		}

		/**
		 * Returns null for any unrecognised version, since no branch handles it.
		 */
		public final File generatePdf() {
			File file = null;
			if(pdfVersion.equals("v1")) {
				// Each branch uses the writer the constructor made for the same version, so the
				// two chains must stay in step.
				file = generatorV1.generatePdf(profile, true);
			}
			if(pdfVersion.equals("v2")) {
				file = generatorV2.generate(profile, true);
			}
			if(pdfVersion.equals("v3")) {
				file = generatorV3.generatePdf(profile, true);
			}
			if(pdfVersion.equals("v4")) {
				file = generatorV4.generatePdf(profile, true);
			}
			if(pdfVersion.equals("v5")) {
				file = generatorV5.generatePdf(profile, true);
			}
			return file;
		}

		@Override
		public boolean onMenuItemClick(MenuItem menuItem) {
			// The five PDF items map to indices 0 to 4 for openPdf; every handled item returns
			// true to consume the click.
			switch (menuItem.getItemId()) {
				case R.id.action_pdf1:
					openPdf(0);
					return true;
				case R.id.action_pdf2:
					openPdf(1);
					return true;
				case R.id.action_pdf3:
					openPdf(2);
					return true;
				case R.id.action_pdf4:
					openPdf(3);
					return true;
				case R.id.action_pdf5:
					openPdf(4);
					return true;
				case R.id.action_share:
					// An existing saved PDF is shared along with the profile; otherwise a file is
					// built with this handler's version and shared with no profile, and nothing is
					// shared if generation returns null.
					if (new File(profile.pdfPath).exists()) {
						PdfFileHelper.sharePdf(context,profile.pdfPath,profile);
					} else {
						File file = generatePdf();
						if (file!=null)
							PdfFileHelper.sharePdf(context,file.getPath(),null);
					}
					return true;
				case R.id.action_delete:
					// One listener serves both buttons; only the positive button acts, and the
					// negative one just lets the dialog close.
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									SQLiteOpenHelper dbHelper = ((MainActivity)context).dbHelper;
									long id = profile.id;
									SQLiteDatabase db = dbHelper.getWritableDatabase();
									// Deletes the profile row by its _id, then removes the same
									// object from the activity's list and refreshes the activity's
									// adapter so the card disappears.
									db.delete("profile", "_id=" + id,
											null);
									db.close();
									((MainActivity)context).profiles.remove(profile);
									((MainActivity)context).adapter.notifyDataSetChanged();
									Toast.makeText(context,context.getString(R.string.delete_complete_message),
											Toast.LENGTH_SHORT)
											.show();
									break;
								case DialogInterface.BUTTON_NEGATIVE:
									break;
							}
						}
					};

					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(context.getString(R.string.delete_confirm_message))
							.setPositiveButton(context.getString(R.string.alert_yes), dialogClickListener)
							.setNegativeButton(context.getString(R.string.alert_no), dialogClickListener).show();
					return true;
				default:
			}
			// Returning false leaves the click unconsumed.
			return false;
		}

		/**
		 * Stores "v1" to "v5" for menu index 0 to 4; any other index leaves the stored version as
		 * it was. A new file is generated by a new handler, which reads the version just stored.
		 */
		public final void openPdf(int v) {
			if(v==0){
				AppUtils.setPdfVersion(ProfileAdapter.this.context, "v1");
			} else if(v==1){
				AppUtils.setPdfVersion(ProfileAdapter.this.context, "v2");
			} else if(v==2){
				AppUtils.setPdfVersion(ProfileAdapter.this.context, "v3");
			} else if(v==3){
				AppUtils.setPdfVersion(ProfileAdapter.this.context, "v4");
			} else if(v==4){
				AppUtils.setPdfVersion(ProfileAdapter.this.context, "v5");
			}
			// The check uses the profile's saved path, so an existing PDF is shown as it is,
			// whatever version was just stored.
			if (new File(profile.pdfPath).exists()) {
				PdfFileHelper.viewPdf(context,profile.pdfPath,profile);
			} else {
				new ProfileMenuHandler(profile, context).generatePdf();
			}
		}
	}

	private boolean validPath(String path) {
        // Only checks for a non-null, non-empty string, not that the file exists.
        return path != null && path.length() > 0;
    }
}

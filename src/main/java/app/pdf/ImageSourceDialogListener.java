/*
 * Turns a choice in the image-source dialog into an action on the profile activity. Choices 0 and
 * 1 both open ImagePickerActivity with the same cropping settings and differ only in the picker
 * option sent. Choice 2 restores the default profile image. The holder must be an
 * ImagePickerListener, since each case casts it to reach the activity.
 */
package app.pdf;

import android.content.DialogInterface;
import android.content.Intent;

import com.elsalin.biodata.AddProfile;
import com.elsalin.biodata.ImagePickerActivity;
import com.elsalin.biodata.ImagePickerActivity.ImagePickerDialogHolder;

public final class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    
    public final ImagePickerDialogHolder chooser;
    
    public ImageSourceDialogListener(ImagePickerDialogHolder listener){
        this.chooser = listener;
    }

    @Override
    public final void onClick (DialogInterface dialog, int which) {

        // which is the index of the tapped item in the dialog's list.
        switch (which) {
            case 0: {
                // Open the picker with source option 0
                AddProfile activity = ((ImagePickerListener) chooser).activity;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("image_picker_option", 0);
                // Asks for a 3:4 crop, and for output scaled to at most 200 by 250 pixels at full
                // compression quality.
                intent.putExtra("aspect_ratio_x", 3);
                intent.putExtra("aspect_ratio_Y", 4);
                intent.putExtra("set_bitmap_max_width_height", true);
                intent.putExtra("compression_quality", 100);
                intent.putExtra("max_width", 200);
                intent.putExtra("max_height", 250);
                // Request code 100 is how the activity tells this picker result apart from others.
                activity.startActivityForResult(intent, 100);
                break;
            }

            case 1: {
                // Open the picker with source option 1
                AddProfile activity = ((ImagePickerListener) chooser).activity;
                Intent intent = new Intent(activity, ImagePickerActivity.class);
                // Same extras as case 0; only the picker option differs.
                intent.putExtra("image_picker_option", 1);
                intent.putExtra("set_bitmap_max_width_height", true);
                intent.putExtra("aspect_ratio_x", 3);
                intent.putExtra("aspect_ratio_Y", 4);
                intent.putExtra("compression_quality", 100);
                intent.putExtra("max_width", 200);
                intent.putExtra("max_height", 250);
                activity.startActivityForResult(intent, 100);
                break;
            }

            case 2:
                ((ImagePickerListener) chooser).activity.setDefaultProfileImage ();
                break;

            // Any other index is ignored.
            default:
                break;
        }

    }
}

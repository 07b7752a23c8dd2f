/*
 * Carries the AddProfile form to the photo-source dialog's listener, so that a picked photo and a
 * reset to the placeholder both reach the same form instance.
 */
package app.pdf;

import com.elsalin.biodata.AddProfile;
import com.elsalin.biodata.ImagePickerActivity;

/**
 * Holds the form the photo chooser belongs to. ImageSourceDialogListener starts the picker from
 * this activity and hands the default-image choice back to it.
 */
public final class ImagePickerListener implements ImagePickerActivity.ImagePickerDialogHolder {

    public final AddProfile activity;

    public ImagePickerListener(AddProfile activity) {
        this.activity = activity;
    }
}

/*
 * Handles the result of a camera permission request: once every requested permission is granted,
 * it starts a camera capture that writes to a new image file. A denial does nothing.
 */
package app.pdf;

import android.content.Intent;
import android.provider.MediaStore;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elsalin.biodata.ImagePickerActivity;

import java.util.List;

public class ImagePermissionListener implements MultiplePermissionsListener {

    public final ImagePickerActivity activity;
    
    public ImagePermissionListener(ImagePickerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked (MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted ()) {
            // Names the file after the current time in milliseconds, so a value of 1234 gives
            // "1234.jpg". The name is stored statically so the activity can find the file once the
            // capture returns.
            ImagePickerActivity.imageFileName = System.currentTimeMillis () + ".jpg";

            Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra (MediaStore.EXTRA_OUTPUT, activity.createImageUri (ImagePickerActivity.imageFileName));
            // Starts the capture only if some app can handle it, which avoids an exception on
            // devices without a camera app.
            if (intent.resolveActivity (activity.getPackageManager ()) != null) {
                activity.startActivityForResult (
                    intent,
                    0);
            }
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown (List<PermissionRequest> list, PermissionToken token) {
        // Continues the request without showing an explanation, so the system prompt appears
        // again.
        token.continuePermissionRequest ();
    }
}

/*
 * Runs as a short-lived activity that obtains one photo, either from the camera after a permission
 * check or from the gallery, and returns the path of a saved copy. onCreate reads the intent
 * extras into the public fields and starts the chosen source. onActivityResult decodes the
 * returned image, then cropAndScale and saveImage turn it into a JPEG in the files folder. The
 * camera path relies on the static imageFileName naming the same cache file that createImageUri
 * shares. Every path ends in finish() with a result set.
 */
package com.elsalin.biodata;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.pdf.ImagePermissionListener;

import com.karumi.dexter.Dexter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture (option 0) or picks one from the gallery (option 1), crops it about its centre
 * to aspect_ratio_x : aspect_ratio_Y, scales it down to at most max_width by max_height when
 * set_bitmap_max_width_height is set, and saves it as a JPEG in the app's files folder. The file
 * path goes back to the caller under "path" with RESULT_OK; anything else ends with
 * RESULT_CANCELED.
 */
public class ImagePickerActivity extends Activity {
    public static final String TAG = ImagePickerActivity.class.getSimpleName();

    /**
     * The chooser that started the picker. ImageSourceDialogListener reads the form from it.
     */
    public interface ImagePickerDialogHolder {
    }

    // Name of the camera's output file in the cache folder, set just before the camera starts.
    public static String imageFileName;

    /**
     * Zero for either part of the ratio switches cropping off in cropAndScale.
     */
    public int aspectRatioX = 0;
    public int aspectRatioY = 0;
    public boolean setBitmapMaxWidthHeight = false;
    public int compressionQuality = 80;
    public int maxWidth = 1000;
    public int maxHeight = 1000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Each extra falls back to the field's default when absent, so a caller sends only the
        // settings it changes.
        aspectRatioX = intent.getIntExtra("aspect_ratio_x", aspectRatioX);
        aspectRatioY = intent.getIntExtra("aspect_ratio_Y", aspectRatioY);
        setBitmapMaxWidthHeight = intent.getBooleanExtra("set_bitmap_max_width_height", setBitmapMaxWidthHeight);
        compressionQuality = intent.getIntExtra("compression_quality", compressionQuality);
        maxWidth = intent.getIntExtra("max_width", maxWidth);
        maxHeight = intent.getIntExtra("max_height", maxHeight);

        // A missing option extra reads as -1 and ends the activity as cancelled.
        int option = intent.getIntExtra("image_picker_option", -1);
        if (option == 0) {
            // ImagePermissionListener starts the camera (request 0) once the permission is granted.
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.CAMERA)
                    .withListener(new ImagePermissionListener(this))
                    .check();
        } else if (option == 1) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // Request code 1 tells onActivityResult to read the picked content URI from the
            // returned intent.
            startActivityForResult(pick, 1);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * The camera writes into this file of the cache folder, which provider_paths shares.
     */
    public Uri createImageUri(String fileName) {
        File file = new File(getCacheDir(), fileName);
        // The authority is the package name plus ".provider", so it must match a FileProvider
        // registered under that authority.
        return FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        // Several cases leave bitmap null and end the activity as cancelled below: a cancelled or
        // failed source, an unknown request code, a missing URI, or any exception while decoding.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == 0) {
                    // Request 0 reads the camera's output back from the cache file named by
                    // imageFileName. decodeFile gives null if that file is missing or cannot be
                    // decoded.
                    bitmap = BitmapFactory.decodeFile(new File(getCacheDir(), imageFileName).getPath());
                } else if (requestCode == 1 && data != null && data.getData() != null) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (Exception ex) {
                Log.e(TAG, "" + ex.getMessage());
            }
        }
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Cropping and scaling happen before saving, so the stored file already has its final
        // size.
        String path = saveImage(cropAndScale(bitmap));
        if (path == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("path", path));
        }
        finish();
    }

    /**
     * Cuts the widest centred part with the requested aspect ratio, then scales it to fit within
     * maxWidth by maxHeight. A ratio of 0 keeps the whole image; a smaller image is not enlarged.
     */
    public final Bitmap cropAndScale(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectRatioX > 0 && aspectRatioY > 0) {
            // Compares the two ratios by cross-multiplying instead of dividing. At 1:1, a
            // 4000x3000 image gives 4000 > 3000, so width becomes 3000 and the crop starts at x
            // 500, y 0. When the ratios are equal, the else branch leaves height unchanged.
            if (width * aspectRatioY > height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        }
        // width and height now hold the cropped size. Continuing from 3000x3000 with limits of
        // 1000x1000, scale is min(0.333, 0.333), which gives 1000x1000. Math.max keeps each side
        // at least 1 pixel.
        if (setBitmapMaxWidthHeight && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG named by the current time into the files folder. Returns its
     * path, or null when it could not be written.
     */
    public final String saveImage(Bitmap bitmap) {
        // Each save is named by the current millisecond, and earlier saves stay in the files
        // folder.
        File file = new File(getFilesDir(), "profile_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, compressionQuality, out);
            out.close();
            return file.getPath();
        } catch (Exception ex) {
            Log.e(TAG, "" + ex.getMessage());
            return null;
        }
    }
}

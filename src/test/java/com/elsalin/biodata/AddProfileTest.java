/*
 * Robolectric tests for the AddProfile form and its photo flow: adding from MainActivity,
 * validation, editing, gallery, camera and default photos, denied permissions, and how choices are
 * stored. The helpers build and fill the form, read the profile table directly and open the photo
 * chooser with permissions granted. launchMain, runDexter and idle come from AppTestBase. Each
 * test expects an empty table, because Robolectric gives every test a fresh application and data
 * directory.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.elsalin.biodata.modal.Profile;
import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pdf.ProfileDatabaseHelper;

public class AddProfileTest extends AppTestBase {

    /**
     * Granting these three before the tap lets Dexter report every permission as granted, so the
     * chooser opens without a prompt.
     */
    private static final String[] PHOTO_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static AddProfile form(Intent intent) {
        // setup() drives the activity through create, start and resume, so its views are ready to
        // be clicked.
        return Robolectric.buildActivity(AddProfile.class, intent).setup().get();
    }

    /**
     * Sets only the two fields the form requires and returns the same form so that a save can be
     * chained.
     */
    private static AddProfile fill(AddProfile form, String name) {
        form.name.setText(name);
        form.dob.setText("01/02/1995");
        return form;
    }

    /** Rows of the profile table as "name|imageurl", by id. */
    private static List<String> rows() {
        // A row saved without a photo reads "Priya|", because imageurl is stored as an empty
        // string; a null column would print "null".
        List<String> rows = new ArrayList<>();
        ProfileDatabaseHelper db = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication());
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT name, imageurl FROM profile ORDER BY _id", null)) {
            while (c.moveToNext()) {
                rows.add(c.getString(0) + "|" + c.getString(1));
            }
        }
        db.close();
        return rows;
    }

    /** Taps the photo with the permissions granted; returns the chooser. */
    private static AlertDialog chooser(AddProfile form) {
        // Granted on the application shadow before the click, so the permission check made on tap
        // already passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHOTO_PERMISSIONS);
        form.photo.performClick();
        runDexter(form);
        // Relies on the chooser being the last AlertDialog shown, which holds as long as no other
        // dialog opens after the tap.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void addFromTheFabStoresOpensAndListsTheProfile() {
        MainActivity main = launchMain();
        main.fab.performClick();
        // The fab starts AddProfile for a result with request code 1. A contactName extra and no
        // Profile extra mark a new entry.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AddProfile.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertTrue(started.intent.hasExtra("contactName"));
        assertFalse(started.intent.hasExtra("Profile"));

        AddProfile form = fill(form(started.intent), "Priya");
        form.saveButton.performClick();
        assertEquals(List.of("Priya|"), rows());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent result = shadowOf(form).getResultIntent();
        // The form returns the path of a PDF it has already written.
        assertTrue(new File(result.getStringExtra("pdf-file")).exists());

        // Feeding that result back to MainActivity makes it open the PDF and refresh its list;
        // idle runs the work it posts.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(1, main.recyclerView.getChildCount());
        assertEquals("Priya", ((TextView) main.recyclerView.getChildAt(0).findViewById(R.id._vName)).getText().toString());
    }

    @Test
    public void missingNameOrBirthDateIsMarkedAndNothingStored() {
        AddProfile form = form(new Intent());
        form.dob.setText("01/02/1995");
        form.saveButton.performClick();
        assertNotNull(form.name.getError());
        // A date made of a single space counts as missing, not as a value to parse.
        fill(form, "Priya").dob.setText(" ");
        form.saveButton.performClick();
        assertNotNull(form.dob.getError());
        // A date the writers cannot read is marked the same way.
        form.dob.setError(null);
        form.dob.setText("1995-07-21");
        form.saveButton.performClick();
        // Because the error was cleared first, this reads the invalid-date message rather than the
        // earlier missing-date one.
        assertEquals(form.getString(R.string.form_dob_invalid), form.dob.getError().toString());
        // Three refused saves leave the table empty and the form open.
        assertEquals(List.of(), rows());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFromTheCardUpdatesTheRow() {
        fill(form(new Intent()), "Priya").saveButton.performClick();
        MainActivity main = launchMain();
        main.recyclerView.getChildAt(0).findViewById(R.id.rl_card).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);

        AddProfile form = form(started.intent);
        assertEquals("Priya", form.name.getText().toString());
        form.name.setText("Priya Devi");
        form.saveButton.performClick();
        // Still one row: the edit updates it instead of inserting a second.
        assertEquals(List.of("Priya Devi|"), rows());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void galleryPhotoIsCroppedTo3By4Within200By250AndSaved() throws Exception {
        AddProfile form = form(new Intent());
        AlertDialog chooser = chooser(form);
        // Three entries; these tests use 0 for camera, 1 for gallery and 2 for the default image.
        assertEquals(3, chooser.getListView().getCount());
        shadowOf(chooser).clickOnItem(1);
        ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        // The image_picker_option extra tells the picker which source to use, 1 here for the
        // gallery.
        assertEquals(1, started.intent.getIntExtra("image_picker_option", -1));

        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started.intent).setup().get();
        // On create, the gallery picker starts ACTION_PICK at once.
        Intent pick = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File image = new File(picker.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A square source forces a real crop. With the height at most 250, a 3:4 shape is at
            // most about 188 wide, so the width limit of 200 never binds.
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("path"));
        assertTrue(cropped.getWidth() <= 200 && cropped.getHeight() <= 250);
        assertEquals(0.75, cropped.getWidth() / (double) cropped.getHeight(), 0.01);

        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, result);
        fill(form, "Priya").saveButton.performClick();
        assertEquals(List.of("Priya|" + result.getStringExtra("path")), rows());
    }

    @Test
    public void cameraPictureIsTakenIntoTheCacheAndReturned() throws Exception {
        AddProfile form = form(new Intent());
        shadowOf(chooser(form)).clickOnItem(0);
        Intent started = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(0, started.getIntExtra("image_picker_option", -1));
        ComponentName camera = new ComponentName("camera", "camera.Capture");
        // Registers an activity answering ACTION_IMAGE_CAPTURE in the default category, so the
        // package manager finds a camera to start.
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(form.getPackageManager()).addIntentFilterForActivity(camera, capturing);

        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, started).setup().get();
        runDexter(picker);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(0, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI points into the app's file provider cache, under
        // ImagePickerActivity.imageFileName.
        assertEquals("content://com.elsalin.biodata.provider/cache/" + ImagePickerActivity.imageFileName, output.toString());
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Robolectric records the capture intent under another component, so the result is handed over directly.
        picker.onActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        Bitmap taken = BitmapFactory.decodeFile(shadowOf(picker).getResultIntent().getStringExtra("path"));
        // A 3:4 crop of 300 by 200 keeps the full height of 200 and takes a width of 200 × 3/4 =
        // 150.
        assertEquals(150, taken.getWidth());
        assertEquals(200, taken.getHeight());
    }

    @Test
    public void defaultImageClearsThePath() {
        Profile stored = new Profile();
        stored.name = "Priya";
        stored.imageurl = "/some/photo.jpg";
        AddProfile form = form(new Intent().putExtra("Profile", stored));
        shadowOf(chooser(form)).clickOnItem(2);
        // Picking the default entry clears the stored path to an empty string.
        assertEquals("", form.profile.imageurl);
        assertEquals(R.drawable.ic_user, shadowOf(form.photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void photoPermissionDeniedForGoodOffersTheAppSettings() {
        AddProfile form = form(new Intent());
        // No permissions are granted here, so the tap starts DexterActivity, which is built by
        // hand from the recorded intent.
        form.photo.performClick();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers Dexter's request with every permission denied.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button leads to the system settings page for this app.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(form).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals(Uri.fromParts("package", form.getPackageName(), null), settings.intent.getData());
        // Started for a result with request code 101 and a package URI naming this app.
        assertEquals(101, settings.requestCode);
    }

    @Test
    public void formStoresChoicesAsIndexesAndDhosamsAsSixFlags() {
        fill(form(new Intent()), "Priya").saveButton.performClick();
        AddProfile form = fill(form(new Intent()), "Devi");
        form.dhosams[0].setChecked(true);
        form.dhosams[3].setChecked(true);
        form.star.setSelection(5);
        form.dayName.setSelection(2);
        form.saveButton.performClick();

        List<String> stored = new ArrayList<>();
        ProfileDatabaseHelper db = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication());
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT dhosamlist, day, dayname, star FROM profile ORDER BY _id", null)) {
            while (c.moveToNext()) {
                stored.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3));
            }
        }
        db.close();
        // Checkboxes 0 and 3 land at flag positions 1 and 4, and a form with no checkbox ticked
        // stores a 1 in position 0. Star keeps its spinner index, dayname is empty when left at
        // its start, and day stays 0.
        assertEquals(List.of("1,0,0,0,0,0|0||0", "0,1,0,0,1,0|0|2|5"), stored);

        // form.profile now holds the saved values, so reopening the form with it must restore the
        // ticks and the star index.
        AddProfile edit = form(new Intent().putExtra("Profile", form.profile));
        assertTrue(edit.dhosams[0].isChecked() && edit.dhosams[3].isChecked() && !edit.dhosams[1].isChecked());
        assertEquals(5, edit.star.getSelectedItemPosition());
    }
}

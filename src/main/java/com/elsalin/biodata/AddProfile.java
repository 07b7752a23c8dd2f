/*
 * Builds the whole profile form in code, with no layout file, fills it from the profile in edit
 * mode, and on Save copies every field back into the Profile, writes its PDF and stores it. The
 * Profile instance is the shared state: onCreate obtains it, fillForm reads it, readForm and the
 * photo handlers write it, and save passes it to PdfFileHelper and ProfileDatabaseHelper. Spinners
 * store their selected position as a string, text fields their text, the dhosam boxes a
 * comma-separated flag list, and the photo a file path in imageurl.
 */
package com.elsalin.biodata;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.pdf.AddProfileAdsInitListener;
import app.pdf.AppSettingsClickListener;
import app.pdf.BaseActivity;
import app.pdf.CancelDialogListener;
import app.pdf.ImagePickerListener;
import app.pdf.ImageSourceDialogListener;
import app.pdf.PdfFileHelper;
import app.pdf.ProfileDatabaseHelper;

import com.google.android.gms.ads.MobileAds;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The form for one profile: every datum the PDFs print. Started with a "Profile" extra it edits
 * that profile, without one it adds a new profile. "contactName" holds the contacts offered for
 * the alternate contact, and may be null. Save stores the profile, writes its PDF in the current
 * template and finishes with "pdf-file" = the PDF's path ("" when none was written).
 */
public class AddProfile extends BaseActivity {
    public Profile profile;
    /**
     * True when an existing profile arrived. It chooses the title, whether fillForm runs, and
     * whether save calls updateProfile or insertProfile.
     */
    public boolean editing;
    public ArrayList<String> contacts;
    public LinearLayout form;
    public ImageView photo;
    public EditText house1, house2, house3;
    public EditText name, education, job, height, caste, income, assets, phone, email, addr, addPermanent;
    public AutoCompleteTextView contact;
    public Spinner secondMarriage;
    public EditText dob, time, birthPlace, day, sunrise, birthorder;
    public Spinner year, month, dayName;
    public EditText fatherName, profession, motherName, professionMother, sibling, brothers, sisters, expectation;
    public Spinner star, rasi, lagnam, planet, rasilagnam, amsaLagnam;
    public EditText dyear, dmonth, ddasa;
    // Chevvai, ragu-kethu, manglic, sooriya and kalathira: flags 1 to 5 of dhosamList.
    public CheckBox[] dhosams = new CheckBox[5];
    // House 1 (Mesham) to house 12 (Meenam) of each chart, one planet per line.
    public EditText[] rasiHouses = new EditText[12];
    public EditText[] amsaHouses = new EditText[12];
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialisation runs in the background, and its completion goes to one shared listener
        // instance.
        MobileAds.initialize(this, AddProfileAdsInitListener.instance);

        profile = (Profile) getIntent().getSerializableExtra("Profile");
        // This must be read before buildForm, which uses contacts for the alternate-contact
        // suggestions. The cast is unchecked and the extra may be absent.
        contacts = (ArrayList<String>) getIntent().getSerializableExtra("contactName");
        editing = profile != null;
        if (!editing) {
            // A fresh Profile lets readForm and the photo handlers write fields without checking
            // the object for null.
            profile = new Profile();
        }
        setTitle(editing ? R.string.form_edit_title : R.string.form_add_title);

        // The order matters: buildForm creates the views that fillForm and showPhoto write into.
        buildForm();
        if (editing) {
            fillForm();
        }
        showPhoto();
    }

    /**
     * One scrolling column: the photo, then a label and a field for each datum, then Save.
     */
    public final void buildForm() {
        // 16 dp converted to pixels. At density 2 this is 32, so the photo box below is 192 x 256
        // pixels.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        setContentView(scrollView);

        photo = new ImageView(this);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photo.setContentDescription(getString(R.string.form_photo));
        // The photo box is 6 × pad wide and 8 × pad tall.
        form.addView(photo, new LinearLayout.LayoutParams(pad * 6, pad * 8));
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePhoto();
            }
        });

        // plain is for one-line text, lines for multi-line text, and number for digit-only entry
        // (the Tamil date and the dasa fields). Flags are combined with a bitwise or.
        int plain = InputType.TYPE_CLASS_TEXT;
        int lines = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        int number = InputType.TYPE_CLASS_NUMBER;
        house1 = addText(R.string.form_header1, plain);
        house2 = addText(R.string.form_header2, plain);
        house3 = addText(R.string.form_header3, plain);

        addHeading(R.string.self_info);
        name = addText(R.string.form_name, plain | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        education = addText(R.string.form_education, plain);
        job = addText(R.string.form_job, plain);
        height = addText(R.string.height, plain);
        secondMarriage = addChoice(R.string.marriage_status, new String[]{getString(R.string.first_marriage), getString(R.string.re_marriage)});
        caste = addText(R.string.cast, plain);
        income = addText(R.string.monthlyincome, plain);
        assets = addText(R.string.asset, plain);
        phone = addText(R.string.phone, InputType.TYPE_CLASS_PHONE);
        addLabel(R.string.form_contact);
        contact = new AutoCompleteTextView(this);
        contact.setInputType(plain);
        // Suggestions appear after one typed character.
        contact.setThreshold(1);
        if (contacts != null) {
            // Entries are "name\nphone"; one line each suits a single-line field.
            ArrayList<String> entries = new ArrayList<>();
            for (String c : contacts) {
                entries.add(c.replace("\n", " "));
            }
            contact.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, entries));
        }
        form.addView(contact);
        email = addText(R.string.form_email, plain | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        addr = addText(R.string.form_address, lines);
        addPermanent = addText(R.string.permenent_address, lines);

        addHeading(R.string.birth_info);
        // The date keyboard is offered, but the text stays free-form; save checks the dd/MM/yyyy
        // form.
        dob = addText(R.string.dob, InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE);
        dob.setHint(R.string.form_dob_hint);
        time = addText(R.string.time, plain);
        birthPlace = addText(R.string.birth_place, plain);
        year = addChoice(R.string.tamilyear, getResources().getStringArray(R.array.year_arrays));
        month = addChoice(R.string.month, getResources().getStringArray(R.array.month_arrays));
        day = addText(R.string.form_tamil_date, number);
        dayName = addChoice(R.string.dayname, getResources().getStringArray(R.array.day_arrays));
        sunrise = addText(R.string.sunrise, plain);
        birthorder = addText(R.string.birthorder, plain);

        addHeading(R.string.family_info);
        fatherName = addText(R.string.fathername, plain);
        profession = addText(R.string.form_father_occupation, plain);
        motherName = addText(R.string.mothername, plain);
        professionMother = addText(R.string.form_mother_occupation, plain);
        sibling = addText(R.string.siblings, plain);
        brothers = addText(R.string.form_brothers, plain);
        sisters = addText(R.string.form_sisters, plain);
        expectation = addText(R.string.expectation, lines);

        addHeading(R.string.horoscope_info);
        String[] rasiNames = getResources().getStringArray(R.array.rasi_arrays);
        // Here the star array keeps its placeholder at position 0, unlike in ActivityPorutham, so
        // the stored position is the star number itself.
        star = addChoice(R.string.star, getResources().getStringArray(R.array.star_arrays));
        rasi = addChoice(R.string.rasi, rasiNames);
        lagnam = addChoice(R.string.lagnam, rasiNames);
        addLabel(R.string.dhosam);
        int[] dhosamNames = {R.string.chevvai_dhosam, R.string.ragu_kethu_dhosam, R.string.manglic_dhosam, R.string.sooriya_dhosam, R.string.kalathira_dhosam};
        for (int i = 0; i < 5; i++) {
            dhosams[i] = new CheckBox(this);
            dhosams[i].setText(dhosamNames[i]);
            form.addView(dhosams[i]);
        }
        planet = addChoice(R.string.dasairuppu, getResources().getStringArray(R.array.planet_arrays));
        dyear = addText(R.string.form_dasa_years, number);
        dmonth = addText(R.string.form_dasa_months, number);
        ddasa = addText(R.string.form_dasa_days, number);

        // The houses are named by their sign, house 1 being the first rasi (Mesham).
        addHeading(R.string.rasi);
        rasilagnam = addChoice(R.string.form_rasi_lagnam, rasiNames);
        for (int i = 0; i < 12; i++) {
            // rasiNames[0] is the spinners' placeholder, so house i takes its label from i + 1.
            rasiHouses[i] = addText(rasiNames[i + 1], lines);
        }
        addHeading(R.string.amsam);
        amsaLagnam = addChoice(R.string.form_amsam_lagnam, rasiNames);
        for (int i = 0; i < 12; i++) {
            amsaHouses[i] = addText(rasiNames[i + 1], lines);
        }

        saveButton = new Button(this);
        saveButton.setText(R.string.form_save);
        form.addView(saveButton);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
    }

    public final TextView addLabel(CharSequence label) {
        TextView textView = new TextView(this);
        textView.setText(label);
        form.addView(textView);
        return textView;
    }

    public final TextView addLabel(int label) {
        return addLabel(getString(label));
    }

    public final void addHeading(int label) {
        // Headings use 18 sp text with 24 px above and 8 px below; setPadding takes raw pixels,
        // not dp.
        TextView textView = addLabel(label);
        textView.setTextSize(18);
        textView.setPadding(0, 24, 0, 8);
    }

    public final EditText addText(CharSequence label, int inputType) {
        addLabel(label);
        EditText editText = new EditText(this);
        editText.setInputType(inputType);
        form.addView(editText);
        return editText;
    }

    public final EditText addText(int label, int inputType) {
        return addText(getString(label), inputType);
    }

    /**
     * A choice over a string array. Its position is what the profile stores.
     */
    public final Spinner addChoice(int label, String[] entries) {
        addLabel(label);
        Spinner spinner = new Spinner(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, entries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        form.addView(spinner);
        return spinner;
    }

    /**
     * Selects the stored index. A value that is not an index, such as a name typed in an older
     * version, leaves the placeholder selected.
     */
    public static void select(Spinner spinner, String value) {
        // isDigitsOnly accepts an empty string, so the length test keeps "" away from parseInt,
        // which would throw.
        if (value != null && value.length() > 0 && TextUtils.isDigitsOnly(value)) {
            spinner.setSelection(Integer.parseInt(value));
        }
    }

    public static String text(EditText editText) {
        return editText.getText().toString();
    }

    public final void fillForm() {
        Profile p = profile;
        house1.setText(p.house1);
        house2.setText(p.house2);
        house3.setText(p.house3);
        name.setText(p.name);
        education.setText(p.education);
        job.setText(p.job);
        height.setText(p.height);
        // Any non-zero stored value shows as remarriage; readForm writes back only 0 or 1.
        secondMarriage.setSelection(p.secondMarriage != 0 ? 1 : 0);
        caste.setText(p.caste);
        income.setText(p.income);
        assets.setText(p.assets);
        phone.setText(p.phone);
        contact.setText(p.contact);
        email.setText(p.email);
        addr.setText(p.addr);
        addPermanent.setText(p.addPermanent);
        dob.setText(p.dob);
        time.setText(p.time);
        birthPlace.setText(p.birthPlace);
        select(year, p.year);
        select(month, p.month);
        day.setText(p.day);
        select(dayName, p.dayName);
        sunrise.setText(p.sunrise);
        birthorder.setText(p.birthorder);
        fatherName.setText(p.fatherName);
        profession.setText(p.profession);
        motherName.setText(p.motherName);
        professionMother.setText(p.professionMother);
        sibling.setText(p.sibling);
        brothers.setText(p.brothers);
        sisters.setText(p.sisters);
        expectation.setText(p.expectation);
        select(star, p.star);
        select(rasi, p.rasi);
        select(lagnam, p.lagnam);
        select(planet, p.planet);
        dyear.setText(p.dyear);
        dmonth.setText(p.dmonth);
        ddasa.setText(p.ddasa);
        // dhosamList is six flags; flag 0 is "1" when there is none, flags 1 to 5 are the dhosams.
        if (p.dhosamList != null) {
            String[] flags = p.dhosamList.split(",");
            // There are two bounds: at most five boxes, and a shorter list such as "1,0" sets only
            // the boxes it has flags for.
            for (int i = 0; i < 5 && i + 1 < flags.length; i++) {
                dhosams[i].setChecked(flags[i + 1].equals("1"));
            }
        }
        select(rasilagnam, p.rasilagnam);
        rasiHouses[0].setText(p.r1);
        rasiHouses[1].setText(p.r2);
        rasiHouses[2].setText(p.r3);
        rasiHouses[3].setText(p.r4);
        rasiHouses[4].setText(p.r5);
        rasiHouses[5].setText(p.r6);
        rasiHouses[6].setText(p.r7);
        rasiHouses[7].setText(p.r8);
        rasiHouses[8].setText(p.r9);
        rasiHouses[9].setText(p.r10);
        rasiHouses[10].setText(p.r11);
        rasiHouses[11].setText(p.r12);
        select(amsaLagnam, p.amsaLagnam);
        amsaHouses[0].setText(p.amsa1);
        amsaHouses[1].setText(p.amsa2);
        amsaHouses[2].setText(p.amsa3);
        amsaHouses[3].setText(p.amsa4);
        amsaHouses[4].setText(p.amsa5);
        amsaHouses[5].setText(p.amsa6);
        amsaHouses[6].setText(p.amsa7);
        amsaHouses[7].setText(p.amsa8);
        amsaHouses[8].setText(p.amsa9);
        amsaHouses[9].setText(p.amsa10);
        amsaHouses[10].setText(p.amsa11);
        amsaHouses[11].setText(p.amsa12);
    }

    public final void readForm() {
        Profile p = profile;
        p.house1 = text(house1);
        p.house2 = text(house2);
        p.house3 = text(house3);
        p.name = text(name);
        p.education = text(education);
        p.job = text(job);
        p.height = text(height);
        p.secondMarriage = secondMarriage.getSelectedItemPosition();
        p.caste = text(caste);
        p.income = text(income);
        p.assets = text(assets);
        p.phone = text(phone);
        p.contact = text(contact);
        p.email = text(email);
        p.addr = text(addr);
        p.addPermanent = text(addPermanent);
        p.dob = text(dob);
        p.time = text(time);
        p.birthPlace = text(birthPlace);
        // Position 0 is the array's first entry, so an untouched spinner stores "0".
        p.year = String.valueOf(year.getSelectedItemPosition());
        p.month = String.valueOf(month.getSelectedItemPosition());
        // The writers read the Tamil date as a number, so an empty one is stored as 0 (not shown).
        p.day = text(day).length() > 0 ? text(day) : "0";
        // The writers print any non-empty weekday, so the placeholder is stored as "" (no row).
        p.dayName = dayName.getSelectedItemPosition() > 0 ? String.valueOf(dayName.getSelectedItemPosition()) : "";
        p.sunrise = text(sunrise);
        p.birthorder = text(birthorder);
        p.fatherName = text(fatherName);
        p.profession = text(profession);
        p.motherName = text(motherName);
        p.professionMother = text(professionMother);
        p.sibling = text(sibling);
        p.brothers = text(brothers);
        p.sisters = text(sisters);
        p.expectation = text(expectation);
        p.star = String.valueOf(star.getSelectedItemPosition());
        p.rasi = String.valueOf(rasi.getSelectedItemPosition());
        p.lagnam = String.valueOf(lagnam.getSelectedItemPosition());
        p.planet = String.valueOf(planet.getSelectedItemPosition());
        p.dyear = text(dyear);
        p.dmonth = text(dmonth);
        p.ddasa = text(ddasa);
        // Flag 0 starts at "1" and drops to "0" once any box is ticked. Ticking the first and
        // fourth boxes gives "0,1,0,0,1,0"; ticking none gives "1,0,0,0,0,0".
        String[] flags = {"1", "0", "0", "0", "0", "0"};
        for (int i = 0; i < 5; i++) {
            if (dhosams[i].isChecked()) {
                flags[0] = "0";
                flags[i + 1] = "1";
            }
        }
        p.dhosamList = TextUtils.join(",", flags);
        p.rasilagnam = String.valueOf(rasilagnam.getSelectedItemPosition());
        p.r1 = text(rasiHouses[0]);
        p.r2 = text(rasiHouses[1]);
        p.r3 = text(rasiHouses[2]);
        p.r4 = text(rasiHouses[3]);
        p.r5 = text(rasiHouses[4]);
        p.r6 = text(rasiHouses[5]);
        p.r7 = text(rasiHouses[6]);
        p.r8 = text(rasiHouses[7]);
        p.r9 = text(rasiHouses[8]);
        p.r10 = text(rasiHouses[9]);
        p.r11 = text(rasiHouses[10]);
        p.r12 = text(rasiHouses[11]);
        p.amsaLagnam = String.valueOf(amsaLagnam.getSelectedItemPosition());
        p.amsa1 = text(amsaHouses[0]);
        p.amsa2 = text(amsaHouses[1]);
        p.amsa3 = text(amsaHouses[2]);
        p.amsa4 = text(amsaHouses[3]);
        p.amsa5 = text(amsaHouses[4]);
        p.amsa6 = text(amsaHouses[5]);
        p.amsa7 = text(amsaHouses[6]);
        p.amsa8 = text(amsaHouses[7]);
        p.amsa9 = text(amsaHouses[8]);
        p.amsa10 = text(amsaHouses[9]);
        p.amsa11 = text(amsaHouses[10]);
        p.amsa12 = text(amsaHouses[11]);
        // updateProfile binds imageurl unguarded; a row stored before photos had none.
        if (p.imageurl == null) {
            p.imageurl = "";
        }
    }

    /**
     * Name and date of birth are required, the date in dd/MM/yyyy form: a missing one, or a date
     * the writers cannot read, is marked and nothing is stored.
     * Otherwise the PDF is written in the current template (its file name comes from the name and
     * the date of birth), the profile is stored with that path, and the form closes.
     */
    public final void save() {
        // Because of trim, a name of only spaces counts as missing; readForm stores the untrimmed
        // text.
        if (text(name).trim().length() == 0) {
            name.setError(getString(R.string.form_required));
            name.requestFocus();
            return;
        }
        if (text(dob).trim().length() == 0) {
            dob.setError(getString(R.string.form_required));
            dob.requestFocus();
            return;
        }
        // The checks run in order: name present, date present, date readable. The first failure
        // returns with focus on its field. The parsed date is discarded; only whether parsing
        // succeeds matters.
        try {
            // The writers read the date of birth in this form only.
            new SimpleDateFormat("dd/MM/yyyy").parse(text(dob));
        } catch (ParseException e) {
            dob.setError(getString(R.string.form_dob_invalid));
            dob.requestFocus();
            return;
        }
        // readForm must run before writePdf, because the writers print from the profile object,
        // not from the views.
        readForm();

        File file = PdfFileHelper.writePdf(this, profile);
        // A writer that failed has told the user and gives null.
        profile.pdfPath = (file != null && file.exists()) ? file.getPath() : "";

        ProfileDatabaseHelper dbHelper = new ProfileDatabaseHelper(this);
        // Both methods report an error as a string, and null or empty means success. On an error
        // the form stays open with its edits, although the PDF has already been written.
        String error = editing ? dbHelper.updateProfile(profile) : dbHelper.insertProfile(profile, false);
        if (error != null && error.length() > 0) {
            Toast.makeText(this, error, Toast.LENGTH_LONG).show();
            return;
        }
        // The PDF path, which may be empty, goes back to whichever screen started the form.
        setResult(RESULT_OK, new Intent().putExtra("pdf-file", profile.pdfPath));
        finish();
    }

    /**
     * The photo chooser needs the camera and storage. Granted: take a picture, choose one from the
     * gallery or go back to the default image. Denied for good: offer the app's settings.
     */
    public final void choosePhoto() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // At most one of the two dialogs appears, because a report with every permission
                // granted has none permanently denied. When some are denied but may still be
                // asked, neither appears, and the next tap asks again.
                if (report.areAllPermissionsGranted()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddProfile.this);
                    builder.setTitle(getString(R.string.form_photo));
                    builder.setItems(new String[]{getString(R.string.form_take_picture), getString(R.string.form_choose_gallery), getString(R.string.form_default_image)},
                            new ImageSourceDialogListener(new ImagePickerListener(AddProfile.this)));
                    builder.show();
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(AddProfile.this);
                    builder.setTitle(getString(R.string.dialog_permission_title));
                    builder.setMessage(getString(R.string.dialog_permission_message));
                    builder.setPositiveButton(getString(R.string.go_to_settings), new AppSettingsClickListener(AddProfile.this));
                    builder.setNegativeButton(getString(android.R.string.cancel), CancelDialogListener.instance);
                    builder.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continuing without a rationale makes the system prompt appear again straight
                // away.
                token.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Shows the photo at imageurl, or the placeholder when there is none or it cannot be read.
     */
    public final void showPhoto() {
        Bitmap bitmap = null;
        if (profile.imageurl != null && profile.imageurl.length() > 0) {
            // decodeFile gives null for a missing or unreadable file, which falls through to the
            // placeholder below.
            bitmap = BitmapFactory.decodeFile(profile.imageurl);
        }
        if (bitmap != null) {
            photo.setImageBitmap(bitmap);
        } else {
            photo.setImageResource(R.drawable.ic_user);
        }
    }

    public void setDefaultProfileImage() {
        // showPhoto treats the empty string as no photo, and readForm keeps it as it is. The
        // change reaches the database only on the next save.
        profile.imageurl = "";
        showPhoto();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100: ImagePickerActivity returns the saved photo's path under "path".
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            // getStringExtra gives null when the extra is absent. showPhoto then shows the
            // placeholder, and readForm turns the null into "" before storing.
            profile.imageurl = data.getStringExtra("path");
            showPhoto();
        }
    }
}

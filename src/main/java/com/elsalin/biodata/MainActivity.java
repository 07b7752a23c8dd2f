/*
 * Runs the main screen: it reads profile rows from a database helper into Profile objects, shows
 * them in a grid, filters them from a search box, and copies the database file to and from a
 * backup folder. onCreate asks for storage and contacts permissions and sets up ads, the drawer
 * and the toolbar. It may show a rate dialog driven by stored launch counters, then loads profiles
 * and contacts. The profiles list is shared state: loadProfiles refills it, and the restore
 * prompt, the backup and the empty view all read its size, so they follow the latest search.
 * Permission results, dialog buttons and the activity result for code 1 all end by calling
 * loadProfiles or showRestoreDialog again.
 */
package com.elsalin.biodata;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.AddProfileClickListener;
import app.pdf.BaseActivity;
import app.pdf.IconDrawable;
import app.pdf.MainAdsInitListener;
import app.pdf.MainCancelListener;
import app.pdf.MainDismissAltListener;
import app.pdf.MainDismissListener;
import app.pdf.MainDismissSecondListener;
import app.pdf.MainSettingsClickListener;
import app.pdf.PdfFileHelper;
import app.pdf.ProfileAdapter;
import app.pdf.ProfileDatabaseHelper;
import app.util.AppUtils;
import com.gartenix.library.core.AndroidRate;
import com.gartenix.library.core.AppInformation;
import com.gartenix.library.core.RateConfig;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Holds the screen's views, the database helper and the lists that several callbacks share. All
 * fields are public, so any class handed this activity, such as the listeners built with it below,
 * can reach them directly.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    public static final String TAG = MainActivity.class.getSimpleName();
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public FloatingActionButton fab;
    public Context context;
    /**
     * Entries are a display name, a newline, then a phone number, with no duplicates. Stays null
     * until loadContacts runs with contacts permission granted.
     */
    public ArrayList<String> contacts;
    public ProfileDatabaseHelper dbHelper;
    public RecyclerView recyclerView;
    public ProfileAdapter adapter;
    public TextView headerText;
    public TextView emptyView;
    public EditText inputSearch;
    public AdView adView;
    public NavigationView navigationView;
    /**
     * File name picked in the restore list. Starts empty and keeps the last pick from one dialog
     * to the next.
     */
    public String selectedBackup = "";
    /**
     * The three permissions checked in onCreate, used only to build missingPermissions.
     */
    public ArrayList<String> permissions = new ArrayList<>();
    /**
     * Rebuilt on each result for request code 107 and reused by the rationale dialog when it asks
     * again.
     */
    public ArrayList<String> deniedPermissions = new ArrayList<>();
    /**
     * Permissions not granted when onCreate ran. Below API 23 the check is skipped, so it stays
     * empty and the result handler has nothing to loop over.
     */
    public ArrayList<String> missingPermissions;
    /**
     * Path from the last result for request code 1; an empty value means there is nothing to open.
     */
    public String pdfPath ="";
    /**
     * The rows now shown. loadProfiles clears and refills this same list object, so the adapter,
     * the empty view and the size checks elsewhere all see the latest search result.
     */
    public ArrayList<Profile> profiles = new ArrayList<>();
    public ImageView bannerImage;

    /**
     * Copies the cursor's current row into p by column name, so column order does not matter; the
     * caller must already have moved the cursor onto a row. Columns up to amsalagnam are always
     * read, and the rest only when the cursor is wide enough.
     */
    public final void cursorToProfile(Profile p,Cursor c) {

            p.id = c.getLong(c.getColumnIndex("_id"));
            p.name = c.getString(c.getColumnIndex("name"));
            p.phone = c.getString(c.getColumnIndex("phone"));
            p.email = c.getString(c.getColumnIndex("email"));
            p.contact = c.getString(c.getColumnIndex("contact"));
            p.addr = c.getString(c.getColumnIndex("addr"));
            p.income = c.getString(c.getColumnIndex("income"));
            p.dob = c.getString(c.getColumnIndex("dob"));
            p.time = c.getString(c.getColumnIndex("time"));
            p.year = c.getString(c.getColumnIndex("year"));
            p.month = c.getString(c.getColumnIndex("month"));
            p.dayName = c.getString(c.getColumnIndex("dayname"));
            p.day = c.getString(c.getColumnIndex("day"));
            p.birthorder = c.getString(c.getColumnIndex("birthorder"));
            p.height = c.getString(c.getColumnIndex("height"));
            p.caste = c.getString(c.getColumnIndex("_cast"));
            p.fatherName = c.getString(c.getColumnIndex("fathername"));
            p.motherName = c.getString(c.getColumnIndex("mothername"));
            p.profession = c.getString(c.getColumnIndex("profession"));
            p.sibling = c.getString(c.getColumnIndex("sibling"));

            p.birthPlace = c.getString(c.getColumnIndex("birthplace"));
            p.expectation = c.getString(c.getColumnIndex("expectation"));
            p.star = c.getString(c.getColumnIndex("star"));
            p.rasi = c.getString(c.getColumnIndex("rasi"));
            p.lagnam = c.getString(c.getColumnIndex("lagnam"));
            p.planet = c.getString(c.getColumnIndex("planet"));

            p.ddasa = c.getString(c.getColumnIndex("dday"));
            p.dmonth = c.getString(c.getColumnIndex("dmonth"));
            p.dyear = c.getString(c.getColumnIndex("dyear"));
            p.r1 = c.getString(c.getColumnIndex("r1"));
            p.r2 = c.getString(c.getColumnIndex("r2"));
            p.r3 = c.getString(c.getColumnIndex("r3"));

            p.r4 = c.getString(c.getColumnIndex("r4"));
            p.r5 = c.getString(c.getColumnIndex("r5"));
            p.r6 = c.getString(c.getColumnIndex("r6"));
            p.r7 = c.getString(c.getColumnIndex("r7"));
            p.r8 = c.getString(c.getColumnIndex("r8"));
            p.r9 = c.getString(c.getColumnIndex("r9"));

            p.r10 = c.getString(c.getColumnIndex("r10"));
            p.r11 = c.getString(c.getColumnIndex("r11"));
            p.r12 = c.getString(c.getColumnIndex("r12"));

            p.amsa1 = c.getString(c.getColumnIndex("a1"));
            p.amsa2 = c.getString(c.getColumnIndex("a2"));
            p.amsa3 = c.getString(c.getColumnIndex("a3"));
            p.amsa4 = c.getString(c.getColumnIndex("a4"));
            p.amsa5 = c.getString(c.getColumnIndex("a5"));
            p.amsa6 = c.getString(c.getColumnIndex("a6"));
            p.amsa7 = c.getString(c.getColumnIndex("a7"));
            p.amsa8 = c.getString(c.getColumnIndex("a8"));
            p.amsa9 = c.getString(c.getColumnIndex("a9"));
            p.amsa10 = c.getString(c.getColumnIndex("a10"));
            p.amsa11 = c.getString(c.getColumnIndex("a11"));
            p.amsa12 = c.getString(c.getColumnIndex("a12"));

            p.education = c.getString(c.getColumnIndex("education"));
            p.job = c.getString(c.getColumnIndex("job"));
            p.sunrise = c.getString(c.getColumnIndex("sunrise"));

            p.pdfPath = c.getString(c.getColumnIndex("pdfpath"));
            p.rasilagnam = c.getString(c.getColumnIndex("rasilagnam"));
            p.amsaLagnam = c.getString(c.getColumnIndex("amsalagnam"));

            // Cursors with 62 or fewer columns skip this block, so a cursor without the later
            // columns still yields a profile, with those fields left as the new Profile holds
            // them.
            if(c.getColumnCount()>62) {

                p.createdon = c.getString(c.getColumnIndex("createdon"));
                p.modifiedon = c.getString(c.getColumnIndex("modifiedon"));
                p.syncflag = c.getInt(c.getColumnIndex("syncflag"));

                // A failing read inside this try is logged and ends the block early: fields set
                // before it keep their values, and later ones stay untouched. createdon,
                // modifiedon and syncflag sit outside it, so a failure there reaches the caller.
                try {
                    p.imageurl = c.getString(c.getColumnIndex("imageurl"));
                    p.addPermanent = c.getString(c.getColumnIndex("addrperm"));
                    p.professionMother = c.getString(c.getColumnIndex("professionmother"));

                    p.brothers = c.getString(c.getColumnIndex("brothers"));
                    p.sisters = c.getString(c.getColumnIndex("sisters"));
                    p.assets = c.getString(c.getColumnIndex("assets"));

                    p.secondMarriage = c.getInt(c.getColumnIndex("secondmarriage"));
                    // A null dhosam cell becomes 0 instead of whatever getInt would give for null.
                    p.dhosam = (c.getString(c.getColumnIndex("dhosam")) == null) ? 0 : c.getInt(c.getColumnIndex("dhosam"));

                    // With no stored dhosamlist, one is derived from dhosam as six comma-separated
                    // flags with exactly one set. A null dhosam or a value of 0 gives 1,0,0,0,0,0.
                    // A value of 3 clears all flags and sets index 3, giving 0,0,0,1,0,0.
                    if (c.getString(c.getColumnIndex("dhosamlist")) == null) {

                        if (c.getString(c.getColumnIndex("dhosam")) == null) {
                            p.dhosamList = "1,0,0,0,0,0";
                        } else {
                            String[] x = new String[]{"1", "0", "0", "0", "0", "0"};
                            int y = c.getInt(c.getColumnIndex("dhosam"));
                            if (y > 0) {
                                x = new String[]{"0", "0", "0", "0", "0", "0"};
                                x[y] = "1";
                            }
                            p.dhosamList = TextUtils.join(",", x);
                        }
                    } else {
                        p.dhosamList = c.getString(c.getColumnIndex("dhosamlist"));
                    }

                    // Null house columns become empty strings, so these three fields are not null
                    // once these lines have run.
                    p.house1 = (c.getString(c.getColumnIndex("h1")) == null) ? "" : c.getString(c.getColumnIndex("h1"));
                    p.house2 = (c.getString(c.getColumnIndex("h2")) == null) ? "" : c.getString(c.getColumnIndex("h2"));
                    p.house3 = (c.getString(c.getColumnIndex("h3")) == null) ? "" : c.getString(c.getColumnIndex("h3"));
                } catch(Exception ex1) {
                    Log.e("Biodata:cursortoprofile",ex1.getMessage());
                }
            }
            // Read once the photo path has been read above.
            Bitmap photo = null;
            // Only a non-empty path is decoded. decodeFile gives null for a file it cannot read or
            // decode, and that counts as having no image.
            if (p.imageurl != null && p.imageurl.length() > 0) {
                photo = BitmapFactory.decodeFile(p.imageurl);
            }
            // noImage is a string flag: 1 when no photo bitmap was obtained, 0 when one was.
            p.noImage = (photo == null) ? "1" : "0";
    }

    /**
     * Rebuilds contacts from the phone contacts provider. Without READ_CONTACTS it does nothing
     * and leaves contacts as it was, which is why onRequestPermissionsResult calls it again once
     * that permission is granted.
     */
    public final void loadContacts() {
        try {
            boolean readContactPermission = false;

            if (checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                readContactPermission = true;
            }
            if(readContactPermission) {
                // A null projection asks for every column, and sorting by display name makes the
                // list come out in name order.
                Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                contacts = new ArrayList<>();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        String title = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        if (title != null && phone != null) {
                            // Rows whose name or number is blank after trimming are skipped.
                            if (!(title.trim().length() == 0 || phone.trim().length() == 0)) {
                                // The size check only skips the contains call on an empty list;
                                // either way a pair already present is not added twice. The same
                                // person stored twice with one number yields one entry, while one
                                // name with two numbers yields two.
                                if (contacts.size() > 0) {
                                    if (!(contacts.contains(title + "\n" + phone)))
                                        contacts.add(title + "\n" + phone);
                                } else
                                    contacts.add(title + "\n" + phone);
                            }
                        }
                    }
                }
                cursor.close();
            }
        } catch(Exception ex) {
            // Any exception is only logged, and contacts may be left partly filled because it was
            // replaced before the loop.
            Log.e(TAG+"Biodata:contact",ex.getMessage());

        }
    }

    /**
     * Order matters here: the theme comes before super.onCreate and the layout, then ads, the
     * header and rate logic, the drawer, and finally the data. loadProfiles runs after
     * recyclerView is found, so the first adapter can be attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.add(Manifest.permission.READ_CONTACTS);

        // Runtime checks exist only from API 23; earlier versions grant permissions at install, so
        // nothing is added there.
        missingPermissions = new ArrayList<>();
        for (String perm : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(perm);
            }
        }

        // All three permissions are asked for on every launch under code 107, even ones already
        // granted. The answer arrives in onRequestPermissionsResult after onCreate has returned.
        ActivityCompat.requestPermissions(MainActivity.this, new String[]
                {
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS

                }, 107);

        // Called ahead of super.onCreate and setContentView, so whatever it applies is in place
        // before the layout is inflated.
        AppUtils.applyTheme(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        context = MainActivity.this;

        // Ads are initialised and set up with the listed test devices before the banner builds its
        // first request.
        MobileAds.initialize(this, MainAdsInitListener.instance);
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("D924BE6B1C903D81023851B2EFD574A1","B3AF6AC3E4AD28AA64E991F4E7158487"))
                .build());

        // The banner loads once here; onResume, onPause and onDestroy pass lifecycle events on to
        // it.
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // This helper is replaced by the one loadProfiles creates a few lines later.
        dbHelper = new ProfileDatabaseHelper(this);

        inputSearch = findViewById(R.id.inputSearch);
        navigationView = findViewById(R.id.nav_view);
        headerText = findViewById(R.id.tv_Header);
        headerText.setText(getResources().getString(R.string.app_name));

        // The drawer header is the first child of the navigation view's header layout. The banner
        // image and the vendor block are looked up inside it.
        View header = navigationView.presenter.headerLayout.getChildAt(0);

        bannerImage = (ImageView) header.findViewById(R.id.banner_bg);
        LinearLayout vendorInfo = header.findViewById(R.id.ll_vendorInfo);
        String versionInfo = getApplicationContext().getResources().getString(R.string.version);

        // The version string resource picks one of two setups. A value of 1 hides the rate and
        // share menu items and skips the rate logic entirely. Any other value shows the brand
        // name, hides the four brand_h views and runs the rate logic below. Both show the vendor
        // block.
        if(versionInfo.equals("1")) {
            Menu menu = navigationView.getMenu();
            menu.findItem(R.id.action_rateapp).setVisible(false);
            menu.findItem(R.id.action_shareapp).setVisible(false);
            vendorInfo.setVisibility(View.VISIBLE);
        } else {
            vendorInfo.setVisibility(View.VISIBLE);
            ((TextView) header.findViewById(R.id.brand_name)).setText(getResources().getString(R.string.app_name));
            (header.findViewById(R.id.brand_h1)).setVisibility(View.GONE);
            (header.findViewById(R.id.brand_h2)).setVisibility(View.GONE);
            (header.findViewById(R.id.brand_h3)).setVisibility(View.GONE);
            (header.findViewById(R.id.brand_h4)).setVisibility(View.GONE);

            // The thresholds are 7 days after install, 7 launches, 5 days between reminders and 7
            // launches between reminders. The day values are in milliseconds, for example 7 × 24 ×
            // 60 × 60 × 1000 = 604,800,000 and 5 days = 432,000,000. The short cast applies only
            // to the 7 or the 5, so the product is an int and fits.
            RateConfig app_launch = RateConfig.getInstance(this);
            app_launch.firstLaunchWindow	 = (short)7 * 24*60*60 * 1000;
            app_launch.launchLimit = 7;
            app_launch.remindInterval = (short)5 * 24*60*60 * 1000;
            app_launch.remindLaunches = 7;

            // A stored install date of 0 means these preferences were never written, so this
            // counts as the first launch. Every counter is seeded, launch times starts at 1, and
            // the current version code and name are stored.
            if (app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getLong("androidrate_install_date", 0) == 0) {
                app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                        .edit()
                        .putString("androidrate_365_day_period_dialog_launch_times", ":0y0-0:")
                        .putLong("androidrate_dialog_first_launch_time", 0)
                        .putLong("androidrate_install_date", new Date().getTime())
                        .putInt("androidrate_launch_times", 1)
                        .putLong("androidrate_remind_interval", 0)
                        .putInt("androidrate_remind_launches_number", 0)
                        .putLong("androidrate_version_code", AppInformation.getInstance(app_launch.appContext).appLongVersionCode)
                        .putString("androidrate_version_name", AppInformation.getInstance(app_launch.appContext).appVersionName)
                        .apply();
                // If the agree flag reads true, which is also the default when it is absent, it is
                // written back through AppUtils.
                if (app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                        .getBoolean("androidrate_is_agree_show_dialog", true)) {
                    AppUtils.setAgreeShowDialog(app_launch.appContext, true);
                }
            } else {
                // Increment launch times
                short currentLaunchNumber2 = (short) (AppUtils.getLaunchCount(app_launch.appContext) + 1);
                // The count from AppUtils plus one is stored back. Being a short, it wraps past
                // 32,767 launches.
                app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("androidrate_launch_times", currentLaunchNumber2)
                        .apply();

                // The stored version code and name are rewritten only when they differ from the
                // installed app, so after an update they match the new version.
                if (AppInformation.getInstance(app_launch.appContext).appLongVersionCode != app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getLong("androidrate_version_code", 0)) {
                    app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .edit()
                            .putLong("androidrate_version_code", AppInformation.getInstance(app_launch.appContext).appLongVersionCode)
                            .apply();
                }
                if (!AppInformation.getInstance(app_launch.appContext).appVersionName.equals(app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE).getString("androidrate_version_name", ""))) {
                    app_launch.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                            .edit()
                            .putString("androidrate_version_name", AppInformation.getInstance(app_launch.appContext).appVersionName)
                            .apply();
                }
            }

            // The rate dialog is due only when every launch, day and custom event threshold is reached
            boolean showDialog = false;
            if(RateConfig.instance != null) {
                RateConfig appRate = RateConfig.instance;
                // Each clause passes when its setting is 0 or its stored counter is still 0.
                // Otherwise this needs at least 7 launches and the install date to pass isElapsed
                // with the 7-day window. Once a reminder is stored, it also needs that reminder to
                // pass isElapsed with 5 days and 7 launches since it. Example: launch 9 with a
                // reminder stored at launch 3 gives 9 − 3 = 6, below 7, so the dialog waits.
                if (appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                        .getBoolean("androidrate_is_agree_show_dialog", true)
                        && (appRate.launchLimit == 0 || AppUtils.getLaunchCount(appRate.appContext) >= appRate.launchLimit)
                        && (appRate.firstLaunchWindow == 0L || appRate.isElapsed(appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                .getLong("androidrate_install_date", 0L), appRate.firstLaunchWindow))
                        && (appRate.remindInterval == 0L
                                || appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                        .getLong("androidrate_remind_interval", 0L) == 0L
                                || appRate.isElapsed(appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                        .getLong("androidrate_remind_interval", 0L), appRate.remindInterval))
                        && (appRate.remindLaunches == 0
                                || (short) appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                        .getInt("androidrate_remind_launches_number", 0) == 0
                                || AppUtils.getLaunchCount(appRate.appContext)
                                        - (short) appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                        .getInt("androidrate_remind_launches_number", 0) >= appRate.remindLaunches)) {
                    boolean eventsReached = true;
                    // Each custom event needs a stored count at or above its required count. An
                    // empty map adds no condition, and the first shortfall ends the loop.
                    if (!appRate.customEventCounts.isEmpty()) {
                        for (Map.Entry<String, Short> entry : appRate.customEventCounts.entrySet()) {
                            String key = entry.getKey();
                            if ((short) appRate.appContext.getSharedPreferences("androidrate_pref_file", Context.MODE_PRIVATE)
                                    .getInt("androidrate_custom_event_prefix_".concat(String.valueOf(key)), 0)
                                    < entry.getValue().shortValue()) {
                                eventsReached = false;
                                break;
                            }
                        }
                    }
                    showDialog = eventsReached;
                }
            }

            // Any earlier dialog still referenced is dismissed and its reference cleared first, so
            // it is not left showing beside the new one.
            if (showDialog) {
                RateConfig appRate = RateConfig.instance;
                if (appRate.dialogRef != null && appRate.dialogRef.get() != null) {
                    appRate.dialogRef.get().dismiss();
                }
                if (appRate.dialogRef != null) {
                    appRate.dialogRef.clear();
                }
                // The callback must be non-null, and the cast throws if it is not the library's
                // default callback type.
                Objects.requireNonNull((AndroidRate.DefaultDialogCallback) appRate.callback);
                // The dialog manager sits behind a weak reference. If it is still alive it is
                // pointed at this activity; otherwise a new one is made. The check is repeated
                // inside the lock so two threads cannot both create one.
                if (AndroidRate.instanceRef != null && AndroidRate.instanceRef.get() != null) {
                    AndroidRate.instanceRef.get().context = this;
                } else {
                    synchronized (AndroidRate.class) {
                        if (AndroidRate.instanceRef != null && AndroidRate.instanceRef.get() != null) {
                            AndroidRate.instanceRef.get().context = this;
                        } else {
                            if (AndroidRate.instanceRef != null) {
                                AndroidRate.instanceRef.clear();
                            }
                            AndroidRate dialogManager = new AndroidRate(this, appRate.counter, appRate.logger);
                            AndroidRate.instanceRef = new WeakReference<>(dialogManager);
                        }
                    }
                }
                // The dialog is also held weakly and is shown only while the activity is not
                // finishing. Failures to show are logged, not thrown.
                Dialog dialog = AndroidRate.instanceRef.get().createDialog();
                appRate.dialogRef = new WeakReference<>(dialog);
                if (appRate.dialogRef.get() != null) {
                    try {
                        if (!isFinishing()) {
                            appRate.dialogRef.get().show();
                        } else {
                            Log.w("ANDROIDRATE",
                                    "Failed to rate app, can't show rate dialog, because activity is in the process of finishing");
                        }
                    } catch (Exception ex) {
                        Log.w("ANDROIDRATE",
                                "Failed to rate app, can't show rate dialog, because unpredictable exception", ex);
                    }
                } else {
                    Log.w("ANDROIDRATE", "Failed to rate app, can't create rate dialog");
                }
            }
        }
        // The toolbar becomes the support action bar with its title hidden; headerText shows the
        // app name instead.
        toolbar = findViewById(R.id.mtoolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        fab = findViewById(R.id.fab);
        // The add button's icon gets a white colour state list, and updateColor is applied with
        // the drawable's current state so the colour is resolved for that state.
        IconDrawable drawable = new IconDrawable(this, R.string.fa_user_plus_solid, true, false);
        drawable.textColor = ColorStateList.valueOf(ContextCompat.getColor(this, android.R.color.white));
        drawable.updateColor(drawable.getState());
        fab.setImageDrawable(drawable);

        fab.setOnClickListener(new AddProfileClickListener(this));

        drawerLayout = findViewById(R.id.drawer_layout);
        int openDrawerContentDescRes = R.string.open;
        int closeDrawerContentDescRes = R.string.close;
        // The toggle links the drawer to the home button. The steps below register it as a drawer
        // listener and set its indicator to match the drawer's current open state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        drawerLayout.bringToFront();
        drawerLayout.requestLayout();

        Objects.requireNonNull(drawerLayout);
        if (drawerToggle != null) {
            // The drawer's listener list may not exist yet, so it is created before the toggle is
            // added; otherwise the add would throw.
            if (drawerLayout.mListeners == null) {
                drawerLayout.mListeners = new ArrayList<>();
            }

            drawerLayout.mListeners.add(drawerToggle);
        }

        // Position 1 draws the toggle in its open form and 0 in its closed form, taken from
        // whether the start drawer is open right now.
        float position = 0;
        View drawerView = drawerLayout.findDrawerWithGravity(Gravity.START);

        if (drawerView != null) {
            boolean isopen= drawerLayout.isDrawerOpen(drawerView);
            if(isopen)
                position = 1;
        }
        drawerToggle.setPosition(position);

        boolean isopen = false;
        View drawerView2 = drawerLayout.findDrawerWithGravity(Gravity.START);
        if (drawerView2 != null) {
            isopen = drawerLayout.isDrawerOpen(drawerView2);
        }

        // The content description names what the button will do next: close when the drawer is
        // open, open otherwise.
        int contentDescRes = isopen ? drawerToggle.mCloseDrawerContentDescRes : drawerToggle.mOpenDrawerContentDescRes;
        if (!drawerToggle.mWarnedForDisplayHomeAsUp && !drawerToggle.mActivityImpl.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon" +
                    " is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.mWarnedForDisplayHomeAsUp = true;
        }
        drawerToggle.mActivityImpl.setActionBarUpIndicator(drawerToggle.mSlider, contentDescRes);


        // The home button then gets the app's own drawer icon, which replaces the indicator set
        // just above.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Drawer item taps come back to this activity through the interface it implements.
        if (navigationView != null) {
            navigationView.setNavigationItemSelectedListener(this);
        }

        emptyView = findViewById(R.id.emptyElement);

        // Starts the banner's endless spin; bannerImage was looked up in the header above, so it
        // is set by now.
        animateBanner();

        recyclerView = findViewById(R.id.recycler_view);

        // Profiles load now, which also decides whether the grid or the empty text is visible.
        loadProfiles("");

       if (recyclerView != null) {
           GridLayoutManager mLayoutManager;
           int columns;

           // Landscape uses 4 columns and portrait 2. The same count goes to the spacing
           // decoration so its column math matches the grid.
           if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
               columns = 4;
               mLayoutManager = new GridLayoutManager(this, columns, RecyclerView.VERTICAL, false);

           }
           else {
               columns = 2;
               mLayoutManager = new GridLayoutManager(this, columns, RecyclerView.VERTICAL, false);
           }

           recyclerView.setLayoutManager(mLayoutManager);
           // Spacing is 2 dp rounded to whole pixels for this screen, for example 6 px at a
           // density of 3.
           recyclerView.addItemDecoration(new GridSpacingItemDecoration(columns, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())), true));
           recyclerView.setItemAnimator(new DefaultItemAnimator());


           // Scrolling down hides the add button and scrolling up brings it back. A dy of zero
           // changes nothing.
           recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
               @Override
               public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                   // Check for scroll down
                   if (dy > 0) {
                       if (fab.getVisibility() == View.VISIBLE) {
                           fab.hide(null, true);
                       }
                   } else if (dy < 0) {
                       if (fab.getVisibility() != View.VISIBLE) {
                           fab.show(null, true);
                       }
                   }
               }
           });

       }

        // Only afterTextChanged acts: each edit reruns the database search with the box's full
        // current text, so clearing the box gives the same list as loadProfiles("").
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {


            }

            @Override
            public void afterTextChanged(Editable arg0) {
                String text = arg0.toString();
                loadProfiles(text);
            }
        });

        // Contacts load only if READ_CONTACTS is already granted; otherwise the permission result
        // handler loads them later.
        loadContacts();

        // An empty profile list prompts for a restore, but showRestoreDialog(false) shows nothing
        // unless backup files exist.
        if(profiles.size() <= 0)
            showRestoreDialog(false);

    }

    /**
     * Returns the files directly in parentDir whose names start with filter and end in .db, both
     * compared ignoring case, oldest first by modification time. A missing or unlistable folder
     * gives an empty list; the result is never null.
     */
    public ArrayList<File> listBackupFiles(File parentDir, String filter) {
        ArrayList<File> allFiles = new ArrayList<File>();
        if(parentDir.exists()) {
            File[] files = parentDir.listFiles();
            if(files!=null && files.length>0) {
                Arrays.sort(files, new Comparator<File>(){
                    public int compare(File f1, File f2)
                    {
                        // Ascending order puts the newest backup last; showRestoreDialog reverses
                        // it.
                        return Long.compare(f1.lastModified(), f2.lastModified());
                    } });
                for(File file : files) {
                    if (file.getName().toLowerCase().startsWith(filter.toLowerCase()))
                        if(file.getName().toLowerCase().endsWith(".db"))
                        allFiles.add(file);
                }
            }
        }
        return allFiles;
    }

    /**
     * Stores the language under the preference key ta and applies it. It then finishes and
     * restarts this activity with its own intent, so the screen is rebuilt under the new locale.
     */
    public static void restartWithLanguage(MainActivity p,String currentLanguage) {
        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editor;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(p);
        editor = sharedPreferences.edit();
        editor.putString("ta", currentLanguage);
        editor.apply();
        AppUtils.applyLocale(p,currentLanguage);
        p.finish();
        p.startActivity(p.getIntent());
    }

    /**
     * Reruns the name search, rebuilds profiles in place and gives the grid a fresh adapter. A new
     * helper is opened and closed on each call and kept in dbHelper. A null cursor leaves the list
     * empty, which then shows the empty view.
     */
    public final void loadProfiles(String searchString) {

        dbHelper = new ProfileDatabaseHelper(this);
        Cursor cursor = dbHelper.searchByName(searchString);
        profiles.clear();

        if (cursor != null) {
            while (cursor.moveToNext()) {
                final Profile p = new Profile();
                this.cursorToProfile(p, cursor);
                profiles.add(p);
            }
            cursor.close();
        }
        dbHelper.close();

        if (recyclerView != null) {
            // A new adapter over the same list replaces the old one on every search.
            adapter = new ProfileAdapter(this, profiles);

            recyclerView.setAdapter(adapter);
        }

        // Needs both views; afterwards exactly one of the grid and the empty text is visible.
        if (recyclerView != null && emptyView != null) {
            // empty profiles view
            if (profiles.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Offers the backups as a single-choice list, newest first. With false, as at startup, it
     * appears only when backups exist and no profiles are loaded, and stays silent otherwise. With
     * true, as from backupOrRestore, it appears whenever backups exist, and otherwise reports that
     * none were found.
     */
    public void showRestoreDialog(boolean showNoBackUpDialog) {
        try {
            File appPath = new File(AppUtils.getBackupPath());
            // The filter is the database file name without its .db ending, so files named like the
            // timestamped backups that backupOrRestore writes are the ones listed.
            ArrayList<File> list =listBackupFiles(appPath,"elsalin_biodata.db".replace(".db",""));
            final AlertDialog.Builder builder;
            int np = list.size();

            final String[] names = new String[np];
            // Names are filled from the end, reversing the oldest-first order: files A, B, C by
            // age are listed as C, B, A.
            int i = names.length;
            for (final File item : list) {
                names[--i] = item.getName();
            }

            if(np>0 && (profiles.size() == 0 || showNoBackUpDialog)) {

                builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.restore_alert_title));
                // Nothing is preselected (-1). A tap only records the name, and the Restore button
                // acts on it.
                builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedBackup = names[which];

                    }
                });
                builder.setPositiveButton("Restore", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // If nothing was picked this time, selectedBackup still holds the
                            // previous pick or the empty string.
                            File backupFile = new File(AppUtils.getBackupPath(), selectedBackup);
                            if(backupFile.exists()) {
                                // The backup is opened by path through its own helper, read in
                                // full with an empty search, and closed before anything is written
                                // to the live database.
                                ProfileDatabaseHelper dbHelper1 = new ProfileDatabaseHelper(MainActivity.this, backupFile.getAbsoluteFile().toString());
                                Cursor cursor = dbHelper1.searchByName("");
                                ArrayList<Profile> list = new ArrayList<Profile>();

                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        final Profile p = new Profile();
                                        cursorToProfile(p, cursor);
                                        list.add(p);
                                    }
                                    cursor.close();
                                }
                                dbHelper1.close();

                                // Restored profiles are added through insertProfile. Current rows
                                // are not cleared first. A profile that cannot be added is shown.
                                Objects.requireNonNull(dbHelper);
                                try {
                                    for (int i1 = 0; i1 < list.size(); i1++) {
                                        // Rows are inserted one at a time, so a row that returns
                                        // an error text does not stop the rest; an exception does
                                        // stop the loop and is dropped.
                                        String error = dbHelper.insertProfile(list.get(i1), false);
                                        if (error != null && error.length() > 0) {
                                            Toast.makeText(MainActivity.this, error, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch(Exception ex) {
                                    ex.getMessage();
                                }
                            }
                        }catch(Exception ex) {
                            Log.e("Biodata:doRestore",ex.getMessage());
                        }
                        // The grid reloads after every Restore press, whether or not anything was
                        // inserted.
                        loadProfiles("");
                    }
                });
                builder.setNegativeButton("Cancel", null);

            } else {
                // Reaching this branch with true means np is 0, so the choice list is empty and
                // only the message and the OK button show.
                if(showNoBackUpDialog) {
                    builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.restore_alert_title_notfound));
                    builder.setMessage(getString(R.string.no_backup));
                    builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // Startup call with nothing to offer, so no dialog is shown.
                    return;
                }
            }
            builder.show();

        }catch(Exception ex) {
            Log.e("Biodata:show Backup",ex.getMessage());
        }
    }


    /**
     * Asks for both storage permissions through Dexter. If granted, it either copies the live
     * database file into the backup folder or opens the restore list. A permanently denied
     * permission leads to a dialog offering the app settings, checked separately from the granted
     * branch.
     */
    public final void backupOrRestore(boolean backup) {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if(backup) {
                        try {
                            File exportDir  = new File(AppUtils.getBackupPath());

                            // canWrite is false for a folder that does not exist, so a failed
                            // mkdirs ends in the write-error dialog.
                            if (!exportDir.exists())
                                exportDir.mkdirs();


                            if (exportDir.canWrite()) {
                                // A backup needs at least one profile in the list now shown, so an
                                // active search with no matches also counts as nothing to back up.
                                if (profiles.size() > 0) {
                                    // The database file is where SQLiteOpenHelper keeps it.
                                    String currentDBPath = getDatabasePath("elsalin_biodata.db").getPath();

                                    // The timestamp is day, month, four-digit year, an underscore,
                                    // then hours, minutes and seconds. Two backups in the same
                                    // second share a name, and the later one overwrites the
                                    // earlier.
                                    DateFormat df = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                                    String date = df.format(new Date());
                                    String backupDBPath = "elsalin_biodata.db".replace(".db", "") + "_" + date + ".db";
                                    File currentDB = new File(currentDBPath);
                                    File backupDB = new File(exportDir, backupDBPath);

                                    Log.d("backupDB path", "" + backupDB.getAbsolutePath());

                                    if (currentDB.exists()) {
                                        // The whole file is copied channel to channel from offset
                                        // 0. The success dialog appears only when the source
                                        // exists; a missing source shows nothing.
                                        FileChannel src = new FileInputStream(currentDB).getChannel();
                                        FileChannel dst = new FileOutputStream(backupDB).getChannel();
                                        dst.transferFrom(src, 0, src.size());
                                        src.close();
                                        dst.close();
                                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                        builder1.setTitle(getString(R.string.restore_alert_title_notfound));
                                        builder1.setMessage(getString(R.string.backup_success_message));
                                        builder1.setPositiveButton("OK", new MainDismissListener(MainActivity.this));
                                        builder1.show();
                                    }
                                } else {
                                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                    builder1.setTitle(getString(R.string.restore_alert_title_notfound));
                                    builder1.setMessage(getString(R.string.no_profile_tobackup));
                                    builder1.setPositiveButton("OK", new MainDismissAltListener(MainActivity.this));
                                    builder1.show();
                                }

                            } else {
                                final AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                                builder1.setTitle(getString(R.string.restore_alert_title_notfound));
                                builder1.setMessage(getString(R.string.error_writing_database));
                                builder1.setPositiveButton("OK", new MainDismissSecondListener(MainActivity.this));
                                builder1.show();
                            }
                        }catch(Exception ex) {
                            // Any I/O failure is only logged; no dialog tells the user.
                            Log.e("Biodata:doBackup",ex.getMessage());
                        }
                    } else {
                        showRestoreDialog(true);
                    }
                }


                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // permission is denied permanently, navigate user to app settings
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                    builder1.setTitle(getString(R.string.dialog_permission_title));
                    builder1.setMessage(getString(R.string.dialog_permission_message));
                    builder1.setPositiveButton(getString(R.string.go_to_settings), new MainSettingsClickListener(MainActivity.this));
                    builder1.setNegativeButton(getString(android.R.string.cancel), MainCancelListener.instance);
                    builder1.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Dexter is told to continue, so the system prompt appears with no separate
                // explanation first.
                token.continuePermissionRequest();
            }
        }).check();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * The home button opens or closes the drawer and is consumed. The search item swaps the title
     * and the search box, then falls through to super like any other item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Objects.requireNonNull(drawerToggle);
        boolean delegated = false;
        if (item != null) {
            if (item.getItemId() == android.R.id.home) {
                drawerToggle.toggle();
                delegated = true;
            }
        }
        if (delegated) {
            return true;
        }
        if (item.getItemId() == R.id.action_search) {


            // Hiding the search box does not clear its text, so the last filter stays applied to
            // the grid.
            if(headerText.getVisibility()==View.VISIBLE) {


                headerText.setVisibility(View.GONE);

                inputSearch.setVisibility(View.VISIBLE);

            } else {


                inputSearch.setVisibility(View.GONE);

                headerText.setVisibility(View.VISIBLE);

            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles answers to code 107, whether from onCreate or from the rationale dialog. Only the
     * permissions missing at onCreate are rechecked, each by its current state, not by
     * grantResults.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 107:
                deniedPermissions.clear();
                for (String perm : missingPermissions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(perm);
                    } else { // Access Granted
                        // Granted contacts reload the contact list, and a granted storage read
                        // repeats the startup restore prompt if the list is still empty.
                        // WRITE_EXTERNAL_STORAGE has no action of its own.
                        if (perm.equals(Manifest.permission.READ_CONTACTS)) {
                            loadContacts();
                        } else if (perm.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) { // check for empty profile
                            if (profiles != null) {
                                if (profiles.size() <= 0)
                                    showRestoreDialog(false);
                            }
                        }
                    }
                }
                if (deniedPermissions.size() > 0) {

                // If contacts were refused, no rationale dialog is shown at all, even when storage
                // was refused too.
                if (deniedPermissions.contains(Manifest.permission.READ_CONTACTS))
                    return;
                // Only the first denied permission decides whether to explain. The system returns
                // false after a don't-ask-again choice, so nothing is shown then.
                boolean showRationale = shouldShowRequestPermissionRationale(deniedPermissions.get(0));
                if (showRationale) {
                    String message = getString(R.string.permission_request_message);

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK asks for every still-denied permission again under 107, which
                            // brings the answer back to this method.
                            requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),
                                    107);
                        }
                    };
                    alertDialogBuilder.setMessage(message)
                            .setPositiveButton(getString(R.string.alert_ok), onClickListener)
                            .setNegativeButton(getString(R.string.alert_cancel), null)
                            .create()
                            .show();
                }
            }
                break;
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
        }

        /**
         * Splits the spacing so every gap is the same width. With 2 columns and spacing 6, column
         * 0 gets left 6 and right 3, and column 1 gets left 3 and right 6. That gives 6 at each
         * edge and 3 + 3 between the columns. Only the first row gets a top inset; every item gets
         * a bottom inset.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        }
    }

    /**
     * Turns the banner one full circle per 100,000 ms at constant speed. Each turn's end action
     * starts the next, and the inner runnable passes itself as its own end action, so the spin
     * repeats with no end.
     */
    public final void animateBanner() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                bannerImage.animate().rotationBy(360).withEndAction(this).setDuration(100000).setInterpolator(new LinearInterpolator()).start();
            }
        };
        bannerImage.animate().rotationBy(360).withEndAction(runnable).setDuration(100000).setInterpolator(new LinearInterpolator()).start();
    }

  /**
   * For request code 1 it reloads the grid, then opens the PDF whose path the returned intent
   * carries under pdf-file, if that path is not empty. Other codes do nothing beyond super. A
   * missing intent or extra throws inside the try and is only logged.
   */
  @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       switch(requestCode) {
           case 1:
               try {
                   loadProfiles("");

                   pdfPath = data.getExtras().getString("pdf-file");
                   if(!pdfPath.equals("")) {
                       PdfFileHelper.viewPdf(context, pdfPath, null);
                   }
               }catch(Exception ex) {
                   Log.e("Biodata:openPdf",ex.getMessage());
               }

               default:
           break;
       }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Ad refreshing resumes with the screen; the null check covers the case where adView was never
     * assigned.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        // Pause the AdView.
        if (adView != null) {
            adView.pause();
        }

        super.onPause();
    }

    /**
     * The banner is destroyed before super.onDestroy, while the activity still exists.
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

/*
 * Drives MainActivity end to end. Rows are written straight through ProfileDatabaseHelper before
 * launch, then each test acts through the toolbar, drawer items and dialogs. It checks views,
 * started intents, the backup folder and dialog messages. Started intents are popped from the
 * shadow activity with next(), latest first, so each check reads the intent of the step just
 * taken. Storage is granted only where a test needs backups, while the base class mounts it for
 * every test.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import com.elsalin.biodata.modal.Profile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.Locale;

import app.pdf.ProfileDatabaseHelper;
import app.util.AppUtils;

/** The main screen: its list, search, drawer items and startup permission paths. */
public class MainScreenTest extends AppTestBase {

    private static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Every row shares the birth date and phone, so the names must differ: ProfileStoreTest shows
     * that a second row with the same name and birth date is ignored.
     */
    private static void store(String... names) {
        for (String name : names) {
            Profile p = new Profile();
            p.name = name;
            p.dob = "01/01/1990";
            p.phone = "9840012345";
            new ProfileDatabaseHelper(ctx()).insertProfile(p, false);
        }
    }

    /**
     * Reads the name view of the i-th laid-out card, so i must be below the recycler's child
     * count.
     */
    private static String card(MainActivity a, int i) {
        return ((TextView) a.recyclerView.getChildAt(i).findViewById(R.id._vName)).getText().toString();
    }

    /**
     * Makes an empty file in the backup folder whose name fits the backup pattern. Its
     * last-modified time is 1000 ms after the epoch, older than any file written during the test,
     * which puts it after a fresh backup in the restore list.
     */
    private static File oldBackup() throws Exception {
        File f = new File(AppUtils.getBackupPath(), "elsalin_biodata_01012000_000000.db");
        f.getParentFile().mkdirs();
        f.createNewFile();
        f.setLastModified(1000);
        return f;
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Reads app_name through a context made for the given locale, leaving the app's own
     * configuration as it is.
     */
    private static String appName(Locale locale) {
        Configuration config = new Configuration(ctx().getResources().getConfiguration());
        config.setLocale(locale);
        return ctx().createConfigurationContext(config).getString(R.string.app_name);
    }

    private static Intent next(MainActivity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void listShowsStoredProfilesAsCardsAndSearchNarrowsIt() {
        store("Bala", "Anand");
        MainActivity a = launchMain();
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        assertEquals(View.GONE, a.emptyView.getVisibility());
        assertEquals(2, a.recyclerView.getChildCount());
        // The second name stored shows on the first card, so the list is not in insert order.
        assertEquals("Anand", card(a, 0));

        a.toolbar.getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, a.inputSearch.getVisibility());
        assertEquals(View.GONE, a.headerText.getVisibility());
        // A lowercase part of one name is enough to keep its card and drop the other card.
        a.inputSearch.setText("bal");
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals("Bala", card(a, 0));
    }

    @Test
    public void templateChoiceIsStored() {
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_pdftemplate);
        Intent intent = next(a);
        assertEquals(ActivityFormat.class.getName(), intent.getComponent().getClassName());

        ActivityFormat format = Robolectric.buildActivity(ActivityFormat.class, intent).setup().visible().get();
        assertEquals(1, format.templateList.getCheckedItemPosition()); // "v2" until chosen
        // Position 3 is stored as "v4", just as position 1 stands for "v2": the row position plus
        // one gives the version number. A choice also closes the screen.
        format.templateList.performItemClick(format.templateList.getChildAt(3), 3, 3);
        assertEquals("v4", AppUtils.getPdfVersion(format));
        assertTrue(format.isFinishing());
    }

    @Test
    public void poruthamAndAppInfoScreensStart() throws Exception {
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_porutham);
        assertEquals(ActivityPorutham.class.getName(), next(a).getComponent().getClassName());
        tapDrawer(a, R.id.action_appinfo);
        Intent intent = next(a);
        assertEquals(AppInfo.class.getName(), intent.getComponent().getClassName());

        AppInfo info = Robolectric.buildActivity(AppInfo.class, intent).setup().get();
        String version = ctx().getPackageManager().getPackageInfo(ctx().getPackageName(), 0).versionName;
        // The info screen's text includes the versionName from the package manager, so it is
        // checked by containment.
        assertTrue(((TextView) info.findViewById(R.id.info_version)).getText().toString().contains(version));
    }

    @Test
    public void linksSendTheirIntents() throws Exception {
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_rateapp);
        Intent rate = next(a);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.elsalin.biodata", rate.getDataString());

        tapDrawer(a, R.id.action_shareapp);
        // Share and feedback start a chooser, so the SEND and SENDTO intents are read from its
        // EXTRA_INTENT.
        Intent share = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.elsalin.biodata"));

        tapDrawer(a, R.id.action_feedback);
        Intent mail = next(a).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // A mail app registers SENDTO for the mailto scheme, with no type.
        ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // A filter with a scheme but no MIME type matches only an intent that has no type, so
        // resolving to this activity proves the mail intent carries none.
        IntentFilter mailFilter = new IntentFilter(Intent.ACTION_SENDTO);
        mailFilter.addCategory(Intent.CATEGORY_DEFAULT);
        mailFilter.addDataScheme("mailto");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(mailApp, mailFilter);
        assertEquals(mailApp, mail.resolveActivity(a.getPackageManager()));

        tapDrawer(a, R.id.action_privacypolicy);
        Intent policy = next(a);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().endsWith("privacypolicy.html"));
    }

    @Test
    public void backupWritesTheDatabaseAndRestoreAddsItsProfiles() throws Exception {
        store("Anand");
        File old = oldBackup();
        grantStorage();
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_backup);
        runDexter(a);
        assertEquals(a.getString(R.string.backup_success_message), message());
        // The folder now holds the old file and the new backup. File.list gives no set order, so
        // the new name is taken as whichever one is not the old file.
        String[] names = new File(AppUtils.getBackupPath()).list();
        assertEquals(2, names.length);
        String written = names[0].equals(old.getName()) ? names[1] : names[0];
        assertTrue(written, written.matches("elsalin_biodata_\\d{8}_\\d{6}\\.db"));

        // The profiles are lost, then brought back from the new backup.
        new ProfileDatabaseHelper(ctx()).getWritableDatabase().delete("profile", null, null);
        tapDrawer(a, R.id.action_restore);
        runDexter(a);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The restore dialog lists the backups newest first, so the fresh file comes before the
        // old one, and item 0 picks the fresh backup that holds the stored profile.
        assertArrayEquals(new CharSequence[]{written, old.getName()}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(0);
        // After the item is chosen, the positive button confirms it; idle() lets the reloaded list
        // show its card.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, a.recyclerView.getChildCount());
        assertEquals("Anand", card(a, 0));
    }

    @Test
    public void backupWithNoProfilesSaysThereIsNothingToBackUp() {
        grantStorage();
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_backup);
        runDexter(a);
        assertEquals(a.getString(R.string.no_profile_tobackup), message());
        String[] names = new File(AppUtils.getBackupPath()).list();
        // With nothing to back up, no file is written; the folder may not even exist, in which
        // case list() returns null.
        assertTrue(names == null || names.length == 0);
    }

    @Test
    public void languageChoiceShowsTheTitleInThatLanguage() {
        MainActivity a = launchMain();
        tapDrawer(a, R.id.action_language);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // Tamil
        idle();
        // The choice finishes this activity and starts a new MainActivity in its place.
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());

        // Back to the default language, so that only the stored choice can bring Tamil back.
        Locale.setDefault(Locale.ENGLISH);
        Configuration config = new Configuration(ctx().getResources().getConfiguration());
        config.setLocale(Locale.ENGLISH);
        ctx().getResources().updateConfiguration(config, ctx().getResources().getDisplayMetrics());
        MainActivity relaunched = launchMain();
        String shown = relaunched.headerText.getText().toString();
        // Both asserts are needed: if the two app names were equal, the first alone would pass
        // without the stored choice.
        assertEquals(appName(new Locale("ta")), shown);
        assertNotEquals(appName(Locale.ENGLISH), shown);
    }

    @Test
    public void startupPermissionResults() {
        // Registers a provider for the phone contacts authority whose query always returns one
        // row, so the contacts load has a known entry to find.
        ShadowContentResolver.registerProviderInternal(Phone.CONTENT_URI.getAuthority(), new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
                c.addRow(new Object[]{"Ravi", "9840012345"});
                return c;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        MainActivity a = launchMain();
        // Launching asks for the missing permissions with request code 107, which the result call
        // below must repeat.
        assertEquals(107, shadowOf(a).getLastRequestedPermission().requestCode);

        // Contacts granted, storage denied: contacts are loaded and the storage rationale shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // The results pair with missingPermissions by position, so that list's order decides which
        // permission each result belongs to.
        a.onRequestPermissionsResult(107, a.missingPermissions.toArray(new String[0]), new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Each contact is kept as its name and number on two lines.
        assertTrue(a.contacts.contains("Ravi\n9840012345"));
        assertEquals(a.getString(R.string.permission_request_message), message());
    }

    @Test
    public void emptyListWithBackupsOffersRestore() throws Exception {
        oldBackup();
        launchMain();
        // With no profiles stored and a file in the backup folder, startup itself offers a
        // restore.
        assertEquals(ctx().getString(R.string.restore_alert_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

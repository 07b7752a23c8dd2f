/*
 * Checks the card overflow menu of MainActivity. Each PDF item rewrites the profile's file in its
 * template and opens it, share rewrites it in the drawer's template and sends it, and delete asks
 * first. Profiles come from profile(), are inserted straight into the database, and tapCardMenu
 * drives the PopupMenu. assertViews and sent then check the VIEW and chooser intents popped from
 * the shadow activity. Other tests call PdfFileHelper.writePdf and BiodataPdfWriter directly to
 * compare bytes and to check empty, short or unwritable input.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.elsalin.biodata.modal.Profile;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.pdf.BiodataPdfWriter;
import app.pdf.PdfFileHelper;
import app.pdf.ProfileDatabaseHelper;
import app.util.AppUtils;

/** The card menu: PDF 1-5 written afresh in that template and opened, share, delete; no file without a birth date; the dhosam text. */
public class PdfTemplatesTest extends AppTestBase {

    /**
     * Index i holds the menu item for template "v" + (i + 1), as the loop in the first test
     * checks.
     */
    private static final int[] TEMPLATES = {R.id.action_pdf1, R.id.action_pdf2, R.id.action_pdf3, R.id.action_pdf4, R.id.action_pdf5};
    /**
     * Content URI that the VIEW and SEND intents must carry for the PDF of the profile stored with
     * this name and birth date. The file name is the name, an underscore and the birth date
     * without slashes.
     */
    private static final Uri MEENA_URI = Uri.parse("content://com.elsalin.biodata.provider/external/Download/Biodata/Meena_05111990.pdf");

    @Test
    public void savedProfileGetsEachTemplateFromItsCard() throws Exception {
        // As the form leaves it: the PDF written at save time in the current template, its path stored.
        Profile meena = profile("Meena", "05/11/1990", "");
        // writePdf returns the file, and its path is stored on the row, so each card menu tap
        // rewrites this same file.
        meena.pdfPath = PdfFileHelper.writePdf(RuntimeEnvironment.getApplication(), meena).getPath();
        store(meena);
        MainActivity activity = launchMain();
        assertEquals("the card's photo is read", "0", activity.profiles.get(0).noImage);
        File pdf = new File(meena.pdfPath);
        List<Integer> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tapCardMenu(activity, 0, TEMPLATES[i]);
            assertEquals("v" + (i + 1), AppUtils.getPdfVersion(activity));
            byte[] bytes = Files.readAllBytes(pdf.toPath());
            // ISO-8859-1 maps each byte to one char, so the binary file can be searched for its
            // PDF markers as text.
            String text = new String(bytes, StandardCharsets.ISO_8859_1);
            assertTrue("v" + (i + 1), text.startsWith("%PDF-") && text.contains("\nxref\n")
                    && text.contains("\ntrailer\n") && bytes.length > 20000);
            // Each template's hash is kept; five distinct hashes below show that no two templates
            // drew the same file.
            pages.add(Arrays.hashCode(bytes));
            assertViews(activity, shadowOf(activity).getNextStartedActivity());
        }
        assertEquals("each template draws its own page", 5, new HashSet<>(pages).size());

        // Share writes the file afresh in the template chosen in the drawer, then sends it.
        AppUtils.setPdfVersion(activity, "v1");
        tapCardMenu(activity, 0, R.id.action_share);
        // Share starts two activities, and only the chooser, the latest one, is checked here.
        Intent send = sent(shadowOf(activity).getNextStartedActivity());
        assertEquals(MEENA_URI, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Meena", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Matching the v1 hash shows that share rewrote the file after the v5 tap had left it in
        // the fifth template.
        assertEquals(pages.get(0), (Integer) Arrays.hashCode(Files.readAllBytes(pdf.toPath())));
    }

    @Test
    public void shareSendsTheWrittenPdf() {
        store(profile("Meena", "05/11/1990", ""));
        MainActivity activity = launchMain();
        tapCardMenu(activity, 0, R.id.action_share);
        // The writer opens the new file, then the card menu shares it (the latest start comes first).
        Intent send = sent(shadowOf(activity).getNextStartedActivity());
        assertViews(activity, shadowOf(activity).getNextStartedActivity());
        assertEquals(MEENA_URI, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The file is found in the PDF folder by the name-and-birth-date pattern, since the stored
        // row has no path.
        assertTrue(new File(AppUtils.getPdfFolder(), "Meena_05111990.pdf").length() > 20000);
    }

    @Test
    public void deleteAfterConfirmationRemovesRowAndCard() {
        store(profile("Meena", "05/11/1990", ""));
        store(profile("Ravi", "01/02/1991", ""));
        MainActivity activity = launchMain();
        assertEquals(2, activity.recyclerView.getChildCount());

        tapCardMenu(activity, 0, R.id.action_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.delete_confirm_message), shadowOf(dialog).getMessage().toString());
        // Cancelling leaves both rows; storedNames reads the table directly, so the list view is
        // not what is checked here.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, storedNames(activity).size());

        tapCardMenu(activity, 0, R.id.action_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.delete_complete_message), ShadowToast.getTextOfLatestToast());
        // Card 0 was the first profile stored here, so the other one is what remains in the table
        // and on screen.
        assertEquals(Arrays.asList("Ravi"), storedNames(activity));
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Ravi", ((TextView) activity.recyclerView.getChildAt(0).findViewById(R.id._vName)).getText().toString());
    }

    @Test
    public void profileWithoutBirthDateGivesNoFile() {
        store(profile("Meena", "", ""));
        MainActivity activity = launchMain();
        // Drops the intents started during launch, so a null below means the tapped item started
        // nothing.
        shadowOf(activity).clearNextStartedActivities();
        for (int item : new int[]{R.id.action_pdf1, R.id.action_pdf2, R.id.action_pdf3, R.id.action_pdf4,
                R.id.action_pdf5, R.id.action_share}) {
            tapCardMenu(activity, 0, item);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        String[] files = new File(AppUtils.getPdfFolder()).list();
        // With no birth date, no file is written; the folder may not exist, so list() can return
        // null.
        assertTrue(files == null || files.length == 0);
    }

    /** Text and empty values that the writers take, and a null dhosam list, still give each template's PDF. */
    @Test
    public void textAndEmptyValuesStillGiveEveryTemplate() {
        Profile meena = profile("Meena", "05/11/1990", "");
        meena.year = "Vikari";
        meena.month = "5";
        meena.day = "";
        meena.lagnam = "Kanni";
        store(meena);
        MainActivity activity = launchMain();
        for (int item : TEMPLATES) {
            tapCardMenu(activity, 0, item);
            assertViews(activity, shadowOf(activity).getNextStartedActivity());
        }
        // The null dhosam list is set only on the object, and each template is then written with
        // it directly through PdfFileHelper.
        meena.dhosamList = null;
        File pdf = new File(AppUtils.getPdfFolder(), "Meena_05111990.pdf");
        for (int i = 1; i <= 5; i++) {
            // delete() must succeed, so each round relies on the file left by the round before;
            // the first round relies on the menu loop above.
            assertTrue(pdf.delete());
            AppUtils.setPdfVersion(activity, "v" + i);
            PdfFileHelper.writePdf(activity, meena);
            assertTrue("v" + i, pdf.exists());
        }
    }

    /** An empty star, rasi, lagnam or dasa planet prints as none, as "0" does. */
    @Test
    public void emptyCodesPrintAsNone() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 1; i <= 5; i++) {
            AppUtils.setPdfVersion(app, "v" + i);
            Profile none = profile("Meena", "05/11/1990", "");
            none.star = none.rasi = none.lagnam = none.planet = "0";
            Profile empty = profile("Meena", "05/11/1990", "");
            empty.star = empty.rasi = empty.lagnam = empty.planet = "";
            // Both profiles have the same name and birth date, and so the same file; the expected
            // bytes are read before the second write replaces it.
            byte[] expected = Files.readAllBytes(PdfFileHelper.writePdf(app, none).toPath());
            assertArrayEquals("v" + i, expected, Files.readAllBytes(PdfFileHelper.writePdf(app, empty).toPath()));
        }
    }

    /** A PDF that cannot be drawn or written is reported, and nothing is opened or shared. */
    @Test
    public void failedPdfOpensNothing() throws IOException {
        // A dhosam list cut short cannot be drawn; an earlier PDF of the profile is still there.
        File old = new File(AppUtils.getPdfFolder(), "Meena_05111990.pdf");
        old.getParentFile().mkdirs();
        // The earlier file holds three bytes that are not a PDF, and its path is stored on the
        // row.
        Files.write(old.toPath(), "old".getBytes(StandardCharsets.ISO_8859_1));
        Profile meena = profile("Meena", "05/11/1990", old.getPath());
        // Two flags, where the other profiles carry six.
        meena.dhosamList = "0,1";
        store(meena);
        // A folder stands where Ravi's PDF would be written.
        store(profile("Ravi", "01/02/1991", ""));
        // mkdir returns true only if the folder was created, so the path was free until now.
        assertTrue(new File(AppUtils.getPdfFolder(), "Ravi_01021991.pdf").mkdir());
        MainActivity activity = launchMain();
        shadowOf(activity).clearNextStartedActivities();
        for (int item : new int[]{R.id.action_pdf1, R.id.action_pdf2, R.id.action_pdf3, R.id.action_pdf4,
                R.id.action_pdf5, R.id.action_share}) {
            for (int card = 0; card < 2; card++) {
                // Reset before every tap, so the toast read below comes from that tap and not from
                // an earlier one.
                ShadowToast.reset();
                tapCardMenu(activity, card, item);
                assertNull(shadowOf(activity).getNextStartedActivity());
                // Checked with startsWith, since the error text may be followed by more; both
                // cards must report it, one failing in drawing and one in writing.
                assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.pdf_generate_error)));
            }
        }
    }

    /** The dhosam text the writers print: flag 0 "0", then one name per set flag (comment examples). */
    @Test
    public void dhosamFlagsNameTheirDhosams() {
        // Dhosam flags "0,1,0,0,1,0" give the chevvai and sooriya names on two lines.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.chevvai_dhosam) + "\n" + app.getString(R.string.sooriya_dhosam),
                new BiodataPdfWriter(app).buildDhosamText("0,1,0,0,1,0"));
    }

    /** A profile with a photo, header lines, both charts and dhosams. */
    private static Profile profile(String name, String dob, String pdfPath) {
        // Chart cells hold several entries separated by newlines; dhosamList holds six
        // comma-separated flags.
        Profile p = new Profile();
        p.name = name;
        p.dob = dob;
        p.pdfPath = pdfPath;
        p.phone = "9876543210";
        p.time = "10:30 AM";
        p.imageurl = photo();
        p.house1 = "Sri Ganesha Thunai";
        p.house2 = "Marriage Biodata";
        p.house3 = "Madurai";
        p.star = "4";
        p.rasi = "2";
        p.lagnam = "1";
        p.rasilagnam = "1";
        p.amsaLagnam = "3";
        p.r1 = "1";
        p.r4 = "2\n3";
        p.r7 = "4\n5\n6";
        p.r10 = "7\n8\n0\n1";
        p.amsa3 = "2\n5";
        p.amsa9 = "1\n4\n6";
        p.dhosamList = "0,1,0,0,1,0";
        return p;
    }

    private static String photo() {
        // The JPEG is written once into the app's files folder, and its path is reused by later
        // calls.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(150, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(200, 120, 60));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return file.getPath();
    }

    private static void store(Profile p) {
        // The test expects insertProfile to return an empty string; any other value fails it.
        assertEquals("", new ProfileDatabaseHelper(RuntimeEnvironment.getApplication()).insertProfile(p, false));
    }

    /** Taps the overflow of card `card`, then the item of the PopupMenu it shows. */
    private static void tapCardMenu(MainActivity activity, int card, int item) {
        activity.recyclerView.getChildAt(card).findViewById(R.id.overflow).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void assertViews(MainActivity activity, Intent view) {
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals(MEENA_URI, view.getData());
        // The read-grant bit must be set so that the receiving app may read the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening the URI through the content resolver and reading its first five bytes shows that
        // it resolves to a PDF.
        try (InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            byte[] head = new byte[5];
            assertEquals(5, in.read(head));
            assertEquals("%PDF-", new String(head, StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent sent(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser; the SEND intent it wraps is returned for further checks.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        return send;
    }

    private static List<String> storedNames(MainActivity activity) {
        List<String> names = new ArrayList<>();
        // An empty name search returns every row, so this lists the whole table.
        try (Cursor c = new ProfileDatabaseHelper(activity).searchByName("")) {
            while (c.moveToNext()) names.add(c.getString(c.getColumnIndex("name")));
        }
        return names;
    }
}

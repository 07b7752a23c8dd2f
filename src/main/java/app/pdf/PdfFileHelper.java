/*
 * Chooses the PDF writer by the template saved in preferences and hands the written file to other
 * apps. viewPdf and sharePdf first decide which file to use, through writePdf when a profile is
 * given and from the path otherwise. They then turn the file into a content URI under the package
 * name plus ".provider" and grant the receiving app read access to that URI only.
 */
package app.pdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

import java.io.File;

import app.util.AppUtils;

/**
 * Writes a profile's PDF in the current template, and opens or shares a PDF through the app's
 * FileProvider. The path must lie in a folder the provider covers, or getUriForFile throws.
 */
public class PdfFileHelper {

    /**
     * Writes the profile's PDF in the stored template without opening it. A writer that failed
     * tells the user and gives null; an unknown template writes nothing and gives null.
     */
    public static File writePdf(Context context, Profile profile) {
        File file = null;
        String pdfVersion = AppUtils.getPdfVersion(context);
        // The values tested are the ones ActivityFormat stores. getPdfVersion's default "v2" lands
        // in the second branch, so a user who never chose a template gets BiodataPdfWriter2.
        if (pdfVersion.equals("v1")) {
            file = new BiodataPdfWriter(context).generatePdf(profile, false);
        } else if (pdfVersion.equals("v2")) {
            file = new BiodataPdfWriter2(context).generate(profile, false);
        } else if (pdfVersion.equals("v3")) {
            file = new BiodataPdfWriter3(context).generatePdf(profile, false);
        } else if (pdfVersion.equals("v4")) {
            file = new BiodataPdf(context).generatePdf(profile, false);
        } else if (pdfVersion.equals("v5")) {
            file = new BiodataPdf2(context).generatePdf(profile, false);
        }
        return file;
    }

    /**
     * Opens the file in a PDF viewer with a read grant, as the writers' own openPdf methods do.
     * With a profile, its PDF is first written afresh in the current template, and nothing is
     * opened when that fails; with null, the file is opened as it is.
     */
    public static void viewPdf(Context context, String path, Profile profile) {
        // When profile is non-null, the path argument is not used at all.
        File file = profile != null ? writePdf(context, profile) : new File(path);
        if (file == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // NEW_TASK lets this start an activity when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without this grant the viewer receives a URI it is not allowed to open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.no_application_found_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the file to any app that takes a PDF, through the system chooser. With a profile,
     * its PDF is first written afresh in the current template (nothing is shared when that fails)
     * and its name is the subject; the profile may be null.
     */
    public static void sharePdf(Context context, String path, Profile profile) {
        // As in viewPdf, the path matters only when profile is null.
        File file = profile != null ? writePdf(context, profile) : new File(path);
        if (file == null) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (profile != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, profile.name);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Only the chooser is started, and it is a system screen, so the start reaches it even
        // when no app accepts a PDF; the choice of app is left to the user there.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_pdf_title)));
    }
}

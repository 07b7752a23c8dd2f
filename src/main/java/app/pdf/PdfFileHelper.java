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

/**
 * Opens or shares a PDF that is already written, through the app's FileProvider. The path must
 * lie in a folder the provider covers, or getUriForFile throws.
 */
public class PdfFileHelper {

    /**
     * Opens the file in a PDF viewer with a read grant, as the writers' own openPdf methods do.
     * The profile is not needed and may be null.
     */
    public static void viewPdf(Context context, String path, Profile profile) {
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // NEW_TASK lets this start an activity when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, context.getString(R.string.no_application_found_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the file to any app that takes a PDF, through the system chooser. With a profile,
     * its name is the subject; the profile may be null.
     */
    public static void sharePdf(Context context, String path, Profile profile) {
        Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        if (profile != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, profile.name);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_pdf_title)));
    }
}

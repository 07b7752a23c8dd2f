/*
 * Handles selections in the navigation view's menu. When a listener is set, it is treated as
 * MainActivity, and the item id picks an action: opening app screens, the rate links, backup or
 * restore, a feedback email, a share chooser, a language chooser or the privacy page. After any
 * item, matched or not, MainActivity.animateBanner runs and the selection is reported as handled.
 * With no listener nothing happens and false is returned. Menu mode changes are ignored.
 */
package com.google.android.material.navigation;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import app.pdf.LanguageDialogListener;

import app.util.AppUtils;

import com.elsalin.biodata.ActivityFormat;
import com.elsalin.biodata.ActivityPorutham;
import com.elsalin.biodata.AppInfo;
import com.elsalin.biodata.MainActivity;
import com.elsalin.biodata.R;

/**
 * Listen for navigation events.
 */

public class NavigationMenuCallback implements MenuBuilder.Callback{

    public final NavigationView navigationView;

    public NavigationMenuCallback(NavigationView navigationView){

        this.navigationView = navigationView;
    }
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        // Read on every selection, so a listener set or cleared on the view takes effect on the
        // next tap.
        NavigationView.OnNavigationItemSelectedListener listener = navigationView.listener;
        if (listener != null) {
            // This assumes the listener is always MainActivity; any other listener type throws
            // ClassCastException here.
            MainActivity ma = (MainActivity) listener;
            switch (menuItem.getItemId()) {
                // CLEAR_TOP brings an ActivityFormat already in the task to the front and finishes
                // the activities above it, instead of stacking a second copy.
                case R.id.action_pdftemplate:
                    try {
                        // Failures to start this screen are only logged, and the menu event still
                        // counts as handled.
                        ma.startActivity(new Intent(ma.getApplicationContext(), ActivityFormat.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    } catch (Exception e) {
                        Log.e("Biodata", e.getMessage());
                    }
                    break;
                case R.id.action_porutham:
                    // Built from MainActivity's context field, while the template case uses the
                    // application context.
                    ma.startActivity(new Intent(ma.context, ActivityPorutham.class));
                    break;

                case R.id.action_rateapp:
                    try {
                        // The web store link is tried first; the market link only when nothing
                        // handles it, then a toast if neither opens.
                        ma.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + ma.getPackageName())));
                    } catch (ActivityNotFoundException error) {
                        try {
                            ma.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + ma.getPackageName())));
                        } catch (ActivityNotFoundException error1) {
                            Toast.makeText(ma, "You don't have any app that can open this link", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case R.id.action_backup:
                    // true asks for a backup and false, below, for a restore; both go through the
                    // same MainActivity method.
                    ma.backupOrRestore(true);
                    break;
                case R.id.action_restore:
                    ma.backupOrRestore(false);
                    break;
                case R.id.action_feedback:
                    // ACTION_SENDTO with a mailto URI is answered only by apps that handle that
                    // scheme, and the chooser is shown each time; the body starts empty.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@vendor.example"));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");

                    ma.startActivity(Intent.createChooser(emailIntent, "Sending Feedback"));
                    break;
                case R.id.action_appinfo:
                    ma.startActivity(new Intent(ma.context, AppInfo.class));
                    break;
                case R.id.action_privacypolicy:
                    ma.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/mobileapps/biodata/privacypolicy.html")));
                    break;
                case R.id.action_shareapp:
                    // The share text resource is a format string. String.format puts the package
                    // name into its placeholder, so the message always names this app.
                    Intent e = new Intent(Intent.ACTION_SEND);
                    e.setType("text/plain");
                    //Share app subject
                    e.putExtra(Intent.EXTRA_SUBJECT, ma.getResources().getString(R.string.share_app_subject));
                    //Share app text
                    e.putExtra(Intent.EXTRA_TEXT, String.format(ma.getResources().getString(R.string.share_app_text), ma.getApplication().getPackageName()));
                    ma.startActivity(Intent.createChooser(e, "Share app via"));
                    break;
                case R.id.action_language:
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(ma);
                        builder.setTitle(ma.getString(R.string.chooseLanguage));
                        // This Configuration is built empty and holds none of the current settings
                        // except the locale copied into it below.
                        Configuration conf = new Configuration();
                        String[] items = new String[]{ma.getString(R.string.tamil), ma.getString(R.string.telugu), ma.getString(R.string.kannadam), ma.getString(R.string.malayalam), "English"};
                        // The index must follow the order of the items array; an unmatched
                        // language code selects the first entry.
                        int defaultItem = AppUtils.getLanguage(ma).equals("te") ? 1 : AppUtils.getLanguage(ma).equals("kn") ? 2
                                : AppUtils.getLanguage(ma).equals("ml") ? 3 : AppUtils.getLanguage(ma).equals("en") ? 4 : 0;

                        // For example, a stored "ml" gives index 3 and checks Malayalam, while
                        // "ta" or any other code gives 0 and checks the first item. The chosen
                        // index goes to LanguageDialogListener.
                        builder.setSingleChoiceItems(items, defaultItem, new LanguageDialogListener(ma));

                        // Only the current locale is copied into a fresh Configuration before it
                        // is passed on; from Android N the first locale in the list is used.
                        Configuration current_config = ma.getResources().getConfiguration();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            conf.locale = current_config.getLocales().get(0);
                        } else {
                            //noinspection deprecation
                            conf.locale = current_config.locale;
                        }
                        // Called directly on the activity with the locale already in use, before
                        // the dialog is shown.
                        ma.onConfigurationChanged(conf);
                        // A failure anywhere while building or showing the dialog is logged, and
                        // the item still counts as handled.
                        builder.create().show();
                    } catch (Exception error) {
                        Log.e("Biodata", error.getMessage());
                    }
                    break;
            }
            // This runs after every item, including ids no case matches, and returning true marks
            // the selection as handled.
            ma.animateBanner();
            return true;
        }

        // Without a listener the selection is left unhandled.
        return false;
    }

    /**
     * Required by MenuBuilder.Callback; mode changes need no handling here.
     */
    @Override
    public void onMenuModeChange(MenuBuilder menu) {

    }
}

/*
 * Fills the app-info screen. The title and app name come from string resources, and the version
 * line formats the installed version name and code into appinfo_version.
 */
package com.elsalin.biodata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import app.pdf.BaseActivity;

/**
 * Shows the app's name and its installed version.
 */
public class AppInfo extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_info);
        setTitle(R.string.nav_appinfo);

        ((TextView) findViewById(R.id.info_app_name)).setText(R.string.app_name);
        try {
            // Version name and code as the package manager reports them for this package.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            ((TextView) findViewById(R.id.info_version)).setText(getString(R.string.appinfo_version, info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the error is only logged, and the version view keeps whatever text the
            // layout gives it.
            Log.e("Biodata:appinfo", e.getMessage());
        }
    }
}

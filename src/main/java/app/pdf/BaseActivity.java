/*
 * Gives every screen that extends it the stored interface language, by setting the locale on the
 * activity's resources inside onCreate before the framework's own setup runs.
 */
package app.pdf;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;

/**
 * Superclass of the app's screens. The language saved under the preference key "ta" is applied
 * before the screen is built, so a choice made in the drawer survives a new launch.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs after MainActivity has set its theme and before any layout is inflated.
        AppUtils.applyLocale(this, AppUtils.getLanguage(this));
        super.onCreate(savedInstanceState);
    }
}

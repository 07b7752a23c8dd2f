// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat): an Activity whose toolbar
// becomes its action bar, done with the platform's own toolbar action bar, and the drawer
// toggle's delegate provider.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity implements ActionBarDrawerToggle.DelegateProvider {
    private ActionBar supportActionBar;

    // The toolbar shows the options menu and the home button, whose tap reaches
    // onOptionsItemSelected with android.R.id.home. The window must have no action bar.
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    // The toolbar set by setSupportActionBar, or the window's own action bar; null if none.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new ActionBar(bar);
        }
        return supportActionBar;
    }

    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return new ActionBarDrawerToggle.Delegate() {
            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                android.app.ActionBar bar = getActionBar();
                if (bar != null) {
                    bar.setHomeAsUpIndicator(upDrawable);
                    bar.setHomeActionContentDescription(contentDescRes);
                }
            }

            @Override
            public boolean isNavigationVisible() {
                android.app.ActionBar bar = getActionBar();
                return bar != null && (bar.getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0;
            }
        };
    }
}

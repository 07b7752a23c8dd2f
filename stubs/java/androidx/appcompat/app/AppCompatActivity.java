// Stand-in for androidx.appcompat.app.AppCompatActivity (appcompat): an Activity whose toolbar
// becomes its action bar (y = setSupportActionBar, u = getSupportActionBar), done with the
// platform's own toolbar action bar, and the drawer toggle's delegate provider.
// It declares no public or protected field: MainActivity's b.… and c.… names must stay packages.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity implements b.b.c.b_2.DelegateProvider {
    private b.b.c.a supportActionBar;

    // setSupportActionBar: the toolbar shows the options menu and the home button, whose tap
    // reaches onOptionsItemSelected with android.R.id.home. The window must have no action bar.
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    // getSupportActionBar: the toolbar set by y(), or the window's own action bar; null if none.
    public b.b.c.a u() {
        ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (supportActionBar == null || supportActionBar.bar != bar) {
            supportActionBar = new b.b.c.a(bar);
        }
        return supportActionBar;
    }

    @Override
    public b.b.c.b_2.Delegate getDrawerToggleDelegate() {
        return new b.b.c.b_2.Delegate() {
            @Override
            public void a(Drawable upDrawable, int contentDescRes) {
                ActionBar bar = getActionBar();
                if (bar != null) {
                    bar.setHomeAsUpIndicator(upDrawable);
                    bar.setHomeActionContentDescription(contentDescRes);
                }
            }

            @Override
            public boolean b() {
                ActionBar bar = getActionBar();
                return bar != null && (bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
            }
        };
    }
}

// Stand-in for androidx.appcompat.app.ActionBar (renamed b.b.c.a), the type AppCompatActivity.u()
// returns: the four calls MainActivity makes, passed to the activity's action bar.
package b.b.c;

import android.app.ActionBar;

public class a {
    public final ActionBar bar;

    public a(ActionBar bar) {
        this.bar = bar;
    }

    // setDisplayShowTitleEnabled
    public void n(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    // setHomeButtonEnabled
    public void r(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    // setDisplayHomeAsUpEnabled
    public void m(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    // setHomeAsUpIndicator
    public void p(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }
}

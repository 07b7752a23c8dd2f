// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle (renamed b.b.c.b_2): ties the START
// drawer of a DrawerLayout to the action bar's home button. Fields a..f and e(float), f() carry
// the names MainActivity uses; it listens to the drawer through DrawerLayout.x.
package b.b.c;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import b.b.e.a.d_2;

public class b_2 implements DrawerLayout.DrawerListener {

    // ActionBarDrawerToggle.Delegate: a = setActionBarUpIndicator, b = isNavigationVisible
    public interface Delegate {
        void a(Drawable upDrawable, int contentDescRes);

        boolean b();
    }

    public interface DelegateProvider {
        Delegate getDrawerToggleDelegate();
    }

    public final Delegate a;           // the activity's delegate
    public final DrawerLayout b;       // the drawer layout
    public final d_2 c_4;              // the arrow drawable
    public final int d;                // content description while closed ("open")
    public final int e;                // content description while open ("close")
    public boolean f;                  // warned that home-as-up is not enabled

    public b_2(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
               int closeDrawerContentDescRes) {
        this.a = ((DelegateProvider) activity).getDrawerToggleDelegate();
        this.b = drawerLayout;
        this.c_4 = new d_2(activity);
        this.d = openDrawerContentDescRes;
        this.e = closeDrawerContentDescRes;
    }

    // setPosition: 1 = open, 0 = closed
    public void e(float position) {
        if (position == 1f) {
            c_4.setVerticalMirror(true);
        } else if (position == 0f) {
            c_4.setVerticalMirror(false);
        }
        c_4.setProgress(position);
    }

    // toggle: opens or closes the START drawer
    public void f() {
        View drawer = b.d(Gravity.START);
        if (drawer != null && b.m(drawer)) {
            b.closeDrawer(Gravity.START);
        } else {
            b.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        e(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        e(0f);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}

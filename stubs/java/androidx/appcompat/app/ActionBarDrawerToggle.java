// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle: ties the START drawer of a
// DrawerLayout to the action bar's home button; it listens to the drawer through
// DrawerLayout.mListeners.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    public interface Delegate {
        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);

        boolean isNavigationVisible();
    }

    public interface DelegateProvider {
        Delegate getDrawerToggleDelegate();
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public final DrawerArrowDrawable mSlider;
    public final int mOpenDrawerContentDescRes;   // content description while closed
    public final int mCloseDrawerContentDescRes;  // content description while open
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes,
                                 int closeDrawerContentDescRes) {
        // Throws ClassCastException for an activity that is not a DelegateProvider, where
        // appcompat falls back to the framework action bar.
        this.mActivityImpl = ((DelegateProvider) activity).getDrawerToggleDelegate();
        this.mDrawerLayout = drawerLayout;
        this.mSlider = new DrawerArrowDrawable(activity);
        this.mOpenDrawerContentDescRes = openDrawerContentDescRes;
        this.mCloseDrawerContentDescRes = closeDrawerContentDescRes;
    }

    // 1 = open, 0 = closed
    public void setPosition(float position) {
        if (position == 1f) {
            mSlider.setVerticalMirror(true);
        } else if (position == 0f) {
            mSlider.setVerticalMirror(false);
        }
        mSlider.setProgress(position);
    }

    // Opens or closes the START drawer.
    public void toggle() {
        View drawer = mDrawerLayout.findDrawerWithGravity(Gravity.START);
        // There is no lock-mode check here, unlike appcompat, whose toggle leaves a locked drawer
        // as it is.
        if (drawer != null && mDrawerLayout.isDrawerOpen(drawer)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Content descriptions are never applied here, unlike appcompat.
        setPosition(1f);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}

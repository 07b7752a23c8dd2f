/*
 * Layout-change listener for a bar that keeps the bar and ignores every layout change.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BarLayoutListener implements BaseTransientBottomBar.OnLayoutChangeListener {
    public final BaseTransientBottomBar bar;

    public BarLayoutListener(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onLayoutChange (View view, int left, int top, int right, int bottom) {

    }
}

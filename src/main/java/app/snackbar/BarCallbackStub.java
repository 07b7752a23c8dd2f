/*
 * Attach-state listener for a bar that keeps the bar and reacts to neither event.
 */
package app.snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BarCallbackStub implements BaseTransientBottomBar.OnAttachStateChangeListener {

    public final BaseTransientBottomBar bar;

    public BarCallbackStub(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onViewAttachedToWindow (View v) {

    }

    @Override
    public void onViewDetachedFromWindow (View v) {

    }
}

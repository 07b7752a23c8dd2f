/*
 * Recomputes on every global layout whether the navigation view draws its top and bottom inset
 * foregrounds. The top choice comes from the view's position on screen and is also pushed into the
 * presenter's status-bar flag and top padding. The bottom choice needs the hosting activity's
 * content view and navigation bar colour.
 */
package com.google.android.material.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

public class InsetScrimsListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final NavigationView navigationView;

    public InsetScrimsListener(NavigationView nv){
        this.navigationView = nv;
    }
    @Override
    public void onGlobalLayout() {
        // Reuses the view's tmpLocation array as the output buffer; index 1 receives the screen y.
        navigationView.getLocationOnScreen(navigationView.tmpLocation);
        // The top inset foreground is drawn only when the view's top edge sits at screen y 0.
        boolean shouldDrawTopInsetForeground = navigationView.tmpLocation[1] == 0;
        // The flag is written and the padding updated only when the value changes, not on every
        // layout pass.
        if (navigationView.presenter.isBehindStatusBar != shouldDrawTopInsetForeground) {
            navigationView.presenter.isBehindStatusBar = shouldDrawTopInsetForeground;
            navigationView.presenter.updateTopPadding();
        }
        // Unlike the presenter update, this is set on every pass.
        navigationView.setDrawTopInsetForeground(shouldDrawTopInsetForeground);
        Activity activity = null;
        // Unwraps ContextWrapper layers to reach the hosting Activity; if there is none, the
        // bottom setting stays as it was.
        for (Context context = navigationView.getContext();
             context instanceof ContextWrapper;
             context = ((ContextWrapper) context).getBaseContext()) {
            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }
        }
        if (activity != null) {
            // The view must fill the content height, and the navigation bar colour must not be
            // fully transparent.
            boolean shouldDrawBottomInsetForeground =
                    activity.findViewById(android.R.id.content).getHeight() == navigationView.getHeight()
                    && Color.alpha(activity.getWindow().getNavigationBarColor()) != 0;
            // For example, a view shorter than the content area, or a navigation bar colour with
            // alpha 0, turns the bottom foreground off.
            navigationView.setDrawBottomInsetForeground(shouldDrawBottomInsetForeground);
        }
    }
}

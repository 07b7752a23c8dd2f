/*
 * Pads a navigation bar view by the system window insets on its bottom and side edges, using start
 * and end so that right-to-left layouts are handled. The top padding stays as it is in the given
 * state.
 */
package com.google.android.material.navigation;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.internal.ViewUtils;

/**
 * Applies window insets as relative padding, adding them to the values held in the given state.
 */
public class NavigationBarInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, ViewUtils.RelativePadding initialState) {
        // The state fields are changed in place, so each call adds to whatever earlier calls
        // added.
        initialState.bottom = initialState.bottom + insets.getSystemWindowInsetBottom();
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        int leftDiff = insets.getSystemWindowInsetLeft();
        int rightDiff = insets.getSystemWindowInsetRight();

        // In right-to-left layouts the start edge is on the right, so the two side values swap
        // before being added to start and end.
        initialState.start = initialState.start + (isRtl ? rightDiff : leftDiff);
        initialState.end = initialState.end + (isRtl ? leftDiff : rightDiff);
        // Top comes straight from the state, so a top inset never changes the padding.
        view.setPaddingRelative(initialState.start, initialState.top, initialState.end, initialState.bottom);

        // The insets are returned unconsumed, for the caller to pass on.
        return insets;
    }

    public NavigationBarInsetsListener(NavigationBarView view) {}
}

// Stand-in for com.google.android.material.navigation.NavigationBarView: only the type, which
// NavigationBarInsetsListener's constructor takes. Compile-only: no screen uses a navigation bar.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Not abstract here, unlike the library's class.
 */
public class NavigationBarView extends FrameLayout {

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material):
// an image button that hides and shows. Renamed members as MainActivity uses them:
// i(listener, fromUser) = hide, o(listener, fromUser) = show (no animation).
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public abstract static class OnVisibilityChangedListener {
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // hide: GONE when the user caused it, else INVISIBLE
    public void i(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(fromUser ? GONE : INVISIBLE);
    }

    // show
    public void o(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
    }
}

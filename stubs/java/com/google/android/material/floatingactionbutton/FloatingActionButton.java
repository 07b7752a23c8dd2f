// Stand-in for com.google.android.material.floatingactionbutton.FloatingActionButton (Material):
// an image button that hides and shows (no animation).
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

    // GONE when the user caused it, else INVISIBLE
    public void hide(OnVisibilityChangedListener listener, boolean fromUser) {
        // The listener is never called and nothing animates, unlike the library, which animates
        // and then tells the listener through onHidden.
        setVisibility(fromUser ? GONE : INVISIBLE);
    }

    public void show(OnVisibilityChangedListener listener, boolean fromUser) {
        setVisibility(VISIBLE);
    }
}

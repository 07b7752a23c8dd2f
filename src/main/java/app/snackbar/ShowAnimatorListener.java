/*
 * Listens to the bar's show animation and, once it finishes, tells the bar it is fully on screen;
 * the other callbacks keep AnimatorListenerAdapter's empty bodies.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Reports the bar as shown when the fade-in ends. The fade mode leaves the content alone, so only
 * the end of the animation is handled.
 */
public class ShowAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public ShowAnimatorListener(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd (Animator animator) {
        // A cancelled animation also ends, so the bar is reported as shown in that case too.
        bar.onViewShown ();
    }
}

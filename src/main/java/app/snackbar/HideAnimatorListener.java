/*
 * Animator listener for the bar's exit. When the animation starts, the message and any visible
 * action button fade out at once. When it ends, the bar is reported hidden with the dismiss event
 * given at construction.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    /**
     * The dismiss reason, passed unchanged to onViewHidden.
     */
    public final int event;
    public final BaseTransientBottomBar bar;

    public HideAnimatorListener(BaseTransientBottomBar bar, int event){
        this.bar = bar;
        this.event = event;
    }

    @Override
    public void onAnimationStart (Animator animator) {
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.contentViewCallback;

        contentLayout.messageView.setAlpha(1f);
        // No delay, so the content is gone within 180 ms of the exit starting.
        contentLayout.messageView.animate().alpha(0f)
                .setDuration(180)
                .setStartDelay(0)
                .start();

        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(1f);
            contentLayout.actionView.animate().alpha(0f)
                    .setDuration(180)
                    .setStartDelay(0)
                    .start();
        }
    }

    @Override
    public void onAnimationEnd (Animator animator) {
        bar.onViewHidden (event);
    }
}

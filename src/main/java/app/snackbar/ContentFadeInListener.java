/*
 * Animator listener for the bar's slide-in. When the slide starts, the message text fades in and
 * so does the action button if it is visible. When the slide ends, the bar is told it is shown.
 */
package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class ContentFadeInListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public ContentFadeInListener(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onAnimationStart (Animator animator) {
        // The bar's content callback must be a SnackbarContentLayout, or this cast throws.
        final SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.contentViewCallback;

        contentLayout.messageView.setAlpha(0f);
        // The 70 ms delay lets the slide start before the text appears; the fade ends 250 ms after
        // the start, in step with the 250 ms slide.
        contentLayout.messageView.animate().alpha(1f)
                .setDuration(180)
                .setStartDelay(70)
                .start();

        // A hidden action view is left untouched.
        if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
            contentLayout.actionView.setAlpha(0f);
            contentLayout.actionView.animate().alpha(1f)
                    .setDuration(180)
                    .setStartDelay(70)
                    .start();
        }
    }

    @Override
    public void onAnimationEnd (Animator animator) {
        bar.onViewShown ();
    }
}

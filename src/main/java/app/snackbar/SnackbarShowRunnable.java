/*
 * Starts the bar's entrance animation once its view exists. In fade mode, alpha goes from 0 to 1
 * and scale from 0.8 to 1 together over 150 ms. In any other mode, the view slides up from below
 * its final place to offset 0 over 250 ms while ContentFadeInListener fades in the content and
 * reports the bar shown at the end.
 */
package app.snackbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import app.anim.AnimInterpolators;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarShowRunnable implements Runnable {

    public final BaseTransientBottomBar bar;

    public SnackbarShowRunnable(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void run() {
        // Returns early if the view is gone before this runs.
        if (bar.view == null) {
            return;
        }
        // Made visible only if the view is attached to a parent.
        if (bar.view.getParent () != null) {
            bar.view.setVisibility (View.VISIBLE);
        }

        if (bar.view.getAnimationMode () == BaseTransientBottomBar.ANIMATION_MODE_FADE) {
            ValueAnimator alphaAnimator =
                    ValueAnimator.ofFloat(0f, 1f);
            alphaAnimator.setInterpolator(AnimInterpolators.LINEAR_INTERPOLATOR);
            alphaAnimator.addUpdateListener(new AlphaUpdateListener(bar));

            ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
            scaleAnimator.setInterpolator(AnimInterpolators.FAST_OUT_SLOW_IN_INTERPOLATOR);
            scaleAnimator.addUpdateListener(new ScaleUpdateListener(bar));

            AnimatorSet set = new AnimatorSet();
            set.playTogether(alphaAnimator, scaleAnimator);
            set.setDuration(150);
            set.addListener(new ShowAnimatorListener(bar));
            set.start();
        } else {
            final int startTranslationY = bar.getTranslationYBottom();
            // Moved to the start offset before the animator runs, so the view is not drawn for a
            // frame at its final place.
            bar.view.setTranslationY(startTranslationY);
            ValueAnimator animator = new ValueAnimator();
            animator.setIntValues (startTranslationY, 0);
            animator.setInterpolator (AnimInterpolators.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
            animator.setDuration (250);
            animator.addListener (new ContentFadeInListener(bar));
            animator.addUpdateListener(new TranslationUpdateListener(bar, startTranslationY));
            animator.start();
        }
    }
}

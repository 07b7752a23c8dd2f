/*
 * Moves the bar view vertically to each animated integer value and remembers the last value
 * applied.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public int lastTranslation;
    public final BaseTransientBottomBar bar;

    public SlideUpdateListener(BaseTransientBottomBar bar){
        this.bar = bar;
        lastTranslation = 0;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animator) {
        // Unboxing needs an animator built with int values; a float animator would throw here.
        int nowTranslation = (int) animator.getAnimatedValue ();
        bar.view.setTranslationY (nowTranslation);
        lastTranslation = nowTranslation;
    }
}

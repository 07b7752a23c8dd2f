/*
 * Moves the bar view vertically to each animated integer value during the slide-in. It starts from
 * the given offset and records the last value applied.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public int lastTranslation;
    public final int startTranslation;
    public final BaseTransientBottomBar bar;

    public TranslationUpdateListener(BaseTransientBottomBar bar, int startTranslation){
        this.bar = bar;
        this.startTranslation = startTranslation;
        // Seeded with the start offset, so it is valid even before the first update.
        this.lastTranslation = startTranslation;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animator) {
        // Needs an int-valued animator, like the one SnackbarShowRunnable builds from the start
        // offset to 0.
        int nowTranslation = (int) animator.getAnimatedValue ();
        bar.view.setTranslationY (nowTranslation);
        lastTranslation = nowTranslation;
    }
}

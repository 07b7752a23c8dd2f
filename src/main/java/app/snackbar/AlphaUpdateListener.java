/*
 * Applies each animated float value to the bar view's alpha during a fade.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseTransientBottomBar bar;

    public AlphaUpdateListener(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animation) {
        // The cast needs an animator built from float values, as in SnackbarShowRunnable's fade.
        bar.view.setAlpha ((Float) animation.getAnimatedValue ());
    }
}

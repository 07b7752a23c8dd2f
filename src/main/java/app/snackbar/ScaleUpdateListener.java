/*
 * Applies each animated float value as the bar view's horizontal and vertical scale, so it grows
 * or shrinks about its pivot.
 */
package app.snackbar;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseTransientBottomBar bar;

    public ScaleUpdateListener(BaseTransientBottomBar bar){
        this.bar = bar;
    }

    @Override
    public void onAnimationUpdate (ValueAnimator animation) {
        // The cast needs a float animator, such as the 0.8-to-1 one in SnackbarShowRunnable.
        float scale = (Float) animation.getAnimatedValue ();
        bar.view.setScaleX (scale);
        bar.view.setScaleY (scale);
    }
}

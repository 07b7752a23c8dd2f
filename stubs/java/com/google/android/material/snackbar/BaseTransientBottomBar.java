// Stands in for com.google.android.material.snackbar.BaseTransientBottomBar (Material 1.4.0): only the
// members app/snackbar uses, made public, and a show/hide path through the project's SnackbarManager
// and animation listeners.
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.anim.AnimInterpolators;
import app.snackbar.AlphaUpdateListener;
import app.snackbar.HideAnimatorListener;
import app.snackbar.SlideUpdateListener;
import app.snackbar.SnackbarManager;
import app.snackbar.SnackbarShowRunnable;

public class BaseTransientBottomBar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;
    public static final int ANIMATION_MODE_SLIDE = 0;
    public static final int ANIMATION_MODE_FADE = 1;

    public abstract static class BaseCallback {
        public static final int DISMISS_EVENT_TIMEOUT = 2;
    }

    public interface OnAttachStateChangeListener {
        void onViewAttachedToWindow(View v);

        void onViewDetachedFromWindow(View v);
    }

    public interface OnLayoutChangeListener {
        void onLayoutChange(View view, int left, int top, int right, int bottom);
    }

    /** The bar's own view: a frame holding the content, animated in slide or fade mode. */
    public static class SnackbarBaseLayout extends FrameLayout {
        private int animationMode = ANIMATION_MODE_SLIDE;

        public SnackbarBaseLayout(Context context) {
            super(context);
        }

        public int getAnimationMode() {
            return animationMode;
        }

        public void setAnimationMode(int animationMode) {
            this.animationMode = animationMode;
        }
    }

    public final SnackbarBaseLayout view;
    public final SnackbarContentLayout contentViewCallback;
    private final ViewGroup targetParent;
    private final int duration;

    /** The manager holds this weakly; the bar keeps it alive. */
    public final SnackbarManager.SnackbarCallback managerCallback = new SnackbarManager.SnackbarCallback() {
        @Override
        public void onShow() {
            // Kept invisible until the show animation starts.
            view.setVisibility(View.INVISIBLE);
            targetParent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The slide starts from the bar's height, so the show animation waits for its first layout.
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                           int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(new SnackbarShowRunnable(BaseTransientBottomBar.this));
                }
            });
        }

        @Override
        public void onDismiss(int event) {
            animateViewOut(event);
        }
    };

    /**
     * The duration is fixed here, as there is no setDuration as in the library.
     */
    public BaseTransientBottomBar(ViewGroup parent, CharSequence text, int duration) {
        targetParent = parent;
        this.duration = duration;
        view = new SnackbarBaseLayout(parent.getContext());
        contentViewCallback = new SnackbarContentLayout(parent.getContext());
        contentViewCallback.messageView.setText(text);
        view.addView(contentViewCallback);
    }

    /** Shows the bar now, or queues it as the next record when another bar is current. */
    public void show() {
        SnackbarManager manager = SnackbarManager.getInstance();
        // A later show overwrites any queued bar, and the current bar stays until it is dismissed.
        // The library instead dismisses the current bar at once, and only updates the duration
        // when the same bar is shown again.
        manager.nextRecord = new SnackbarManager.SnackbarRecord(duration, managerCallback);
        if (manager.currentRecord == null) {
            manager.showNext();
        }
    }

    public void onViewShown() {
        SnackbarManager manager = SnackbarManager.getInstance();
        if (manager.isCurrent(managerCallback)) {
            manager.scheduleTimeout(manager.currentRecord);
        }
    }

    /**
     * No BaseCallback hears of the dismissal here, and the event is not used. The library passes
     * the event to each added callback's onDismissed.
     */
    public void onViewHidden(int event) {
        targetParent.removeView(view);
        SnackbarManager manager = SnackbarManager.getInstance();
        if (manager.isCurrent(managerCallback)) {
            manager.currentRecord = null;
            manager.showNext();
        } else if (manager.isNext(managerCallback)) {
            // Dismissed while queued: it is not shown after the current bar.
            manager.nextRecord = null;
        }
    }

    /** How far below its resting place the bar starts and ends: its height plus its bottom margin. */
    public int getTranslationYBottom() {
        int translationY = view.getHeight();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            translationY += ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return translationY;
    }

    private void animateViewOut(int event) {
        ValueAnimator animator;
        if (view.getAnimationMode() == ANIMATION_MODE_FADE) {
            animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setInterpolator(AnimInterpolators.LINEAR_INTERPOLATOR);
            animator.addUpdateListener(new AlphaUpdateListener(this));
            animator.setDuration(75);
        } else {
            animator = ValueAnimator.ofInt(0, getTranslationYBottom());
            animator.setInterpolator(AnimInterpolators.FAST_OUT_SLOW_IN_INTERPOLATOR);
            animator.addUpdateListener(new SlideUpdateListener(this));
            animator.setDuration(250);
        }
        animator.addListener(new HideAnimatorListener(this, event));
        animator.start();
    }
}

/*
 * Holds three timing curves as shared static constants for the bar animations. An interpolator
 * only maps the elapsed fraction of an animation to its progress and keeps no state, so one
 * instance can serve many animations at once.
 */
package app.anim;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/**
 * The timing curves of the bar animations. The two path curves are the standard material ones:
 * fast-out-slow-in eases both ends, linear-out-slow-in starts at full speed and eases the end.
 */
public class AnimInterpolators {

    /**
     * Progress equals elapsed time: at half the duration the bar has moved half of its way.
     */
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new PathInterpolator(0f, 0f, 0.2f, 1f);
}

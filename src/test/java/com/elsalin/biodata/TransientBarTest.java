/*
 * Checks a transient bottom bar's show animation, its timeout and its queueing through
 * SnackbarManager, on a plain Activity's content view, with a main-looper clock that only step
 * moves. Bar logs translationY, alpha and scaleX at each pre-draw pass while its view is attached
 * and visible. It also logs the uptime of onViewShown and the event passed to onViewHidden; the
 * tests read only these logs and the view's parent. showAndWait shows a bar and runs 1 ms until it
 * is reported shown, and expectTimeoutAt moves the clock to exactly the due time. The due times
 * treat LENGTH_SHORT as 1500 ms after the bar is shown.
 */
package com.elsalin.biodata;

import static com.google.android.material.snackbar.BaseTransientBottomBar.ANIMATION_MODE_FADE;
import static com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT;
import static com.google.android.material.snackbar.BaseTransientBottomBar.LENGTH_SHORT;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.snackbar.SnackbarManager;

/** The transient bar shows with its animation, times out through SnackbarManager, hides, and the next one shows. */
public class TransientBarTest extends AppTestBase {

    /**
     * A bar that records each frame drawn while it is visible, when it is reported shown, and the
     * event it is hidden with. The looper runs a whole animation in one idle, so frames are seen
     * through the parent's pre-draw listener.
     */
    static class Bar extends BaseTransientBottomBar {
        /**
         * One entry per drawn frame: index 0 translationY, 1 alpha, 2 scaleX.
         */
        final List<float[]> frames = new ArrayList<>();
        /**
         * -1 until onViewShown; otherwise an uptime from the same clock step advances.
         */
        long shownAt = -1;
        /**
         * -1 until hidden, then the dismiss event, such as DISMISS_EVENT_TIMEOUT.
         */
        int hiddenEvent = -1;

        Bar(ViewGroup parent) {
            super(parent, "Saved", LENGTH_SHORT);
            // Registered on the parent, not on the bar's view, so it is in place before show
            // attaches the view; the check inside skips passes before attachment or while the view
            // is invisible.
            parent.getViewTreeObserver().addOnPreDrawListener(() -> {
                if (view.getParent() != null && view.getVisibility() == View.VISIBLE) {
                    frames.add(new float[] {view.getTranslationY(), view.getAlpha(), view.getScaleX()});
                }
                // Returning true lets every draw go ahead.
                return true;
            });
        }

        @Override
        public void onViewShown() {
            shownAt = SystemClock.uptimeMillis();
            super.onViewShown();
        }

        @Override
        public void onViewHidden(int event) {
            hiddenEvent = event;
            super.onViewHidden(event);
        }

        float[] frame(int i) {
            // A negative index counts from the end: with 10 frames, frame(-1) reads index 9.
            return frames.get(i < 0 ? frames.size() + i : i);
        }
    }

    /**
     * A fresh activity's content frame for each test, so every bar gets an attached parent.
     */
    private ViewGroup parent;

    @Before
    public void attachParent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = activity.findViewById(android.R.id.content);
    }

    private static void step(long ms) {
        // Runs every main-looper task due within the next ms milliseconds and leaves the clock
        // there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void showAndWait(Bar bar) {
        bar.show();
        step(1);
        assertTrue("reported shown", bar.shownAt >= 0);
    }

    /** Runs the clock to 1 ms before the bar's timeout, checks it is still up, then to the timeout. */
    private static void expectTimeoutAt(Bar bar, long due) {
        // Steps from now to one ms before due: with now at 1000 and due at 2500, it steps 1499 ms
        // to 2499; due must lie ahead of the clock.
        step(due - 1 - SystemClock.uptimeMillis());
        assertEquals(-1, bar.hiddenEvent);
        // Still at rest in place, so no hide animation has started yet.
        assertEquals(0f, bar.view.getTranslationY(), 0f);
        step(1);
        assertEquals(DISMISS_EVENT_TIMEOUT, bar.hiddenEvent);
        // The hidden bar has been removed from its parent.
        assertNull(bar.view.getParent());
    }

    @Test
    public void slidesInAndTimesOutAfterShortLength() {
        Bar bar = new Bar(parent);
        showAndWait(bar);
        float from = bar.frame(0)[0];
        assertTrue(from > 0);
        // The first frame starts off-screen, at the bar's own bottom translation.
        assertEquals(bar.getTranslationYBottom(), from, 0f);
        // A middle frame lies between the start and the rest position, so the slide is animated,
        // not a jump.
        float mid = bar.frame(bar.frames.size() / 2)[0];
        assertTrue(mid > 0 && mid < from);
        assertEquals(0f, bar.frame(-1)[0], 0f);
        assertSame(parent, bar.view.getParent());
        // The short length runs 1500 ms from the moment the bar was reported shown.
        expectTimeoutAt(bar, bar.shownAt + 1500);
    }

    @Test
    public void fadesAndScalesInInFadeMode() {
        Bar bar = new Bar(parent);
        bar.view.setAnimationMode(ANIMATION_MODE_FADE);
        showAndWait(bar);
        // Fade mode starts transparent at 0.8 scale with no translation and ends opaque at full
        // scale.
        assertArrayEquals(new float[] {0f, 0f, 0.8f}, bar.frame(0), 0f);
        assertArrayEquals(new float[] {0f, 1f, 1f}, bar.frame(-1), 0f);
        // scaleY is checked only at the end, since frames record scaleX alone.
        assertEquals(1f, bar.view.getScaleY(), 0f);
    }

    @Test
    public void pausedTimeoutWaitsUntilRestoredThenRunsTheFullLength() {
        Bar bar = new Bar(parent);
        showAndWait(bar);
        SnackbarManager.getInstance().pauseTimeout(bar.managerCallback);
        // While the timeout is paused, 5000 ms, more than three times the short length, still does
        // not hide the bar.
        step(5000);
        assertEquals(-1, bar.hiddenEvent);
        assertEquals(0f, bar.view.getTranslationY(), 0f);
        SnackbarManager.getInstance().restoreTimeout(bar.managerCallback);
        // Restoring starts a full 1500 ms from now, not the rest left over at the pause.
        expectTimeoutAt(bar, SystemClock.uptimeMillis() + 1500);
    }

    @Test
    public void queuedBarShowsAfterTheCurrentOneUnlessDismissedWhileQueued() {
        Bar first = new Bar(parent);
        Bar second = new Bar(parent);
        showAndWait(first);
        // Shown while first is current, so it waits in the manager's queue.
        second.show();
        step(1000);
        assertNull("queued, not shown", second.view.getParent());
        expectTimeoutAt(first, first.shownAt + 1500);
        // One more ms lets the manager show the queued bar once first is gone.
        step(1);
        assertTrue(second.shownAt > first.shownAt);
        assertTrue(SnackbarManager.getInstance().isCurrent(second.managerCallback));
        assertSame(parent, second.view.getParent());

        // A bar dismissed while queued stays hidden when the current one ends.
        Bar dropped = new Bar(parent);
        dropped.show();
        SnackbarManager manager = SnackbarManager.getInstance();
        // nextRecord is dropped's queued record; dismissing it reports true.
        assertTrue(manager.dismiss(manager.nextRecord, DISMISS_EVENT_TIMEOUT));
        step(500);
        // The hidden callback arrives while the bar is still queued, before it was ever shown.
        assertEquals(DISMISS_EVENT_TIMEOUT, dropped.hiddenEvent);
        expectTimeoutAt(second, second.shownAt + 1500);
        step(1000);
        // Never shown: shownAt stays -1 even after second times out and 1000 ms more pass.
        assertEquals(-1, dropped.shownAt);
        assertNull(dropped.view.getParent());
        // Nothing is current once both bars have ended and the dropped one left the queue.
        assertNull(manager.currentRecord);
    }
}

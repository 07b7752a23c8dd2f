// Stand-in for androidx.drawerlayout.widget.DrawerLayout (drawerlayout): the first child is the
// content, a child with layout_gravity start (or end) is a drawer, hidden until opened and then
// shown over the dimmed content. Opening and closing are immediate.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    private static final int SCRIM_COLOR = 0x99000000;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    // null until a listener is added
    public List<DrawerListener> mListeners;

    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(View.INVISIBLE);
        }
    }

    public View findDrawerWithGravity(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && drawerGravity(child) == wanted) {
                return child;
            }
        }
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        return openDrawers.contains(drawer);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (!openDrawers.contains(drawer)) {
            openDrawers.add(drawer);
            drawer.setVisibility(View.VISIBLE);
            invalidate();
            // Listeners hear only a slide of 1 and onDrawerOpened, and onDrawerStateChanged is
            // never called here, while the real DrawerLayout reports its dragging, settling and
            // idle states.
            for (DrawerListener listener : listeners()) {
                listener.onDrawerSlide(drawer, 1f);
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        }
        if (openDrawers.remove(drawer)) {
            drawer.setVisibility(View.INVISIBLE);
            invalidate();
            for (DrawerListener listener : listeners()) {
                listener.onDrawerSlide(drawer, 0f);
                listener.onDrawerClosed(drawer);
            }
        }
    }

    // A touch on the dimmed content closes the open drawers.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only taps on the scrim are handled, so edge swipes that open or drag a drawer in the
        // real DrawerLayout do nothing here.
        return insideScrim(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!insideScrim(ev)) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            for (View drawer : new ArrayList<>(openDrawers)) {
                closeDrawer(((LayoutParams) drawer.getLayoutParams()).gravity);
            }
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawer(child) && !openDrawers.isEmpty()) {
            canvas.drawColor(SCRIM_COLOR);
        }
        return result;
    }

    private boolean insideScrim(MotionEvent ev) {
        for (View drawer : openDrawers) {
            if (ev.getX() < drawer.getLeft() || ev.getX() >= drawer.getRight()) {
                return true;
            }
        }
        return false;
    }

    private List<DrawerListener> listeners() {
        return mListeners == null ? new ArrayList<DrawerListener>() : new ArrayList<>(mListeners);
    }

    private boolean isDrawer(View child) {
        int gravity = drawerGravity(child);
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    private int drawerGravity(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }
}

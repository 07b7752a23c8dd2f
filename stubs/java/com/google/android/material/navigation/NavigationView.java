// Stand-in for com.google.android.material.navigation.NavigationView (Material): a side sheet
// that inflates its app:headerLayout into the presenter's header container and its app:menu,
// shows the visible menu items as rows, and, like the library, registers c.c.b.b.t.e_2 as its
// menu's callback (a tapped item goes to e_2.a(menu, item)) and c.c.b.b.t.f as a global-layout
// listener. Renamed members as the callers use them: a_2 = OnNavigationItemSelectedListener,
// l = listener, k = presenter, n = tmpLocation.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import b.b.h.i.g;

import c.c.b.b.t.e_2;
import c.c.b.b.t.f;

import com.google.android.material.internal.NavigationMenuPresenter;

public class NavigationView extends FrameLayout {

    // OnNavigationItemSelectedListener: the selection itself is handled in c.c.b.b.t.e_2
    public interface a_2 {
    }

    public a_2 l;
    public final NavigationMenuPresenter k;
    public final int[] n = new int[2];

    private final g menu;
    private final int maxWidth;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = Math.round(280 * context.getResources().getDisplayMetrics().density);
        menu = new g(context);
        menu.setCallback(new e_2(this));
        k = new NavigationMenuPresenter(context, menu);
        addView(k.getMenuView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int headerLayout = 0;
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("headerLayout".equals(attrs.getAttributeName(i))) {
                    headerLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (headerLayout != 0) {
            k.d.addView(LayoutInflater.from(context).inflate(headerLayout, k.d, false));
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        k.updateMenuView();
        getViewTreeObserver().addOnGlobalLayoutListener(new f(this));
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.l = listener;
    }

    public Menu getMenu() {
        return menu;
    }

    // ScrimInsetsFrameLayout's flags; this stand-in draws no inset scrim, so keeps neither.
    public void setDrawTopInsetForeground(boolean drawTopInsetForeground) {
    }

    public void setDrawBottomInsetForeground(boolean drawBottomInsetForeground) {
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        k.topInset = insets.getSystemWindowInsetTop();
        k.e();
        return super.onApplyWindowInsets(insets);
    }

    // At most 280dp wide, as the library's default.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(size, maxWidth), MeasureSpec.EXACTLY);
                break;
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                break;
            default:
                break;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

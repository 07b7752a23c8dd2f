// Stand-in for com.google.android.material.navigation.NavigationView (Material): a side sheet
// that inflates its app:headerLayout into the presenter's header container and its app:menu,
// shows the visible menu items as rows, and, like the library, registers NavigationMenuCallback as
// its menu's callback (a tapped item goes to its onMenuItemSelected) and InsetScrimsListener as a
// global-layout listener.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

public class NavigationView extends FrameLayout {

    // The selection itself is handled in NavigationMenuCallback.
    public interface OnNavigationItemSelectedListener {
    }

    public OnNavigationItemSelectedListener listener;
    public final NavigationMenuPresenter presenter;
    public final int[] tmpLocation = new int[2];

    private final MenuBuilder menu;
    private final int maxWidth;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cap is fixed here, while the library reads it from android:maxWidth.
        maxWidth = Math.round(280 * context.getResources().getDisplayMetrics().density);
        menu = new MenuBuilder(context);
        menu.setCallback(new NavigationMenuCallback(this));
        presenter = new NavigationMenuPresenter(context, menu);
        addView(presenter.getMenuView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int headerLayout = 0;
        int menuRes = 0;
        if (attrs != null) {
            // Attributes are matched by bare name in any namespace and read as raw resource ids,
            // so values set through a style or theme are never seen. The library reads them as
            // styled attributes.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("headerLayout".equals(attrs.getAttributeName(i))) {
                    headerLayout = attrs.getAttributeResourceValue(i, 0);
                } else if ("menu".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (headerLayout != 0) {
            presenter.headerLayout.addView(LayoutInflater.from(context).inflate(headerLayout, presenter.headerLayout, false));
        }
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
        }
        presenter.updateMenuView();
        getViewTreeObserver().addOnGlobalLayoutListener(new InsetScrimsListener(this));
    }

    /**
     * The listener is only stored. Unlike the library, whose interface declares
     * onNavigationItemSelected and whose view calls it on a tap, this interface has no method.
     */
    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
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
        presenter.topInset = insets.getSystemWindowInsetTop();
        presenter.updateTopPadding();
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

// Stand-in for Material's NavigationMenuPresenter (com.google.android.material.internal), the
// NavigationView's presenter: a scrolling column with the header container first and then one
// tappable row per visible menu item (a sub-menu shows its title, then its visible items).
package com.google.android.material.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

public class NavigationMenuPresenter {
    public final LinearLayout headerLayout;   // holds the inflated header views
    public boolean isBehindStatusBar = true;
    public int topInset;                      // the status bar inset from the window insets

    private final MenuBuilder menu;
    private final ScrollView menuView;
    private final LinearLayout column;
    private final float density;

    public NavigationMenuPresenter(Context context, MenuBuilder menu) {
        this.menu = menu;
        density = context.getResources().getDisplayMetrics().density;
        menuView = new ScrollView(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        menuView.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        column.addView(headerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menu.setItemsChangedListener(new Runnable() {
            @Override
            public void run() {
                updateMenuView();
            }
        });
    }

    public View getMenuView() {
        return menuView;
    }

    // Without a header, the items clear the status bar when drawn behind it.
    public void updateTopPadding() {
        int topPadding = (headerLayout.getChildCount() == 0 && isBehindStatusBar) ? topInset : 0;
        column.setPadding(0, topPadding, 0, column.getPaddingBottom());
    }

    // Rebuilds the rows after the header from the menu's visible items.
    public void updateMenuView() {
        // Every row after the header is dropped and rebuilt on each change, unlike the library,
        // which updates a RecyclerView adapter. The header container always stays at index 0.
        column.removeViews(1, column.getChildCount() - 1);
        addRows(menu);
    }

    private void addRows(Menu items) {
        for (int i = 0; i < items.size(); i++) {
            final MenuItem item = items.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.hasSubMenu()) {
                TextView subheader = row(item, false);
                subheader.setTypeface(Typeface.DEFAULT_BOLD);
                addRows(item.getSubMenu());
                continue;
            }
            TextView row = row(item, true);
            row.setEnabled(item.isEnabled());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap only runs the menu action. Unlike the library, no checkable item is
                    // marked as checked or highlighted afterwards.
                    menu.performItemAction(item, 0);
                }
            });
        }
    }

    private TextView row(MenuItem item, boolean clickable) {
        Context context = column.getContext();
        TextView row = new TextView(context);
        row.setText(item.getTitle());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinHeight(Math.round(48 * density));
        int padding = Math.round(16 * density);
        row.setPadding(padding, 0, padding, 0);
        if (item.getIcon() != null) {
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(Math.round(32 * density));
        }
        if (clickable) {
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            row.setBackground(a.getDrawable(0));
            a.recycle();
            row.setClickable(true);
        }
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}

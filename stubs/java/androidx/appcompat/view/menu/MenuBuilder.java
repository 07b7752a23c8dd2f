// Stand-in for androidx.appcompat.view.menu.MenuBuilder with its Callback: the platform's own menu
// builder, whose item selections go to the callback and whose item changes (e.g. setVisible) are
// reported to the view that shows the items.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {

    public interface Callback {
        boolean onMenuItemSelected(MenuBuilder menu, MenuItem item);

        void onMenuModeChange(MenuBuilder menu);
    }

    private Runnable itemsChangedListener;

    public MenuBuilder(Context context) {
        super(context);
    }

    public void setCallback(final Callback callback) {
        super.setCallback(new com.android.internal.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(com.android.internal.view.menu.MenuBuilder menu, MenuItem item) {
                return callback.onMenuItemSelected(MenuBuilder.this, item);
            }

            @Override
            public void onMenuModeChange(com.android.internal.view.menu.MenuBuilder menu) {
                callback.onMenuModeChange(MenuBuilder.this);
            }
        });
    }

    /**
     * A hook appcompat's MenuBuilder lacks; it informs its menu presenters of changes instead.
     */
    public void setItemsChangedListener(Runnable listener) {
        this.itemsChangedListener = listener;
    }

    @Override
    public void onItemsChanged(boolean structureChanged) {
        super.onItemsChanged(structureChanged);
        if (itemsChangedListener != null) {
            itemsChangedListener.run();
        }
    }
}

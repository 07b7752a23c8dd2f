// Stand-in for androidx.appcompat.view.menu.MenuBuilder (renamed b.b.h.i.g) with its Callback
// (renamed g.a_2): the platform's own menu builder, whose item selections go to an a_2 callback
// and whose item changes (e.g. setVisible) are reported to the view that shows the items.
package b.b.h.i;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

public class g extends MenuBuilder {

    // MenuBuilder.Callback: a = onMenuItemSelected, b = onMenuModeChange
    public interface a_2 {
        boolean a(g menu, MenuItem item);

        void b(g menu);
    }

    private Runnable itemsChangedListener;

    public g(Context context) {
        super(context);
    }

    public void setCallback(final a_2 callback) {
        super.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return callback.a(g.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                callback.b(g.this);
            }
        });
    }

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

// Stand-in for androidx.recyclerview.widget.GridLayoutManager (recyclerview): tells the
// RecyclerView stand-in how many columns its vertical grid has.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.LayoutManager {
    private final int spanCount;

    // Only the vertical, top-to-bottom grid is laid out; orientation and reverseLayout are not kept.
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }
}

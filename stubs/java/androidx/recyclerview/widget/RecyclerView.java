// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview): a view group that shows
// every item of its adapter, one view holder per item, in the layout manager's columns (a
// vertical grid), each cell inset by the item decorations' offsets. It rebuilds its items on
// setAdapter and notifyDataSetChanged; scrollBy moves them and tells the scroll listeners.
// No recycling and no item animations: fine for a short list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int VERTICAL = 1;

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        final Rect insets = new Rect();

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.rebuild();
            }
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private int scrollOffset;
    private int contentHeight;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observers.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observers.add(this);
        }
        scrollOffset = 0;
        rebuild();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    public void setItemAnimator(ItemAnimator animator) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder.position;
            }
        }
        return -1;
    }

    // Vertical scrolling within the items' height; the listeners hear the distance moved.
    @Override
    public void scrollBy(int x, int y) {
        // Only y is used and dx is always reported as 0, while the real RecyclerView also scrolls
        // horizontally when its layout manager allows it, and does not scroll at all without a
        // layout manager.
        int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(max, scrollOffset + y));
        int dy = target - scrollOffset;
        if (dy == 0) {
            return;
        }
        scrollOffset = target;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(-dy);
        }
        invalidate();
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, 0, dy);
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        holders.clear();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                // Every holder is made with view type 0, where the real RecyclerView passes the
                // adapter's getItemViewType for the position.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holder.position = position;
                adapter.onBindViewHolder(holder, position);
                holders.add(holder);
                addView(holder.itemView);
            }
        }
        requestLayout();
        invalidate();
    }

    private int spanCount() {
        // Without a layout manager the items still lay out here in one column, where the real
        // RecyclerView skips layout and shows nothing.
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int span = spanCount();
        int columnWidth = (width - getPaddingLeft() - getPaddingRight()) / span;
        Rect offsets = new Rect();
        contentHeight = 0;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            holder.insets.set(0, 0, 0, 0);
            for (ItemDecoration decoration : decorations) {
                offsets.set(0, 0, 0, 0);
                decoration.getItemOffsets(offsets, child, this, state);
                holder.insets.left += offsets.left;
                holder.insets.top += offsets.top;
                holder.insets.right += offsets.right;
                holder.insets.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int available = Math.max(0, columnWidth - holder.insets.left - holder.insets.right
                    - lp.leftMargin - lp.rightMargin);
            int childWidthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(available,
                    lp.width == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int childHeightSpec = lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + holder.insets.top + holder.insets.bottom
                    + lp.topMargin + lp.bottomMargin);
            if (i % span == span - 1 || i == holders.size() - 1) {
                contentHeight += rowHeight;
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int x0, int y0, int x1, int y1) {
        int span = spanCount();
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / span;
        int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        scrollOffset = Math.min(scrollOffset, max);
        int rowTop = getPaddingTop() - scrollOffset;
        int rowHeight = 0;
        for (int i = 0; i < holders.size(); i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + (i % span) * columnWidth + holder.insets.left + lp.leftMargin;
            int top = rowTop + holder.insets.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + holder.insets.top + holder.insets.bottom
                    + lp.topMargin + lp.bottomMargin);
            if (i % span == span - 1) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p)
                : new MarginLayoutParams(p);
    }
}

// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: the item animator MainActivity
// sets. The RecyclerView stand-in changes its items without animation.
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}

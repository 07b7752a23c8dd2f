// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (renamed b.s.b.k): the item
// animator MainActivity sets. The RecyclerView stand-in changes its items without animation.
package b.s.b;

import androidx.recyclerview.widget.RecyclerView;

public class k extends RecyclerView.ItemAnimator {
}

// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (renamed c.c.b.b.s.s), the
// interface c.c.b.b.t.d_2 implements. Compile-only: no screen reaches d_2.
package c.c.b.b.s;

import android.view.View;

import b.i.j.z;

public interface s {
    // onApplyWindowInsets(view, insets, initialPadding)
    z a(View view, z insets, t initialPadding);
}

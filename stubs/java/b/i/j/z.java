// Stand-in for androidx.core.view.WindowInsetsCompat (renamed b.i.j.z): the three system window
// insets c.c.b.b.t.d_2 reads. Compile-only: no screen reaches d_2.
package b.i.j;

import android.view.WindowInsets;

public class z {
    private final WindowInsets insets;

    public z(WindowInsets insets) {
        this.insets = insets;
    }

    // getSystemWindowInsetBottom
    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    // getSystemWindowInsetLeft
    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    // getSystemWindowInsetRight
    public int d() {
        return insets.getSystemWindowInsetRight();
    }
}

// Stand-in for androidx.core.view.ViewCompat (renamed b.i.j.p): only its id counter, which
// c.c.b.b.t.d_2 reads. Compile-only: no screen reaches d_2.
package b.i.j;

import java.util.concurrent.atomic.AtomicInteger;

public class p {
    // sNextGeneratedId
    public static final AtomicInteger a = new AtomicInteger(1);
}

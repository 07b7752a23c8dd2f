// Stand-in for Material's ViewUtils.RelativePadding (renamed c.c.b.b.s.t): start, top, end and
// bottom padding, read and written by c.c.b.b.t.d_2. Compile-only: no screen reaches d_2.
package c.c.b.b.s;

public class t {
    // start, top, end, bottom
    public int a;
    public int b;
    public int c;
    public int d;

    public t(int start, int top, int end, int bottom) {
        this.a = start;
        this.b = top;
        this.c = end;
        this.d = bottom;
    }
}

// Stand-in for androidx.core.content.ContextCompat under its renamed name b.i.c.a_2, as
// MainActivity calls it: b(Context, int) is getColor.
package b.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {

    // getColor
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}

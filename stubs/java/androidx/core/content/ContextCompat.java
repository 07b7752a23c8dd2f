// Stand-in for androidx.core.content.ContextCompat (androidx.core): getColor, the colour of a
// resource in the context's theme.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}

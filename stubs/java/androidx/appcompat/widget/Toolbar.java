// Stand-in for androidx.appcompat.widget.Toolbar (appcompat): the platform Toolbar, the view
// group AppCompat's toolbar was backported from (navigation button, title, menu, and the child
// views declared in the layout).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    /**
     * Unlike appcompat's Toolbar, there is no Context-only constructor.
     */
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

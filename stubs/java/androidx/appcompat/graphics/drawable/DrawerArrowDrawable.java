// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable: the drawer toggle's arrow, which draws nothing here; MainActivity swaps in ic_drawer right after
// setting it, so the arrow never reaches the screen.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {

    public DrawerArrowDrawable(Context context) {
    }

    /**
     * The progress is ignored; appcompat's drawable morphs between bars and arrow with it.
     */
    public void setProgress(float progress) {
    }

    public void setVerticalMirror(boolean verticalMirror) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

// Stand-in for androidx.appcompat.graphics.drawable.DrawerArrowDrawable (renamed b.b.e.a.d_2):
// three bars that turn into a back arrow as the drawer toggle's progress goes from 0 to 1.
package b.b.e.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class d_2 extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private float progress;
    private boolean verticalMirror;

    public d_2(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xff000000));
        a.recycle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.SQUARE);
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    public void setVerticalMirror(boolean verticalMirror) {
        if (this.verticalMirror != verticalMirror) {
            this.verticalMirror = verticalMirror;
            invalidateSelf();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float half = size * 0.375f;
        float gap = size * 0.25f;
        float t = progress;
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        canvas.rotate(t * (verticalMirror ? -180 : 180));
        // The top and bottom bars swing from the bar ends to the arrow head at the left.
        canvas.drawLine(-half, -gap * (1 - t), half - t * half, -gap - t * (half - gap), paint);
        canvas.drawLine(-half + t * 2, 0, half, 0, paint);
        canvas.drawLine(-half, gap * (1 - t), half - t * half, gap + t * (half - gap), paint);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

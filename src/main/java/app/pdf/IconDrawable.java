/*
 * Draws one string resource as text in a font-icon typeface, taking its size, style and color from
 * the theme's text appearance. The constructor applies those values to a TextPaint and picks one
 * of three asset fonts through TypefaceCache. It then lays the text out once in a StaticLayout,
 * whose size becomes the intrinsic size. Color follows drawable state through updateColor, and
 * draw paints the cached layout at the top-left of its bounds.
 */
package app.pdf;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Drawable that renders a string resource with one of the bundled icon fonts.
 */
public class IconDrawable extends Drawable {

    /**
     * Default text size, in pixels.
     */
    protected static final float DEFAULT_TEXT_SIZE = 15;

    /**
     * Default text color.
     */
    protected static final int DEFAULT_TEXT_COLOR = Color.BLACK;

    /**
     * Looked up on the theme only to find the resource id of its text appearance style.
     */
    public static final int[] textAppearanceAttrs = {
        android.R.attr.textAppearance
    };

    /**
     * The position in this array is what getIndex returns, so the constructor's switch maps 0 to
     * size, 1 to typeface, 2 to style and 3 to color.
     */
    public static final int[] textAttrs = {
        android.R.attr.textSize,
        android.R.attr.typeface,
        android.R.attr.textStyle,
        android.R.attr.textColor
    };

    public CharSequence text = "";

    public TextPaint paint;

    public ColorStateList textColor;

    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    public Resources resources;

    /**
     * Holds the layout's size until onBoundsChange overwrites it with the bounds given; the
     * intrinsic width and height read it.
     */
    public Rect bounds;

    public StaticLayout layout;

    /**
     * Creates a new IconDrawable with the specified text.
     *
     * @param context A valid Context
     * @param textRes The text for this drawable
     */
    public IconDrawable(Context context, int textRes, boolean solid, boolean brand) {

        // Initialize
        resources = context.getResources();
        bounds = new Rect();
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // Paint defaults
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);

        float size = DEFAULT_TEXT_SIZE;
        int color = DEFAULT_TEXT_COLOR;
        ColorStateList textColor = null;
        int style = -1;
        int typefaceIndex = -1;

        TypedArray a = context.getTheme().obtainStyledAttributes (textAppearanceAttrs);
        // -1 means the theme sets no text appearance, so every attribute keeps its default. The
        // array is recycled at once because only this id is needed.
        int ap = a.getResourceId(0, -1);
        a.recycle();

        if (ap != -1) {
            a = context.obtainStyledAttributes (ap, textAttrs);
        } else {
            a = null;
        }

        if (a != null) {
            // Visits only the attributes the style defines, so missing ones keep their defaults of
            // 15 px and black.
            for (int i = 0; i < a.getIndexCount (); ++i) {
                int attr = a.getIndex(i);

                switch (attr) {
                    case 0:
                        // Converted to whole pixels; for example, 14dp at density 2 gives 28.
                        size = a.getDimensionPixelSize(attr, (int) size);
                        break;

                    case 1:
                        typefaceIndex = a.getInt(attr, typefaceIndex);
                        break;

                    case 2:
                        style = a.getInt(attr, style);
                        break;

                    case 3:
                        textColor = a.getColorStateList(attr);
                        break;
                }
            }

            a.recycle();
        }

        // Used when the style gives no color, so the color list is never null in updateColor.
        if (textColor == null) {
            textColor = ColorStateList.valueOf (color);
        }

        // Update the color
        this.textColor = textColor;
        // Sets the paint to the color for the current state before the first draw.
        int[] state = getState ();
        updateColor (state);

        // Update the text size
        if (size != paint.getTextSize()) {
            paint.setTextSize (size);
            // Layouts built before the text is assigned still use the empty default text; only the
            // final buildLayout gives the real size.
            buildLayout ();
        }

        // Update the typeface and style
        Typeface typeface = TypefaceCache.getTypeface(context, solid ? "fa-solid-900.ttf"
                : (brand ? "fa-brands-400.ttf" : "fa-regular-400.ttf"));

        // A positive style (1 bold, 2 italic, 3 both) derives a styled face; if no font could be
        // loaded, the platform default for that style is used.
        if (style > 0) {

            if (typeface == null) {
                typeface = Typeface.defaultFromStyle(style);
            } else {
                typeface = Typeface.create(typeface, style);
            }

            // Compares references, so the layout is rebuilt only when a different Typeface object
            // is chosen.
            if (paint.getTypeface() != typeface) {
                paint.setTypeface(typeface);
                buildLayout ();
            }

            // Now update the paint effects based upon the typeface
            int need = style & ~(typeface != null ? typeface.getStyle() : 0);
            // Fakes only the style bits the chosen face lacks: if bold-italic (3) is asked for and
            // the face is bold (1), need is 2, which gives a -0.25 skew and no fake bold.
            paint.setFakeBoldText((need & Typeface.BOLD) != 0);
            paint.setTextSkewX((need & Typeface.ITALIC) != 0 ? -0.25f : 0);

        } else {

            // Just in case these were changed for any reason
            paint.setFakeBoldText(false);
            paint.setTextSkewX(0);

            if (paint.getTypeface() != typeface) {
                paint.setTypeface (typeface);
                buildLayout ();
            }
        }


        String text = context.getString(textRes);
        // An empty string gives a zero-size layout, for which the intrinsic size methods return
        // -1.
        if (text == null) {
            text = "";
        }

        // Build the new layout
        this.text = text;
        buildLayout ();
    }

    public final boolean updateColor(final int[] state) {
        // Falls back to white when the list has no entry for the state; returns true only when the
        // paint's color really changes, which tells the framework to redraw.
        int newColor = textColor.getColorForState (state, Color.WHITE);

        if (paint.getColor() != newColor) {
            paint.setColor (newColor);
            return true;
        }

        return false;
    }

    @Override
    public boolean isStateful() {
        // Lets the framework skip state updates when the color does not depend on state.
        return textColor.isStateful();
    }
    
    @Override
    public boolean onStateChange(int[] state) {
        return updateColor(state);
    }

    public final void buildLayout () {
        // The width is the text's unwrapped width rounded up, so the text stays on one line unless
        // it has line breaks.
        int width = (int) Math.ceil (Layout.getDesiredWidth (text, paint));
        layout = new StaticLayout (text, paint, width, alignment, 1, 0, false);
        // Resets the stored size to the new layout, replacing any bounds set earlier.
        bounds.set(0, 0, layout.getWidth(), layout.getHeight());

        invalidateSelf();
    }

    @Override
    public void draw (Canvas canvas) {
        Rect b = getBounds();
        // Saving and restoring keeps the translation from leaking into later drawing on the same
        // canvas.
        int count = canvas.save();
        canvas.translate(b.left, b.top);
        layout.draw (canvas);
        canvas.restoreToCount (count);
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 tells the framework that there is no intrinsic size.
        return bounds.isEmpty() ? -1 : (bounds.bottom - bounds.top);
    }

    @Override
    public int getIntrinsicWidth() {
        return bounds.isEmpty() ? -1 : (bounds.right - bounds.left);
    }

    @Override
    public int getOpacity() {
        // Text leaves the rest of the bounds clear.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Copies the bounds so the intrinsic size then reports the size they were given.
        this.bounds.set (bounds);
    }

    @Override
    public void setAlpha (int alpha) {
        // Skips the call when the alpha is unchanged.
        if (paint.getAlpha() != alpha) {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter (ColorFilter cf) {
        if (paint.getColorFilter() != cf) {
            paint.setColorFilter(cf);
        }
    }
}

/*
 * Turns resource ids into lists, strings and paint colours, and computes the pixel positions of
 * chart cells and their text for the PDF writers. Every method is static and keeps no state. The
 * many aliases all end in getStringArray, newBuilder, setPaintColor, computeCellX or computeTextY,
 * so changing one of those bodies changes every alias at once.
 */
package app.helper;

import android.content.Context;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.List;

/**
 * Static resource and layout helpers of the five PDF writers. Each writer calls them by its own
 * name; names that are one operation are thin delegates to one body.
 */
public final class ResourceUtils {

    /** A string-array resource as a list, read with get(index). */
    public static List<String> getStringArray(Context context, int arrayRes) {
        // Arrays.asList wraps the resource's array at a fixed size: get and set work, but add or
        // remove throws UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(arrayRes));
    }

    public static List<String> getStringList(Context context, int arrayRes) {
        return getStringArray(context, arrayRes);
    }

    public static StringBuilder newBuilder(String text) {
        // A null text throws a NullPointerException from the StringBuilder constructor, so callers
        // pass a real string to start from.
        return new StringBuilder(text);
    }

    public static StringBuilder newStringBuilder(String text) {
        return newBuilder(text);
    }

    public static StringBuilder toBuilder(String text) {
        return newBuilder(text);
    }

    /**
     * Appends the string resource and then the separator to sb, and returns the whole text.
     * Example: sb "A\n", the chevvai string and "\n" give "A\n" + chevvai + "\n".
     */
    public static String appendString(Context context, int stringRes, StringBuilder sb, String separator) {
        // sb itself is changed, so calling this twice with one builder appends the resource and
        // separator twice; the returned String is a copy of the builder's text after the append.
        return sb.append(context.getString(stringRes)).append(separator).toString();
    }

    /** Sets only the paint's colour; its style and stroke width stay as they were. */
    public static void setPaintColor(Context context, int colorRes, Paint paint) {
        // The paint is changed in place, so every later draw with it uses this colour until the
        // next call.
        paint.setColor(context.getResources().getColor(colorRes));
    }

    public static void applyColor(Context context, int colorRes, Paint paint) {
        setPaintColor(context, colorRes, paint);
    }

    /**
     * size × count + origin + pad. As a cell's text x: (44, column, 384, 7) gives 391, 435, 479
     * and 523 for columns 0 to 3. As the amsam chart's top: (44, 4, 400, 10) gives 586, 10 below
     * a 176-high rasi chart at 400.
     */
    public static int computeCellX(int size, int count, int origin, int pad) {
        return size * count + origin + pad;
    }

    public static int offset(int size, int count, int origin, int pad) {
        return computeCellX(size, count, origin, pad);
    }

    /**
     * The y of the first text line in a 44-high chart cell, (slots − lines) × step + cellTop:
     * with the writers' (5, n, 5, top) it is top + 20, 15, 10 and 5 for 1 to 4 lines, so the
     * block rises 5 for each extra line. One or two lines are drawn at y and y + 15, three or four
     * in two columns (left y + 5, y + 20; right y + 15, y + 30), and the lagnam house moves the
     * single or left column 10 lower; every baseline then lies between top + 10 and top + 40.
     * Five or more lines do not fit in a cell whatever the start.
     */
    public static int computeTextY(int slots, int lines, int step, int cellTop) {
        return (slots - lines) * step + cellTop;
    }

    public static int textTop(int slots, int lines, int step, int cellTop) {
        return computeTextY(slots, lines, step, cellTop);
    }

    public static int lineStartY(int slots, int lines, int step, int cellTop) {
        return computeTextY(slots, lines, step, cellTop);
    }

    public static int computeTextStartY(int slots, int lines, int step, int cellTop) {
        return computeTextY(slots, lines, step, cellTop);
    }

    public static int columnStartY(int slots, int lines, int step, int cellTop) {
        return computeTextY(slots, lines, step, cellTop);
    }
}

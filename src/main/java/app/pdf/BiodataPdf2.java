/*
 * Builds a one-page A4 biodata PDF from a Profile with Android's PdfDocument, saves it under the
 * app's PDF directory and can hand it to a viewer app. generatePdf drives the whole page through
 * the helper methods. It draws a header, then a left column of personal, birth and family rows,
 * then a right column of horoscope rows and up to two square house charts. The helpers share the
 * instance's layout fields: leftY and rightY are the running baselines of the two columns, and
 * rightX, chartTop and secondChartTop place the charts, so generatePdf sets those before any chart
 * is drawn. Name lists loaded in the constructor turn numeric codes stored in the profile into
 * display text.
 */
package app.pdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.helper.ResourceUtils;
import app.util.AppUtils;
import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Each instance holds its drawing position in its fields. generatePdf reassigns rightY, rightX and
 * chartTop, but it only ever adds to leftY. So the left column of a later call on the same
 * instance starts where the previous call ended.
 */
public class BiodataPdf2 {

    /**
     * Layout values are in PDF points. pageWidth 595 by pageHeight 842 is A4, and cellSize by
     * cellHeight is one chart cell, so a chart is 4 x 44 = 176 points square. leftY starts at 0
     * and is the left column's current baseline, with leftX its left edge. generatePdf overwrites
     * rightX, chartTop and secondChartTop, so their starting values only matter to a drawHouseLine
     * call made outside it.
     */
    public int leftY = 30 - 30, leftX = 35, rightX = 355, cellSize = 44, cellHeight = 44, chartTop = 350, secondChartTop = 594, pageWidth = 595, pageHeight = 842;
    /**
     * generatePdf sets this to the baseline of the self-info heading. When the profile has no
     * photo it becomes chartTop, so the right column's heading lands 10 points below that
     * baseline.
     */
    public int savedY = 160 + 30;
    /**
     * Current baseline of the right column. generatePdf assigns it from chartTop before the first
     * right-hand row, so this starting value is replaced.
     */
    public int rightY = 842 - 70;
    /**
     * True when the version string resource is exactly "1". It adds a vendor block above the name,
     * a footer with a rule, and the alternate phone row, and it drops the store link at the page
     * bottom.
     */
    public boolean simpleVersion = false;

    /**
     * Used for every string, colour and array lookup and for starting the viewer. openPdf adds
     * FLAG_ACTIVITY_NEW_TASK, so this need not be an Activity.
     */
    public Context context;

    /**
     * Lookup lists are indexed directly with numeric codes from the profile, for example
     * starNames.get(5) for a star stored as "5". For star, rasi, lagnam and dasa planet a code of
     * 0 means none and the list is not read. An index past the end throws, and generatePdf then
     * returns null.
     */
    public List<String> starNames, planetNames, dhosaNames, planetShortNames, rasiNames, monthNames, yearNames, dayNames;

    // marks the lagnam house of a chart with a slanted line and the first letter of "lagnam"
    public final void drawHouseLine(Canvas canvas, Paint paint, boolean rasiChart, int house) {
        // Houses run clockwise round the edge of the 4 x 4 grid, as the cases below compute.
        // Houses 1 to 3 run along the top from the second column, 4 to 6 down the right column,
        // and 7 to 9 right to left along the bottom. Houses 10 to 12 run up the left column, with
        // 12 in the top-left corner. The grid's left edge is rightX.
        int cellSize = this.cellSize;
        int rightX = this.rightX;
        int top;
        // Rasi marks use chartTop and amsam marks use secondChartTop, so the matching field must
        // already hold that grid's top when this runs.
        if (!rasiChart) {
            top = this.secondChartTop;
        } else {
            top = this.chartTop;
        }

        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ResourceUtils.setPaintColor(context, R.color.rasiBorder, linePaint);
        // Width is one unit divided by screen density, for example 0.5 on a density-2 screen, so
        // the stroke gets thinner on denser displays even though the page is measured in points.
        linePaint.setStrokeWidth(1 / context.getResources().getDisplayMetrics().density);
        context.getString(R.string.R_1_mesham);
        context.getString(R.string.R_2_rishabam);
        context.getString(R.string.R_3_mithunam);
        context.getString(R.string.R_4_kadakam);
        context.getString(R.string.R_5_simmam);
        context.getString(R.string.R_6_kanni);
        context.getString(R.string.R_7_thulam);
        context.getString(R.string.R_8_viruchigam);
        context.getString(R.string.R_9_dhanusu);
        context.getString(R.string.R_10_makaram);
        context.getString(R.string.R_11_kumbam);
        context.getString(R.string.R_12_meenam);

        // The canvas is saved first because the two rotations below must be undone before anything
        // else in the chart is drawn.
        if (house > 0) {
            canvas.save();
            String lagnam = context.getString(R.string.lagnam);
            int endY = 0;
            // The mark's text is only the first character of the lagnam string.
            String letter = lagnam.substring(0, 1);
            // Every x starts one point inside the grid's left edge, so the mark sits just inside
            // its cell's border.
            int endX = rightX + 1;
            int startX;
            int startY;
            switch (house) {
                case 1:
                case 2:
                case 3: {
                    // In the top row the column equals the house number. Example with rightX 384
                    // and house 2: base = 44 * 2 + 385 = 473, so the pivot is (489, top) and the
                    // line's far end is (513, top), a 24-point segment before rotation.
                    int base = cellSize * house + endX;
                    endX = base + 40;
                    startX = base + 16;
                    endY = top;
                    startY = endY;
                    break;
                }
                case 4:
                    // Right column (column 3). The top edge moves down one, two or three rows for
                    // houses 4, 5 and 6, so house 6 is the bottom-right corner.
                    endX = cellSize * 3 + endX;
                    startX = endX + 16;
                    top += cellSize;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 5:
                    endX = cellSize * 3 + endX;
                    startX = endX + 16;
                    top += cellSize * 2;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 6:
                    endX = cellSize * 3 + endX;
                    startX = endX + 16;
                    top += cellSize * 3;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 7:
                    // House 7 is column 2 of the bottom row.
                    endX = cellSize * 2 + endX;
                    startX = endX + 16;
                    top += cellSize * 3;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 8:
                    // House 8 moves one cell right and then shares house 9's code, which puts it
                    // in column 1 of the bottom row; house 9 stays in column 0.
                    endX += cellSize;
                    // fall through
                case 9:
                    startX = endX + 16;
                    top += cellSize * 3;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 10:
                    // Left column: houses 10, 11 and 12 move up from row 2 to row 0, with x
                    // staying at the grid's left edge.
                    startX = endX + 16;
                    top += cellSize * 2;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 11:
                    startX = endX + 16;
                    top += cellSize;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                case 12:
                    startX = endX + 16;
                    endX += 40;
                    endY = top;
                    startY = endY;
                    break;
                default:
                    // Houses above 12 put both the pivot and the line's end at (0, 0), so the mark
                    // is drawn at the page origin instead of inside the chart.
                    endX = 0;
                    startX = 0;
                    startY = 0;
                    break;
            }
            ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, linePaint);
            float pivotX = startX;
            float pivotY = startY;
            // Rotating by -225 degrees about the start turns the 24-point segment so that it runs
            // down and to the left, from 16 points in along the cell's top border to about 17
            // points down its left border. This cuts off the cell's top-left corner.
            canvas.rotate(-225F, pivotX, pivotY);
            canvas.drawLine(pivotX, pivotY, endX, endY, linePaint);
            linePaint.setColor(context.getResources().getColor(R.color.pdfTextColor3));
            linePaint.setTextSize(9);
            // The second turn brings the total to -360 degrees, so the letter is drawn upright.
            canvas.rotate(-135F, pivotX, pivotY);
            // The letter sits at the cell's left edge (base) and 8 points below its top, inside
            // the corner the diagonal cuts off.
            startX -= 16;
            startY += 8;
            canvas.drawText(letter, startX, startY, linePaint);
            // Restores the canvas saved above, undoing both rotations so later chart drawing is
            // not turned.
            canvas.restore();
        }
    }

    public BiodataPdf2(Context context) {

        // Lists are read once here from string arrays, so the order of each array decides which
        // text a numeric code shows.
        this.context = context;
        String version = context.getResources().getString(R.string.version);
        simpleVersion = version.equals("1");

        starNames = ResourceUtils.getStringList(context, R.array.star_arrays);
        planetNames = ResourceUtils.getStringList(context, R.array.planet_arrays);
        dhosaNames = ResourceUtils.getStringList(context, R.array.dhosa_arrays);
        planetShortNames = ResourceUtils.getStringList(context, R.array.planet_short_arrays);
        rasiNames = ResourceUtils.getStringList(context, R.array.rasi_arrays);

        monthNames = ResourceUtils.getStringList(context, R.array.month_arrays);
        yearNames = ResourceUtils.getStringList(context, R.array.year_arrays);
        dayNames = ResourceUtils.getStringList(context, R.array.day_arrays);
    }

    /**
     * Moves the left baseline down by height and returns the new value, so a row can be drawn at
     * the result in one call. advanceLeftY(0) returns the current baseline, which puts a value on
     * the same line as the label drawn before it.
     */
    public int advanceLeftY(int height) {
        return this.leftY += height;
    }

    /**
     * Same for the right column. generatePdf also calls it with 0 just to read rightY for the
     * simple version's footer.
     */
    public int advanceRightY(int height) {
        return this.rightY += height;
    }

    /**
     * Opens the saved file in another app through a content URI, and shows a short toast when no
     * app can view it.
     */
    public final void openPdf(File file) {
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(vmPolicy);

        try {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared by the app whose paths cover the PDF directory. Otherwise getUriForFile
            // throws IllegalArgumentException, which the catch below does not handle.
            Uri path = FileProvider.getUriForFile(context,
                    context.getApplicationContext()
                            .getPackageName() + ".provider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type is PDF whenever the path contains ".pdf" anywhere, not only at the
            // end. Any other file is offered with the wildcard type.
            intent.setDataAndType(path, (file.toString().contains(".pdf")) ? "application/pdf" : "*/*");
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Lets the chosen viewer read this content URI without having storage access of its
            // own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles the intent, the only result is the toast; the caller gets no
            // signal.
            Toast.makeText(context, context.getString(R.string.no_application_found_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the page and writes it to a file named from the profile. It returns null when the
     * name or date of birth is null or empty, and also, after telling the user, when drawing or
     * writing failed.
     */
    public File generatePdf(Profile profile, boolean openInReader) {
        // Separator between each label and value. drawLeftTextBlock and drawRightTextBlock look
        // for its colon to indent the continuation lines of a value.
        String space = " : ";
        File file = null;

        if (profile.getName() != null && profile.getName().length() > 0 && profile.getDob() != null && profile.getDob().length() > 0) {

            // If the directory cannot be created, the FileOutputStream below throws
            // FileNotFoundException and the IOException path returns null.
            String path = AppUtils.getPdfDirectory();
            File dir = new File(path);
            if (!dir.exists())
                dir.mkdirs();

            // The name is the profile name, an underscore and the date of birth with '/', '-' and
            // '.' removed, appended straight to the directory path. Name "X" born "05/11/1990"
            // gives path + "X_05111990.pdf". An existing file with that name is overwritten.
            String fileName = ResourceUtils.newBuilder(path).append(profile.getName()).append("_").append(profile.getDob().replace("/", "").replace("-", "").replace(".", "")).append(".pdf").toString();
            file = new File(fileName);

            try {
                //create a pdf
                PdfDocument document = new PdfDocument();

                Paint bgPaint = new Paint();

                // One A4 page in points, numbered 1; it is the only page started and finished.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);

                Canvas canvas = page.getCanvas();

                //draw border
                Bitmap bitmap = AppUtils.getBitmap(context, R.drawable.ic_border1);
                // If the border drawable cannot be loaded, the page has no border and drawing goes
                // on.
                if (bitmap != null) {
                    // The scaled copy is drawn 5 points in from the top-left corner.
                    Bitmap scaledBitmap = AppUtils.scaleBitmap(bitmap, 70, false);
                    canvas.drawBitmap(scaledBitmap, 5, 5, bgPaint);

                    //rotate image
                    Bitmap bitmapRotated = AppUtils.rotateBitmap(scaledBitmap, 180F);
                    // The same image turned 180 degrees goes in the opposite corner, 5 points from
                    // the right and bottom edges, placed using its own width and height.
                    canvas.drawBitmap(bitmapRotated, pageWidth - 5 - bitmapRotated.getWidth(), pageHeight - bitmapRotated.getHeight() - 5, bgPaint);
                }

                // phone, email and address must be present; a null value aborts the document
                new Paint(Paint.ANTI_ALIAS_FLAG);
                profile.getPhone().length();
                profile.getEmail().length();
                profile.getAddress().length();
                if (profile.getHeaderLine1() != null)
                    profile.getHeaderLine1().length();
                if (profile.getHeaderLine2() != null)
                    profile.getHeaderLine2().length();
                if (profile.getHeaderLine3() != null)
                    profile.getHeaderLine3().length();

                //add user image photo
                Bitmap imageBitmap = null, scaledImage = null;
                // Stays 0 without a photo, which centres the header lines on the full page width.
                int imageStartPos = 0;
                String imagePath = profile.getPhotoPath();
                if (imagePath != null && profile.getPhotoPath().length() > 0) {
                    imageBitmap = BitmapFactory.decodeFile(profile.getPhotoPath());
                }

                // The photo is scaled, then given a white border and then a coloured one. The
                // bordered image's size drives all placement below.
                if (imageBitmap != null) {
                    scaledImage = AppUtils.scaleBitmap(imageBitmap, 250, true);
                    scaledImage = AppUtils.addBorder(scaledImage, context.getResources().getColor(R.color.colorWhite), 1, 3, context);
                    scaledImage = AppUtils.addBorder(scaledImage, context.getResources().getColor(R.color.pdfTextColor4), 1, 1, context);
                    imageStartPos = pageWidth - 5 - scaledImage.getWidth();
                    // The two steps reduce to the image width plus 5. A 110-wide image gives 595 -
                    // 5 - 110 = 480, then 595 - 480 = 115. Header text is then centred at (595 -
                    // 115) / 2 = 240, the middle of the strip left of the photo, which starts at x
                    // 480.
                    imageStartPos = pageWidth - imageStartPos;
                }

                Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

                // All styles derive from the default typeface; titleFont and boldFont are both
                // plain bold.
                Typeface baseTypeface = textPaint.getTypeface(),
                        titleFont = Typeface.create(baseTypeface, Typeface.BOLD),
                        boldFont = Typeface.create(baseTypeface, Typeface.BOLD),
                        italicFont = Typeface.create(baseTypeface, Typeface.ITALIC),
                        normalFont = Typeface.create(baseTypeface, Typeface.NORMAL);

                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                // the name line moves up a little for every header line drawn
                int nameTop;
                // Example with all three header lines: baselines at 10, 32 and 52, and nameTop 54
                // - 6 - 6 = 42, so outside the simple version the name lands at 94. With no header
                // lines it lands at 60.
                if (profile.getHeaderLine1() != null && profile.getHeaderLine1().length() > 0) {
                    textPaint.setTextSize(10);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // setFlags replaces the whole flag set, so this line is underlined but loses
                    // the anti-alias flag the paint was created with.
                    textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    textPaint.setTypeface(normalFont);

                    canvas.drawText(profile.getHeaderLine1(), (pageWidth - imageStartPos) / 2, advanceLeftY(10), textPaint);
                    nameTop = 54;
                } else {
                    nameTop = 60;
                }

                if (profile.getHeaderLine2() != null && profile.getHeaderLine2().length() > 0) {
                    textPaint.setTextSize(11);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    // Replacing the flags again drops the underline from the first line and brings
                    // back anti-aliasing.
                    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTypeface(italicFont);
                    canvas.drawText(profile.getHeaderLine2(), (pageWidth - imageStartPos) / 2, advanceLeftY(22), textPaint);
                    nameTop -= 6;
                }

                if (profile.getHeaderLine3() != null && profile.getHeaderLine3().length() > 0) {
                    textPaint.setTextSize(13);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTypeface(titleFont);
                    canvas.drawText(profile.getHeaderLine3(), (pageWidth - imageStartPos) / 2, advanceLeftY(20), textPaint);
                    nameTop -= 6;
                }

                //profile photo
                if (scaledImage != null) {
                    textPaint.setColorFilter(null);
                    textPaint.setTextAlign(Paint.Align.RIGHT);
                    // The photo goes in the top-right corner, 5 points in from the top and right
                    // edges. The paint's text alignment has no effect on bitmaps.
                    canvas.drawBitmap(scaledImage, pageWidth - 5 - scaledImage.getWidth(), 5, textPaint);
                }

                // The simple version first draws seven lines of fixed vendor text, centred over
                // the strip left of the photo. They move leftY by 15, 15, 25, 20, 20, 20 and 20,
                // which is 135 in total, before the name.
                if (simpleVersion) {
                    textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                    Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint2.setTypeface(titleFont);
                    paint2.setTextAlign(Paint.Align.CENTER);

                    paint2.setTextSize(10);
                    paint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                    canvas.drawText(context.getString(R.string.h2).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(15), paint2);
                    paint2.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.h3).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(15), paint2);
                    paint2.setTextSize(18);
                    paint2.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(25), paint2);

                    paint2.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    paint2.setTextSize(14);
                    canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(20), paint2);
                    paint2.setTextSize(10);

                    paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint2.setTextAlign(Paint.Align.CENTER);
                    paint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    paint2.setTextAlign(Paint.Align.CENTER);

                    canvas.drawText(context.getString(R.string.ven_addr1).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(20), paint2);
                    paint2.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.ven_addr2).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(20), paint2);
                    paint2.setTextSize(10);

                    paint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    canvas.drawText(context.getString(R.string.phone).toUpperCase() + " - " + context.getString(R.string.ven_phone).toUpperCase(), (pageWidth - imageStartPos) / 2, advanceLeftY(20), paint2);

                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTextSize(28);
                    textPaint.setTypeface(titleFont);
                    // The name is 28-point bold, nameTop below the last header or vendor line, and
                    // the subtitle follows 25 below it.
                    canvas.drawText(profile.getName().toUpperCase(), leftX, advanceLeftY(nameTop), textPaint);
                    textPaint.setTextSize(18);
                    textPaint.setTypeface(normalFont);
                    // A null subtitle detail adds nothing, and a non-null one is appended after a
                    // comma and two spaces. A null subtitle itself prints as the text "null"
                    // through string concatenation.
                    canvas.drawText(profile.getSubtitle() + ((profile.getSubtitleDetail() == null) ? "" : ",  " + profile.getSubtitleDetail()), leftX, advanceLeftY(25), textPaint);

                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTypeface(normalFont);
                    textPaint.setTextSize(10);
                    textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                    if (profile.getAddress() != null && profile.getAddress().length() > 0) {
                        // The address block starts 20 below the subtitle, and each further line of
                        // the address moves leftY another 15.
                        advanceLeftY(20);
                        drawLeftTextBlock(canvas, profile.getAddress(), textPaint, leftX);
                    }

                    advanceLeftY(10);
                    // SRC_IN recolours the opaque pixels of each icon with the text colour. The
                    // same filter also applies to the text, which already has that colour.
                    textPaint.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.pdfTextColor4), PorterDuff.Mode.SRC_IN));

                    if (profile.getPhone() != null && profile.getPhone().length() > 0) {
                        Bitmap icon = AppUtils.getBitmap(context, R.drawable.ic_telephone);
                        // Each contact row: the icon is scaled to 16 with its top 8 below the
                        // previous baseline, and the text baseline is 12 further down and 30 right
                        // of leftX, so one row adds 20 to leftY.
                        canvas.drawBitmap(icon != null ? AppUtils.scaleBitmap(icon, 16, true) : icon, leftX, advanceLeftY(8), textPaint);
                        canvas.drawText(profile.getPhone(), leftX + 30, advanceLeftY(12), textPaint);
                    }

                    if (profile.getEmail() != null & profile.getEmail().length() > 0) {
                        Bitmap icon = AppUtils.getBitmap(context, R.drawable.ic_email);
                        canvas.drawBitmap(icon != null ? AppUtils.scaleBitmap(icon, 16, true) : icon, leftX, advanceLeftY(8), textPaint);
                        canvas.drawText(profile.getEmail(), leftX + 30, advanceLeftY(12), textPaint);
                    }

                    // Only the simple version shows the alternate phone.
                    if (profile.getAlternatePhone() != null && profile.getAlternatePhone().length() > 0) {
                        Bitmap icon = AppUtils.getBitmap(context, R.drawable.ic_telephone);
                        canvas.drawBitmap(icon != null ? AppUtils.scaleBitmap(icon, 16, true) : icon, leftX, advanceLeftY(8), textPaint);
                        canvas.drawText(profile.getAlternatePhone(), leftX + 30, advanceLeftY(12), textPaint);
                    }
                } else {
                    // Standard version: there is no vendor block, the name and subtitle use their
                    // own paint, and the contact rows cover phone and email only.
                    Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint2.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    paint2.setTextAlign(Paint.Align.LEFT);
                    paint2.setTextSize(28);
                    paint2.setTypeface(titleFont);
                    canvas.drawText(profile.getName().toUpperCase(), leftX, advanceLeftY(nameTop), paint2);
                    paint2.setTextSize(18);
                    paint2.setTypeface(normalFont);
                    canvas.drawText(profile.getSubtitle() + ((profile.getSubtitleDetail() != null) ? ",  " + profile.getSubtitleDetail() : ""), leftX, advanceLeftY(25), paint2);

                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTextAlign(Paint.Align.LEFT);
                    textPaint.setTypeface(normalFont);
                    textPaint.setTextSize(10);
                    textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                    if (profile.getAddress() != null && profile.getAddress().length() > 0) {
                        advanceLeftY(20);
                        drawLeftTextBlock(canvas, profile.getAddress(), textPaint, leftX);
                    }

                    advanceLeftY(10);
                    textPaint.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.pdfTextColor4), PorterDuff.Mode.SRC_IN));

                    if (!profile.getPhone().equals("")) {
                        Bitmap icon = AppUtils.getBitmap(context, R.drawable.ic_telephone);
                        canvas.drawBitmap(icon != null ? AppUtils.scaleBitmap(icon, 16, true) : icon, leftX, advanceLeftY(8), textPaint);
                        canvas.drawText(profile.getPhone(), leftX + 30, advanceLeftY(12), textPaint);
                    }

                    if (!profile.getEmail().equals("")) {
                        Bitmap icon = AppUtils.getBitmap(context, R.drawable.ic_email);
                        canvas.drawBitmap(icon != null ? AppUtils.scaleBitmap(icon, 16, true) : icon, leftX, advanceLeftY(8), textPaint);
                        canvas.drawText(profile.getEmail(), leftX + 30, advanceLeftY(12), textPaint);
                    }
                }

                //self info section
                textPaint.setTypeface(titleFont);
                textPaint.setTextSize(14);
                textPaint.setTextAlign(Paint.Align.LEFT);
                // The self-info heading is 50 below the last contact row, or below the address
                // when no contact row was drawn.
                canvas.drawText(context.getResources().getString(R.string.self_info), leftX, advanceLeftY(50), textPaint);

                // This heading baseline is kept for chartTop, used when there is no photo.
                this.savedY = leftY;
                //height and marriage_status
                Paint textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint2.setTextSize(10);
                textPaint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                textPaint2.setTypeface(boldFont);
                // Each row draws a bold label at leftX, 20 below the previous row, then the value
                // 100 to the right on the same baseline through advanceLeftY(0).
                canvas.drawText(
                        context.getResources().getString(R.string.height).toUpperCase(),
                        leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                canvas.drawText(space + profile.getHeight(), leftX + 100, advanceLeftY(0), textPaint2);

                // Any non-zero status shows the re-marriage text; 0 shows first marriage.
                String marriageStatus = (profile.getMarriageStatus() != 0) ?
                        context.getResources().getString(R.string.re_marriage) :
                        context.getResources().getString(R.string.first_marriage);
                textPaint2.setTypeface(boldFont);
                canvas.drawText(
                        context.getResources().getString(R.string.marriage_status).toUpperCase(),
                        leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                canvas.drawText(space + marriageStatus, leftX + 100, advanceLeftY(0), textPaint2);

                textPaint2.setTypeface(boldFont);
                canvas.drawText(
                        context.getResources().getString(R.string.cast).toUpperCase(),
                        leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                canvas.drawText(space + profile.getCaste(), leftX + 100, advanceLeftY(0), textPaint2);

                textPaint2.setTypeface(boldFont);
                canvas.drawText(
                        context.getResources().getString(R.string.monthlyincome).toUpperCase(),
                        leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                canvas.drawText(space + profile.getMonthlyIncome(), leftX + 100, advanceLeftY(0), textPaint2);

                String assetDetails = profile.getAsset();
                // The asset row appears only for a non-empty value.
                if (assetDetails != null && !assetDetails.isEmpty()) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.asset).toUpperCase(),
                            leftX, advanceLeftY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    advanceLeftY(0);
                    // The value starts with " : ", so its second and later lines go at leftX +
                    // 107, under the text rather than the colon. The block leaves leftY on its
                    // last line.
                    drawLeftTextBlock(canvas, space + profile.getAsset(), textPaint2, leftX + 100);
                }

                // For the birth place row the value column is 120 in for the "ta" language and 100
                // otherwise.
                int birthOrderPos = AppUtils.getLanguage(context).equals("ta") ? 120 : 100;

                if (profile.getBirthPlace().length() > 0) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.birth_place).toUpperCase(),
                            leftX, advanceLeftY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(space + profile.getBirthPlace(), leftX + birthOrderPos, advanceLeftY(0), textPaint2);
                }

                //permenent address
                if (profile.getPermanentAddress().length() > 0) {
                    textPaint2.setTypeface(boldFont);
                    advanceLeftY(20);
                    // The label is drawn as a block and the value starts on the label's last line,
                    // so a label that wraps to two lines puts the address beside its second line.
                    drawLeftTextBlock(canvas,
                            context.getResources().getString(R.string.permenent_address).toUpperCase(),
                            textPaint2, leftX);

                    textPaint2.setTypeface(normalFont);
                    advanceLeftY(0);
                    drawLeftTextBlock(canvas, space + profile.getPermanentAddress(), textPaint2, leftX + 100);
                }

                //birthinfo
                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(titleFont);
                textPaint.setTextSize(14);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // The birth heading is 30 below the previous row, and the rows under it use a
                // value column at leftX + 120.
                canvas.drawText(context.getResources().getString(R.string.birth_info), leftX, advanceLeftY(30), textPaint);

                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTypeface(normalFont);
                textPaint.setTextSize(10);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                String dob = "";
                if (profile.getDob().length() > 0) {
                    // The date must match dd/MM/yyyy. "05/11/1990" parses, while "1990-11-05"
                    // throws ParseException, which the outer catch turns into a toast and a null
                    // result. The age text comes from AppUtils.getAge.
                    dob = space + AppUtils.getAge(
                            new SimpleDateFormat("dd/MM/yyyy").parse(profile.getDob())
                    );
                }
                textPaint.setTypeface(boldFont);
                canvas.drawText(
                        context.getResources().getString(R.string.dob).toUpperCase() + ", " + context.getResources().getString(R.string.time).toUpperCase(),
                        leftX, advanceLeftY(20), textPaint);
                textPaint.setTypeface(normalFont);
                // The date and birth time are shown as entered, joined by a comma; the age gets
                // its own row below.
                canvas.drawText(space + profile.getDob() + ", " + profile.getBirthTime(), leftX + 120, advanceLeftY(0), textPaint);

                // dob still holds the literal "" only when no age was computed above, so the age
                // row follows that branch.
                if (dob != "") {
                    textPaint.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.age).toUpperCase(),
                            leftX, advanceLeftY(20), textPaint);
                    textPaint.setTypeface(normalFont);
                    canvas.drawText(dob, leftX + 120, advanceLeftY(0), textPaint);
                }

                //tamil year and month
                if (profile.getTamilYear() != null && !profile.getTamilYear().matches("0*") && profile.getTamilMonth() != null && !profile.getTamilMonth().matches("0*")) {
                    // This branch runs only when both the year and the month are given: text, or a
                    // number greater than zero (empty or 0 is none). yearNames and monthNames are
                    // indexed with the raw number, so index 0 is never shown.
                    textPaint.setTypeface(boldFont);
                    // Inside this branch both strings are non-empty, because matches("0*") is true
                    // for "". So the length tests in this block always pass and the label always
                    // names both year and month.
                    canvas.drawText(
                            "" +
                            (profile.getTamilYear().length() > 0 ? context.getResources().getString(R.string.tamilyear).toUpperCase() : "") +
                            ((profile.getTamilMonth().length() > 0) ? ", " + context.getResources().getString(R.string.month).toUpperCase() : ""),
                            leftX, advanceLeftY(20), textPaint);

                    String value = "";
                    if (profile.getTamilYear().length() > 0) {
                        // Digits are an index into yearNames, and other text is shown as typed.
                        // For example year "5", month "3" and date "12" give " : " +
                        // yearNames.get(5) + ", " + monthNames.get(3) + " - 12".
                        if (TextUtils.isDigitsOnly(profile.getTamilYear()))
                            value += " : " + yearNames.get(Integer.valueOf(profile.getTamilYear()));
                        else
                            value += " : " + profile.getTamilYear();
                    }

                    if (profile.getTamilMonth().length() > 0) {
                        if (TextUtils.isDigitsOnly(profile.getTamilMonth()))
                            value += ", " + monthNames.get(Integer.valueOf(profile.getTamilMonth()));
                        else
                            value += ", " + profile.getTamilMonth();
                    }

                    //day
                    if (profile.getTamilDate() != null && !profile.getTamilDate().matches("0*")) {
                        // The day is added unless it is empty or 0.
                        value += " - " + profile.getTamilDate();
                    }
                    textPaint.setTypeface(normalFont);
                    canvas.drawText(value, leftX + 120, advanceLeftY(0), textPaint);
                }

                //- dayname
                if (profile.getDayName().length() > 0) {
                    // A numeric day name is an index into dayNames, and any other text is printed
                    // as entered. Both branches draw the same label row.
                    if (TextUtils.isDigitsOnly(profile.getDayName())) {

                        textPaint.setTypeface(boldFont);
                        canvas.drawText(
                                context.getResources().getString(R.string.dayname).toUpperCase(),
                                leftX, advanceLeftY(20), textPaint);
                        textPaint.setTypeface(normalFont);
                        canvas.drawText(space + dayNames.get(Integer.valueOf(profile.getDayName())), leftX + 120, advanceLeftY(0), textPaint);
                    } else {
                        textPaint.setTypeface(boldFont);
                        canvas.drawText(
                                context.getResources().getString(R.string.dayname).toUpperCase(),
                                leftX, advanceLeftY(20), textPaint);
                        textPaint.setTypeface(normalFont);
                        canvas.drawText(space + profile.getDayName(), leftX + 120, advanceLeftY(0), textPaint);
                    }
                }

                // birthOrderPos is reused for the sunrise value column: 160 for "ta" and 120
                // otherwise.
                birthOrderPos = AppUtils.getLanguage(context).equals("ta") ? 160 : 120;
                if ((profile.getSunrise().length() > 0)) {
                    textPaint.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.sunrise).toUpperCase(),
                            leftX, advanceLeftY(20), textPaint);
                    textPaint.setTypeface(normalFont);
                    canvas.drawText(space + profile.getSunrise(), leftX + birthOrderPos, advanceLeftY(0), textPaint);
                }

                if ((profile.getBirthOrder().length() > 0)) {
                    textPaint.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.birthorder).toUpperCase(),
                            leftX, advanceLeftY(20), textPaint);
                    textPaint.setTypeface(normalFont);
                    canvas.drawText(space + profile.getBirthOrder(), leftX + 120, advanceLeftY(0), textPaint);
                }

                //family info section
                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(titleFont);
                textPaint.setTextSize(14);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                canvas.drawText(context.getResources().getString(R.string.family_info), leftX, advanceLeftY(30), textPaint);

                textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint2.setTextSize(10);
                textPaint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                textPaint2.setTypeface(boldFont);
                canvas.drawText(context.getResources().getString(R.string.fathername).toUpperCase(), leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                // The details follow the name in parentheses when non-empty, for example " : X
                // (retired)".
                String fatherName = " : " + profile.getFatherName() + ((profile.getFatherDetails().length() > 0) ? " (" + profile.getFatherDetails() + ")" : "");
                textPaint2.setTypeface(normalFont);
                canvas.drawText(fatherName, leftX + 100, advanceLeftY(0), textPaint2);

                textPaint2.setTypeface(boldFont);
                canvas.drawText(context.getResources().getString(R.string.mothername).toUpperCase(), leftX, advanceLeftY(20), textPaint2);
                String motherName = " : " + profile.getMotherName() + ((profile.getMotherDetails().length() > 0) ? " (" + profile.getMotherDetails() + ")" : "");
                textPaint2.setTypeface(normalFont);
                canvas.drawText(motherName, leftX + 100, advanceLeftY(0), textPaint2);

                textPaint2.setTypeface(boldFont);
                canvas.drawText(context.getResources().getString(R.string.siblings).toUpperCase(), leftX, advanceLeftY(20), textPaint2);
                textPaint2.setTypeface(normalFont);
                String siblings = " : " + profile.getSiblings();
                advanceLeftY(0);
                // Siblings may span lines. Continuation lines are indented to leftX + 107, and
                // leftY ends on the last line.
                drawLeftTextBlock(canvas, siblings, textPaint2, leftX + 100);

                //expectation from alliance
                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(titleFont);
                textPaint.setTextSize(14);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // The expectation heading and text appear only when the expectation is non-empty;
                // the text starts 20 below the heading at leftX.
                if (profile.getExpectation().length() > 0) {
                    canvas.drawText(context.getResources().getString(R.string.expectation), leftX, advanceLeftY(30), textPaint);

                    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    textPaint.setTypeface(normalFont);
                    textPaint.setTextSize(10);
                    textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    advanceLeftY(20);
                    drawLeftTextBlock(canvas, profile.getExpectation(), textPaint, leftX);
                }

                if (scaledImage != null) {
                    // With a photo, which is drawn at y 5, chartTop is 45 points below the
                    // bordered photo's bottom edge. Without one it is the self-info heading's
                    // baseline.
                    this.chartTop = scaledImage.getHeight() + 50;
                } else {
                    this.chartTop = savedY;
                }

                // (595 - 35) - 4 * 44 = 384, so the chart spans x 384 to 560 and keeps the same
                // 35-point margin on the right that leftX keeps on the left. The right-column text
                // starts at this x too.
                this.rightX = (pageWidth - leftX) - (this.cellSize * 4);
                // Example: a 200-high photo gives chartTop 250 and rightY 230, so the horoscope
                // heading below lands at 240. Without a photo rightY equals chartTop.
                this.rightY = (this.chartTop - (imageStartPos > 0 ? 20 : 0));

                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(titleFont);
                textPaint.setTextSize(14);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // Right-column rows follow the left column's pattern: a label at rightX, 20 below
                // the previous row, and the value 70 further right on the same baseline.
                canvas.drawText(context.getResources().getString(R.string.horoscope_info), rightX, advanceRightY(10), textPaint);

                textPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint2.setTypeface(normalFont);
                textPaint2.setTextSize(10);
                textPaint2.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                // empty numeric values become "0" (none)
                if (TextUtils.isDigitsOnly(profile.getStar()) && (profile.getStar().length() == 0))
                    profile.setStar("0");
                // isDigitsOnly("") is true, so each of these checks is simply "empty". "0" parses
                // in the Integer.valueOf calls below, where an empty string would throw.
                if (TextUtils.isDigitsOnly(profile.getDasaPlanet()) && (profile.getDasaPlanet().length() == 0))
                    profile.setDasaPlanet("0");
                if (TextUtils.isDigitsOnly(profile.getRasi()) && (profile.getRasi().length() == 0))
                    profile.setRasi("0");
                if (TextUtils.isDigitsOnly(profile.getLagnam()) && (profile.getLagnam().length() == 0))
                    profile.setLagnam("0");

                // Non-numeric star text is printed as entered. A numeric code above 0 is looked up
                // in starNames, and 0 prints only the separator.
                if (!TextUtils.isDigitsOnly(profile.getStar())) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.star).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(space + profile.getStar(), this.rightX + 70, advanceRightY(0), textPaint2);
                } else {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.star).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(
                            (Integer.valueOf(profile.getStar()) > 0) ? space + starNames.get(Integer.valueOf(profile.getStar())) : space,
                            rightX + 70, advanceRightY(0), textPaint2);
                }

                String rasi;
                if (TextUtils.isDigitsOnly(profile.getRasi()))
                    rasi = space + ((Integer.valueOf(profile.getRasi()) > 0) ? rasiNames.get(Integer.valueOf(profile.getRasi())) : "");
                else
                    rasi = space + profile.getRasi();

                // rasi always starts with " : ", so this length test always passes and the rasi
                // row is drawn even when the code is 0.
                if (rasi.length() > 0) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.rasi).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(rasi, this.rightX + 70, advanceRightY(0), textPaint2);
                }

                // Lagnam codes use the same rasiNames list as rasi.
                if (TextUtils.isDigitsOnly(profile.getLagnam())) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.lagnam).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(
                            (Integer.valueOf(profile.getLagnam()) > 0) ? space + rasiNames.get(Integer.valueOf(profile.getLagnam())) : space,
                            this.rightX + 70, advanceRightY(0), textPaint2);
                } else {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.lagnam).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(space + profile.getLagnam(), this.rightX + 70, advanceRightY(0), textPaint2);
                }

                // The dhosam row appears only when the stored value is non-empty and begins with
                // "0". Its later comma fields pick which dhosam names are listed.
                if ((profile.getDhosam() != null && profile.getDhosam().length() > 0) && profile.getDhosam().startsWith("0")) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.dhosam).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);

                    textPaint2.setTypeface(normalFont);
                    // buildDhosamText gives one name per line. Drawing it as a right block moves
                    // rightY 15 for each extra line and indents those lines to rightX + 77.
                    String dhosam = space + buildDhosamText(profile.getDhosam());
                    advanceRightY(0);
                    drawRightTextBlock(canvas, dhosam, textPaint2, rightX + 70);
                }

                // A dasa planet code of 0 prints only the separator; a code above 0 is looked up
                // in planetNames.
                if (TextUtils.isDigitsOnly(profile.getDasaPlanet())) {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.dasairuppu).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(
                            (Integer.valueOf(profile.getDasaPlanet()) > 0) ? space + planetNames.get(Integer.valueOf(profile.getDasaPlanet())) : space,
                            this.rightX + 70, advanceRightY(0), textPaint2);
                } else {
                    textPaint2.setTypeface(boldFont);
                    canvas.drawText(
                            context.getResources().getString(R.string.dasairuppu).toUpperCase(),
                            this.rightX, advanceRightY(20), textPaint2);
                    textPaint2.setTypeface(normalFont);
                    canvas.drawText(space + profile.getDasaPlanet(), this.rightX + 70, advanceRightY(0), textPaint2);
                }

                // The dasa balance line gives years, months and days, each followed by its label.
                // It is drawn at rightX, 20 below the dasa planet row, with no separator.
                canvas.drawText(
                        profile.getDasaYears() + "   " +
                                context.getResources().getString(R.string.year).toUpperCase() + "   " +
                                profile.getDasaMonths() + "   " +
                                context.getResources().getString(R.string.month).toUpperCase() + "   " +
                                profile.getDasaDays() + "   " +
                                context.getResources().getString(R.string.day).toUpperCase(),
                        this.rightX, advanceRightY(20), textPaint2);

                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                textPaint.setTextSize(10);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTypeface(boldFont);
                // Centred at x 297, 30 points above the page bottom (y 812).
                canvas.drawText(context.getString(R.string.subam).toUpperCase(), pageWidth / 2, pageHeight - 30, textPaint);

                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                textPaint.setStyle(Paint.Style.STROKE);
                //simple version only
                if (simpleVersion) {
                    textPaint.setStrokeWidth(1 / context.getResources().getDisplayMetrics().density);
                    // A full-width rule 15 above the right column's current baseline;
                    // advanceRightY(0) only reads rightY here.
                    canvas.drawLine(0, advanceRightY(0) - 15, pageWidth, advanceRightY(0) - 15, textPaint);
                }

                textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                textPaint.setTextSize(14);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTypeface(titleFont);

                // The simple version's footer starts at x 15, 10 below the right column's last
                // baseline, and continues down from there.
                if (simpleVersion)
                    canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), leftX - 20, advanceRightY(10), textPaint);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(13);
                textPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                if (simpleVersion)
                    canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(), leftX - 20 + (int) (context.getString(R.string.ven_name).toUpperCase().length() * 14 * (0.8)), advanceRightY(0), textPaint);

                textPaint.setTextSize(10);

                Paint chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                chartPaint.setTextAlign(Paint.Align.LEFT);
                chartPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                // The address and phone footer lines each sit 20 below the line before them.
                if (simpleVersion)
                    canvas.drawText(context.getString(R.string.ven_addr1).toUpperCase() + " " + context.getString(R.string.ven_addr2).toUpperCase(), leftX - 20, advanceRightY(20), chartPaint);

                chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                chartPaint.setTextAlign(Paint.Align.LEFT);
                chartPaint.setTextSize(10);
                chartPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                if (simpleVersion)
                    canvas.drawText(context.getString(R.string.phone).toUpperCase() + " - " + context.getString(R.string.ven_phone).toUpperCase(), leftX - 20, advanceRightY(20), chartPaint);

                // rasi chart
                if (profile.getRasiHouse1() != null && profile.getRasiHouse1().length() > 0 ||
                        profile.getRasiHouse2() != null && profile.getRasiHouse2().length() > 0 ||
                        profile.getRasiHouse3() != null && profile.getRasiHouse3().length() > 0 ||
                        profile.getRasiHouse4() != null && profile.getRasiHouse4().length() > 0 ||
                        profile.getRasiHouse5() != null && profile.getRasiHouse5().length() > 0 ||
                        profile.getRasiHouse6() != null && profile.getRasiHouse6().length() > 0 ||
                        profile.getRasiHouse7() != null && profile.getRasiHouse7().length() > 0 ||
                        profile.getRasiHouse8() != null && profile.getRasiHouse8().length() > 0 ||
                        profile.getRasiHouse9() != null && profile.getRasiHouse9().length() > 0

                        || profile.getRasiHouse10() != null && profile.getRasiHouse10().length() > 0 ||
                        profile.getRasiHouse11() != null && profile.getRasiHouse11().length() > 0 ||
                        profile.getRasiHouse12() != null && profile.getRasiHouse12().length() > 0) {

                    // The rasi chart is drawn only when at least one house has text. Its top is 20
                    // below the right column's last baseline, which in the simple version is below
                    // the footer.
                    this.chartTop = (this.rightY + 20);

                    // drawRasiBox leaves chartPaint in stroke style with a new colour, which is
                    // why a fresh paint is made for the house text.
                    drawRasiBox(canvas, chartPaint, this.rightX, this.chartTop, this.cellSize, this.cellHeight, context.getResources().getString(R.string.rasi));

                    chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    chartPaint.setTextAlign(Paint.Align.LEFT);
                    chartPaint.setColor(context.getResources().getColor(R.color.pdfTextColor3));
                    chartPaint.setTextSize(10);
                    // A house value that does not parse as an integer throws and stops the
                    // document. 0 or -1 draws no marker; the text in the marked house is lowered.
                    drawHouseLine(canvas, chartPaint, true, Integer.valueOf(profile.getRasiLagnamHouse()));

                    // Each call passes the house's column (0 to 3) to offset and its row (0 to 3)
                    // as the multiple of cellHeight, the same placement drawHouseLine uses. The
                    // entry count goes to textTop.
                    drawHouseContents(canvas, profile.getRasiHouse1(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 1, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse1().split("\n").length, 5, this.chartTop + ((this.cellHeight * 0))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 1);

                    drawHouseContents(canvas, profile.getRasiHouse2(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 2, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse2().split("\n").length, 5, this.chartTop + ((this.cellHeight * 0))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 2);

                    drawHouseContents(canvas, profile.getRasiHouse3(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse3().split("\n").length, 5, this.chartTop + ((this.cellHeight * 0))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 3);

                    drawHouseContents(canvas, profile.getRasiHouse4(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse4().split("\n").length, 5, this.chartTop + ((this.cellHeight * 1))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 4);

                    drawHouseContents(canvas, profile.getRasiHouse5(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse5().split("\n").length, 5, this.chartTop + ((this.cellHeight * 2))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 5);

                    drawHouseContents(canvas, profile.getRasiHouse6(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse6().split("\n").length, 5, this.chartTop + ((this.cellHeight * 3))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 6);

                    drawHouseContents(canvas, profile.getRasiHouse7(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 2, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse7().split("\n").length, 5, this.chartTop + ((this.cellHeight * 3))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 7);

                    drawHouseContents(canvas, profile.getRasiHouse8(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 1, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse8().split("\n").length, 5, this.chartTop + ((this.cellHeight * 3))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 8);

                    drawHouseContents(canvas, profile.getRasiHouse9(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse9().split("\n").length, 5, this.chartTop + ((this.cellHeight * 3))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 9);

                    drawHouseContents(canvas, profile.getRasiHouse10(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse10().split("\n").length, 5, this.chartTop + ((this.cellHeight * 2))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 10);

                    drawHouseContents(canvas, profile.getRasiHouse11(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse11().split("\n").length, 5, this.chartTop + ((this.cellHeight * 1))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 11);

                    drawHouseContents(canvas, profile.getRasiHouse12(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getRasiHouse12().split("\n").length, 5, this.chartTop + ((this.cellHeight * 0))), true, Integer.valueOf(profile.getRasiLagnamHouse()), 12);
                }

                // amsam chart
                if (profile.getAmsamHouse1() != null && profile.getAmsamHouse1().length() > 0 ||
                        profile.getAmsamHouse2() != null && profile.getAmsamHouse2().length() > 0 ||
                        profile.getAmsamHouse3() != null && profile.getAmsamHouse3().length() > 0 ||
                        profile.getAmsamHouse4() != null && profile.getAmsamHouse4().length() > 0 ||
                        profile.getAmsamHouse5() != null && profile.getAmsamHouse5().length() > 0 ||
                        profile.getAmsamHouse6() != null && profile.getAmsamHouse6().length() > 0 ||
                        profile.getAmsamHouse7() != null && profile.getAmsamHouse7().length() > 0 ||
                        profile.getAmsamHouse8() != null && profile.getAmsamHouse8().length() > 0 ||
                        profile.getAmsamHouse9() != null && profile.getAmsamHouse9().length() > 0

                        || profile.getAmsamHouse10() != null && profile.getAmsamHouse10().length() > 0 ||
                        profile.getAmsamHouse11() != null && profile.getAmsamHouse11().length() > 0 ||
                        profile.getAmsamHouse12() != null && profile.getAmsamHouse12().length() > 0) {

                    // The amsam grid's top is computed from chartTop and four cell heights.
                    // chartTop is rightY + 20 only if the rasi chart was drawn; otherwise it still
                    // holds the photo or savedY value set earlier.
                    this.secondChartTop = ResourceUtils.offset(this.cellHeight, 4, this.chartTop, 10);

                    drawRasiBox(canvas, chartPaint, this.rightX, this.secondChartTop, this.cellSize, this.cellHeight, context.getResources().getString(R.string.amsam));

                    chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    chartPaint.setTextAlign(Paint.Align.LEFT);
                    chartPaint.setTextSize(10);
                    chartPaint.setColor(context.getResources().getColor(R.color.pdfTextColor3));
                    // The same marker logic runs on the amsam grid; passing false selects
                    // secondChartTop as its top.
                    drawHouseLine(canvas, chartPaint, false, Integer.valueOf(profile.getAmsamLagnamHouse()));

                    // Passing false means numeric entries are looked up in planetShortNames
                    // without the +1 shift the rasi chart uses.
                    drawHouseContents(canvas, profile.getAmsamHouse1(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 1, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse1().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 0))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 1);

                    drawHouseContents(canvas, profile.getAmsamHouse2(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 2, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse2().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 0))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 2);

                    drawHouseContents(canvas, profile.getAmsamHouse3(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse3().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 0))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 3);

                    drawHouseContents(canvas, profile.getAmsamHouse4(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse4().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 1))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 4);

                    drawHouseContents(canvas, profile.getAmsamHouse5(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse5().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 2))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 5);

                    drawHouseContents(canvas, profile.getAmsamHouse6(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 3, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse6().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 3))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 6);

                    drawHouseContents(canvas, profile.getAmsamHouse7(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 2, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse7().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 3))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 7);

                    drawHouseContents(canvas, profile.getAmsamHouse8(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 1, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse8().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 3))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 8);

                    drawHouseContents(canvas, profile.getAmsamHouse9(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse9().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 3))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 9);

                    drawHouseContents(canvas, profile.getAmsamHouse10(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse10().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 2))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 10);

                    drawHouseContents(canvas, profile.getAmsamHouse11(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse11().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 1))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 11);

                    drawHouseContents(canvas, profile.getAmsamHouse12(), chartPaint,
                            ResourceUtils.offset(this.cellSize, 0, this.rightX, 7),
                            ResourceUtils.textTop(5, profile.getAmsamHouse12().split("\n").length, 5, this.secondChartTop + ((this.cellHeight * 0))), false, Integer.valueOf(profile.getAmsamLagnamHouse()), 12);
                }

                // chartPaint is whichever paint was last assigned above, restyled here for the
                // 8-point link text at the bottom-left, 5 points above the page bottom.
                chartPaint.setTextSize(8);
                chartPaint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                chartPaint.setTypeface(normalFont);
                chartPaint.setTextAlign(Paint.Align.LEFT);
                if (!simpleVersion)
                    canvas.drawText(context.getString(R.string.playstore_link), leftX - 20, pageHeight - 5, chartPaint);

                //finish the page
                document.finishPage(page);

                // The page must be finished before writeTo. The stream is closed by
                // try-with-resources after the document is written and closed. A
                // FileNotFoundException from a missing directory also lands in this catch.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    //write the document content
                    document.writeTo(out);
                    //close the document
                    document.close();
                    // The viewer is opened only after the file has been fully written.
                    if (openInReader)
                        openPdf(file);
                } catch (IOException e) {
                    Log.e("main", "error " + e.toString());
                    Toast.makeText(context, context.getString(R.string.pdf_generate_error) + e.toString(), Toast.LENGTH_LONG).show();
                    // The document is closed on this path as well, and null tells the caller that
                    // no usable file exists.
                    document.close();
                    return null;
                }
            } catch (Exception e) {
                // Any failure while drawing ends up here. It is shown and no File is returned.
                Log.e("Biodata:pdf", e.toString());
                Toast.makeText(context, context.getString(R.string.pdf_generate_error) + e.toString(), Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // Holds the written file after success, or null when the name or date check failed.
        return file;
    }

    /**
     * Draws text line by line at leftPos, starting at the current leftY and adding 15 before each
     * later line, so leftY ends on the last line's baseline. Example: three lines starting at
     * leftY 300 are drawn at 300, 315 and 330.
     */
    public final void drawLeftTextBlock(Canvas canvas, String gText, Paint textPaint, int leftPos) {

        String[] lines = gText.split("\n");
        for (int j = 0; j < lines.length; j++) {
            if (j > 0)
                leftY = leftY + 15;

            // A line that is a prefix of the lagnam string is skipped but still uses its 15
            // points. This includes empty lines, because any string starts with "".
            if (!context.getString(R.string.lagnam).startsWith(lines[j]))
                canvas.drawText(lines[j], leftPos, leftY, textPaint);

            // When the value begins with the colon separator, the lines after the first move 7 to
            // the right, under the text rather than the colon.
            if (j == 0 && gText.trim().startsWith(":"))
                leftPos = leftPos + 7;
        }
    }

    /**
     * Same as drawLeftTextBlock, but it advances rightY, for multi-line values in the right
     * column.
     */
    public final void drawRightTextBlock(Canvas canvas, String gText, Paint textPaint, int leftPos) {

        String[] lines = gText.split("\n");
        for (int j = 0; j < lines.length; j++) {
            if (j > 0)
                rightY = rightY + 15;

            if (!context.getString(R.string.lagnam).startsWith(lines[j]))
                canvas.drawText(lines[j], leftPos, rightY, textPaint);

            if (j == 0 && gText.trim().startsWith(":"))
                leftPos = leftPos + 7;
        }
    }

    /**
     * Writes a chart cell's entries, one per line of line, at (sX, sY). A numeric entry is a code
     * into planetShortNames, shifted up by one in the rasi chart: "3" shows
     * planetShortNames.get(4) there and get(3) in the amsam chart. Other text is drawn as given.
     * In the house carrying the lagnam mark, the text is pushed lower to clear the diagonal.
     */
    public final void drawHouseContents(Canvas canvas, String line, Paint paint, int sX, int sY, boolean rasiFlag, int targetHouses, int currentHouse) {

        String[] lines = line.split("\n");

        try {
            // More than two entries: the first two go in a left column and the rest in a second
            // column 15 points to the right.
            if (lines.length > 2) {
                // first two entries in the left column, the rest in a second column
                int spaceY;
                // The left column starts 10 below sY in the marked house and 5 below otherwise.
                if (targetHouses == currentHouse)
                    spaceY = sY + 10;
                else
                    spaceY = sY + 5;

                for (int j = 0; j < 2; j++) {
                    if (j > 0)
                        spaceY += 15;

                    if (TextUtils.isDigitsOnly(lines[j])) {
                        // Entries that are a prefix of the lagnam text, including empty lines, are
                        // skipped but keep their 15-point slot.
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(planetShortNames.get(Integer.valueOf(lines[j]) + (rasiFlag ? 1 : 0)), sX, spaceY, paint);
                    } else {
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(lines[j], sX, spaceY, paint);
                    }
                }

                // The second column ignores the lagnam offset. Because j starts at 2, the first
                // extra entry is at sY + 15 and each next one 15 lower. With four entries they sit
                // at sY + 15 and sY + 30, while the left column sits at sY + 5 and sY + 20.
                int cX = sX + 15;
                for (int j = 2; j < lines.length; j++) {
                    if (j > 0)
                        sY += 15;

                    if (TextUtils.isDigitsOnly(lines[j])) {
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(planetShortNames.get(Integer.valueOf(lines[j]) + (rasiFlag ? 1 : 0)), cX, sY, paint);
                    } else {
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(lines[j], cX, sY, paint);
                    }
                }
            } else {
                // One or two entries: a single column at sX, with the first baseline at sY (sY +
                // 10 in the marked house) and 15 between lines.
                if (targetHouses == currentHouse)
                    sY += 10;

                for (int j = 0; j < lines.length; j++) {
                    if (j > 0)
                        sY += 15;
                    if (TextUtils.isDigitsOnly(lines[j])) {
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(planetShortNames.get(Integer.valueOf(lines[j]) + (rasiFlag ? 1 : 0)), sX, sY, paint);
                    } else {
                        if (context.getString(R.string.lagnam).startsWith(lines[j]))
                            continue;

                        canvas.drawText(lines[j], sX, sY, paint);
                    }
                }
            }
        } catch (Exception e) {
            // a bad entry stops drawing this house
        }
    }

    /**
     * Draws the 4 x 4 chart grid with its top-left at (startX, startY): twelve outer cells round a
     * shaded 2 x 2 centre block that carries the title. It changes the passed paint's style,
     * colour and stroke width and leaves it in stroke style.
     */
    public final void drawRasiBox(Canvas canvas, Paint paint, int startX, int startY, int cellWidth, int cellHeight, String text) {

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.rasiBoxBg));
        // The shaded centre spans from cell 1 to cell 3 both ways; with 44-point cells that is 44
        // to 132 points from the grid's corner.
        canvas.drawRect(startX + cellWidth, startY + cellHeight, (startX + cellWidth * 3), (startY + cellHeight * 3), paint);

        paint.setStyle(Paint.Style.STROKE);
        ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, paint);
        // The outer border is twice the width of the inner lines.
        paint.setStrokeWidth(2 / context.getResources().getDisplayMetrics().density);
        // Draw a rectangle and outer border.
        canvas.drawRect(startX, startY, (startX + cellWidth * 4), (startY + cellHeight * 4), paint);
        paint.setStrokeWidth(1 / context.getResources().getDisplayMetrics().density);

        // Horizontal rules at rows 1 and 3 and vertical rules at columns 1 and 3 cross the whole
        // grid, which marks off the four corner cells.
        canvas.drawLine(startX, (startY + cellHeight * 1), (startX + cellWidth * 4), (startY + cellHeight * 1), paint);
        canvas.drawLine(startX, (startY + cellHeight * 3), (startX + cellWidth * 4), (startY + cellHeight * 3), paint);
        canvas.drawLine((startX + cellWidth * 1), startY, (startX + cellWidth * 1), (startY + cellHeight * 4), paint);
        canvas.drawLine((startX + cellWidth * 3), startY, (startX + cellWidth * 3), (startY + cellHeight * 4), paint);

        // Column 2 divides only the top and bottom rows, and row 2 only the left and right
        // columns. So the centre stays one block while each edge gets four cells.
        canvas.drawLine((startX + cellWidth * 2), startY, (startX + cellWidth * 2), (startY + cellHeight * 1), paint);
        canvas.drawLine((startX + cellWidth * 2), (startY + cellHeight * 3), (startX + cellWidth * 2), (startY + cellHeight * 4), paint);

        canvas.drawLine(startX, (startY + cellHeight * 2), (startX + cellWidth * 1), (startY + cellHeight * 2), paint);
        canvas.drawLine((startX + cellWidth * 3), (startY + cellHeight * 2), (startX + cellWidth * 4), (startY + cellHeight * 2), paint);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface boldTextTypeface = textPaint.getTypeface(),
                boldFont = Typeface.create(boldTextTypeface, Typeface.BOLD);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(15);
        textPaint.setTypeface(boldFont);
        // The title is centred at the grid's middle, two cells across and two down, at 15-point
        // bold, with 5 added to the baseline.
        canvas.drawText(text, Integer.valueOf((int) (cellWidth * (2F))) + startX, Integer.valueOf((int) (cellHeight * (2F))) + startY + 5, textPaint);
    }

    /**
     * Turns a comma-separated flag string into dhosam names, one per line, in a fixed order. Field
     * 0 is not read here; fields 1 to 5 select chevvai, ragu kethu, manglic, sooriya and kalathira
     * when equal to "1". The value needs at least six fields, or indexing throws and generatePdf
     * returns null. Example: "0,1,0,0,0,1" yields the chevvai and kalathira names on two lines.
     */
    public final String buildDhosamText(String value) {

        // split drops trailing empty strings, so a value ending in commas can have fewer fields
        // than its commas suggest.
        String[] dhosamParticulars = value.split(",");
        String dhosam = "";

        // chevvai dhosam
        if (dhosamParticulars[1].equals("1")) {
            // The first name starts a fresh builder, and each later one is appended to the text
            // built so far.
            StringBuilder sb = ResourceUtils.newBuilder("");
            dhosam = ResourceUtils.appendString(context, R.string.chevvai_dhosam, sb, "\n");
        }

        // ragu kethu dhosam
        if (dhosamParticulars[2].equals("1")) {
            StringBuilder sb = ResourceUtils.newBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.ragu_kethu_dhosam, sb, "\n");
        }

        // manglic dhosam
        if (dhosamParticulars[3].equals("1")) {
            StringBuilder sb = ResourceUtils.newBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.manglic_dhosam, sb, "\n");
        }

        // sooriya dhosam
        if (dhosamParticulars[4].equals("1")) {
            StringBuilder sb = ResourceUtils.newBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.sooriya_dhosam, sb, "\n");
        }

        // kalathira dhosam
        if (dhosamParticulars[5].equals("1")) {
            StringBuilder sb = ResourceUtils.newBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.kalathira_dhosam, sb, "\n");
        }

        // drop the trailing line break
        return dhosam.length() > 0 ? dhosam.substring(0, dhosam.length() - 1) : dhosam;
    }

}

/*
 * Renders a Profile as one A4-sized PDF page with Android's PdfDocument, writes it into the folder
 * AppUtils reports, and can hand the file to a viewer. generatePdf drives the whole page: it fills
 * a left band, draws the photo, then headings, name and personal, birth and family rows down a
 * right-hand text column tracked by lineY. It then draws horoscope rows, and rasi and amsam
 * charts, down the left band, tracked by horoscopeY, bottomY and gridBottomY. The drawing helpers
 * read and move those same position fields, so where a helper draws depends on when generatePdf
 * calls it. Lookup lists loaded once in the constructor turn numbers stored in the profile into
 * display names.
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

import app.util.AppUtils;
import app.helper.ResourceUtils;

import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Page geometry and the layout cursors are mutable public fields shared by every method. lineY is
 * only ever added to and never reset, so where the text column starts depends on how far earlier
 * generatePdf calls on the same instance moved it. horoscopeY, bottomY and gridBottomY are
 * reassigned inside each call before they are read.
 */
public class BiodataPdf {

    /**
     * Used for every resource lookup, for the toasts, and as the context that starts the viewer
     * activity in openPdf.
     */
    public Context context;
    /**
     * advanceY is what moves it. A label and its value share a baseline because the value is drawn
     * at advanceY(0).
     */
    public int lineY = 0;   // running y-position of the profile text column
    /**
     * x of the right-hand text column. The filled left band is 220 wide, so text starts 20 points
     * past it, and the vendor footer lines use leftX - 20 = 220, which is the band's edge.
     */
    public int leftX = 240;  //left side x-position
    /**
     * x of the horoscope rows and the left edge of both charts, inside the left band.
     */
    public int marginX = 20;
    /**
     * Width of one chart cell in points. A chart is four cells across, so with marginX 20 it spans
     * x 20 to 196 and stays inside the 220-wide band.
     */
    public int cellSize = 44;
    /**
     * Row height of a chart cell. It equals cellSize, so cells are square, and it is the vertical
     * step between chart rows.
     */
    public int cellGap = cellSize;
    /**
     * Top of the rasi chart, and the y that drawRasiLabel uses for the first chart. generatePdf
     * overwrites the 350 before any chart is drawn.
     */
    public int bottomY = 350;
    /**
     * Top of the amsam chart, and the y drawRasiLabel uses when firstBox is false. generatePdf
     * recomputes it before drawing that chart.
     */
    public int gridBottomY = 594;
    /**
     * PdfDocument page sizes are in points of 1/72 inch, so 595 by 842 is an A4 page of 210 by 297
     * mm.
     */
    public int pageWidth = 595;// 210mm;
    public int pageHeight = 842; //297mm;
    /**
     * The lists below are indexed directly by numbers stored in the profile. A number past the end
     * throws IndexOutOfBoundsException; inside generatePdf that abandons the whole page and
     * returns null.
     */
    public List<String> starNames;
    public List<String> planetNames;
    public List<String> dhosaNames;
    /**
     * Read by drawColumnText, whose index is shifted by one for the rasi chart but not for the
     * amsam chart.
     */
    public List<String> planetShortNames;
    public List<String> rasiNames;
    public List<String> monthNames;
    public List<String> yearNames;
    public List<String> dayNames;

    /**
     * Both start at 772, but generatePdf assigns each one before it reads it, so those starting
     * values never reach the page.
     */
    public int horoscopeY = pageHeight - 70; // running y-position of the horoscope section
    public int nameEndY = pageHeight - 70; // y-position just below the name
    /**
     * Chooses between the vendor block with its footer lines and a plain footer link. Both are
     * drawn by generatePdf.
     */
    public boolean showVendor = false;
    /**
     * Loads every lookup array once. The string-array resources named here must exist, or
     * construction fails.
     */
    public BiodataPdf(Context context) {
        this.context = context;
        // Only a version string of exactly "1" turns the vendor lines on. Any other value prints
        // the footer link instead.
        showVendor = context.getResources().getString(R.string.version).equals("1") ? true : false;
        starNames = ResourceUtils.getStringArray(context, R.array.star_arrays);
        planetNames = ResourceUtils.getStringArray(context, R.array.planet_arrays);
        dhosaNames = ResourceUtils.getStringArray(context, R.array.dhosa_arrays);
        planetShortNames = ResourceUtils.getStringArray(context, R.array.planet_short_arrays);
        rasiNames = ResourceUtils.getStringArray(context, R.array.rasi_arrays);
        monthNames = ResourceUtils.getStringArray(context, R.array.month_arrays);
        yearNames = ResourceUtils.getStringArray(context, R.array.year_arrays);
        dayNames = ResourceUtils.getStringArray(context, R.array.day_arrays);
    }

    /**
     * Moves the text-column cursor and returns the new baseline, so the call can be the y argument
     * of drawText. advanceY(0) returns the current baseline without moving, which is how a value
     * lands on the same line as its label.
     */
    public int advanceY(int lineStep) {
        lineY += lineStep;
        return lineY;
    }

    /**
     * Same contract as advanceY, for the horoscope column on the left band.
     */
    public int advanceHoroscopeY(int lineStep) {
        horoscopeY += lineStep;
        return horoscopeY;
    }

    /**
     * Draws multi-line text down the text column at lineX. Callers must already have advanced
     * lineY to the first baseline, and afterwards lineY holds the last line's baseline, ready for
     * the next advanceY. String.split drops trailing empty strings, so text ending in newlines
     * takes no extra rows.
     */
    public final void drawTextLines(Canvas canvas, String horoscope, Paint paint, int lineX) {
        String[] lines = horoscope.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Only lines after the first step down by 15, which is why the caller does the first
            // advance itself.
            if (i > 0)
                lineY += 15;
            // A line is skipped when the lagnam string starts with it, but its 15-point step still
            // counts. An empty line always matches, because every string starts with "", so a
            // blank line leaves a gap and draws nothing.
            String str = context.getString(R.string.lagnam);
            if (!str.startsWith(lines[i])) {
                canvas.drawText(lines[i], lineX, lineY, paint);
            }
            // Text passed as " : " + value trims to a leading ":". Lines after the first then move
            // 7 points right to sit under the value rather than under the colon. Because of the i
            // == 0 test, lineX shifts once, not once per line.
            if (i == 0 && horoscope.trim().startsWith(":")) {
                lineX += 7;
            }
        }
    }

    /**
     * Same line walk as drawTextLines, but it advances horoscopeY, for multi-line values such as
     * the dhosam list in the left-band column.
     */
    public final void drawTextLinesAtHoroscopeY(Canvas canvas, String horoscope, Paint paint, int lineX) {
        String[] lines = horoscope.split("\n");
        for (int i = 0; i < lines.length; i++) {
            if (i > 0)
                horoscopeY += 15;
            String str = context.getString(R.string.lagnam);
            if (!str.startsWith(lines[i])) {
                canvas.drawText(lines[i], lineX, horoscopeY, paint);
            }
            if (i == 0 && horoscope.trim().startsWith(":")) {
                lineX += 7;
            }
        }
    }

    /**
     * Opens a file in whatever app handles the view intent. The file goes through a FileProvider
     * content URI rather than a file path, with a read grant for the receiving app.
     */
    public final void openPdf(File fileToOpen) {
        // A VmPolicy built with no detections replaces whatever VM policy the process had, and it
        // stays in force for the rest of the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            // getUriForFile throws IllegalArgumentException unless a FileProvider with this
            // authority covers the file's directory, and that exception is not caught here. From
            // generatePdf it reaches the outer catch, which shows the error and returns null even
            // though the file was already written.
            Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", fileToOpen);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A path containing ".pdf" anywhere, not only at the end, gets the PDF type. Names
            // built by generatePdf always end in ".pdf".
            intent.setDataAndType(uri, fileToOpen.toString().contains(".pdf") ? "application/pdf" : "*/*");
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Without this grant the viewer app cannot read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Reached only when no installed app accepts the view intent.
            Toast.makeText(context, context.getString(R.string.no_application_found_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes one chart cell's text starting at (lineX, lineY). lagnam is the chart's lagna number
     * and lagnamIdx is this cell's house number; the cell text is lowered when they match. The
     * lineY parameter hides the field, so this method never moves the text column. Any exception
     * inside is swallowed, such as an index past planetShortNames or digits too long for an int.
     * Entries after the failing one in that cell are then not drawn, and the rest of the page
     * carries on.
     */
    public final void drawColumnText(Canvas canvas, String rasiVal, Paint paint, int lineX, int lineY, boolean val, int lagnam, int lagnamIdx) {
        // An entry made only of digits is an index into planetShortNames, offset by one when val
        // is true. For example "3" gives element 4 in the rasi chart (val true) and element 3 in
        // the amsam chart (val false). Any other entry prints as written.
        String[] lines = rasiVal.split("\n");
        try {

            // more than two entries are split into two columns
            if (lines.length > 2) {
                // Only the first column is lowered. It starts 10 below the given y in the lagna
                // cell and 5 below elsewhere, so its top entry clears the corner marker that
                // drawRasiLabel puts in the lagna cell.
                int splitY = lineY;
                if (lagnam == lagnamIdx) {
                    splitY = lineY + 10;
                } else {
                    splitY = lineY + 5;
                }
                // The first two entries form the left column, 15 points apart.
                for (int i = 0; i < 2; i++) {
                    if (i > 0)
                        splitY += 15;

                    String rstr = "";
                    // An empty entry counts as digits, but the lagnam string starts with "", so it
                    // is skipped before Integer.valueOf sees it. Any entry that the lagnam string
                    // starts with is skipped the same way, and its 15-point step still counts.
                    if (TextUtils.isDigitsOnly(lines[i])) {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            rstr = planetShortNames.get((val ? 1 : 0) + Integer.valueOf(lines[i]));
                        } else {
                            continue;
                        }
                    } else {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            rstr = lines[i];
                        } else {
                            continue;
                        }
                    }
                    canvas.drawText(rstr, lineX, splitY, paint);

                }
                // Entries from the third on form a second column 15 points to the right, counted
                // from the unlowered y. Since i starts at 2, the first of them is already 15 below
                // y. Example with four plain entries, y = 100 and no lagna match: left column at
                // 105 and 120, right column at 115 and 130.
                lineX += 15;
                splitY = lineY;
                for (int i = 2; i < lines.length; i++) {
                    if (i > 0)
                        splitY += 15;
                    String rstr = "";
                    if (TextUtils.isDigitsOnly(lines[i])) {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            rstr = planetShortNames.get((val ? 1 : 0) + Integer.valueOf(lines[i]));
                        } else {
                            continue;
                        }
                    } else {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            rstr = lines[i];
                        } else {
                            continue;
                        }
                    }
                    canvas.drawText(rstr, lineX, splitY, paint);
                }

            } else {
                // One or two entries make a single column 15 points apart, lowered 10 only in the
                // lagna cell and not lowered at all elsewhere.
                if (lagnam == lagnamIdx) {
                    lineY += 10;
                }
                for (int i = 0; i < lines.length; i++) {
                    if (i > 0)
                        lineY += 15;
                    String str = "";
                    // The same lookup and skip rules as the two-column case apply to each entry
                    // here.
                    if (TextUtils.isDigitsOnly(lines[i])) {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            str = planetShortNames.get((val ? 1 : 0) + Integer.valueOf(lines[i]));
                        } else {
                            continue;
                        }
                    } else {
                        if (!context.getString(R.string.lagnam).startsWith(lines[i])) {
                            str = lines[i];
                        } else {
                            continue;
                        }
                    }
                    canvas.drawText(str, lineX, lineY, paint);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Draws a south-style 4 by 4 chart frame at (left, top): twelve border cells around one 2 by 2
     * centre square that carries the title. The passed paint is left in STROKE style with the thin
     * width and pdfTextColor1, so callers set up a fresh paint before drawing text.
     */
    public final void drawChartBox(Canvas canvas, Paint paint, int left, int top, int cellWidth, int cellHeight, String title) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(context.getResources().getColor(R.color.rasiBoxBg));
        // The fill covers only the centre square, columns and rows 1 to 3. Example: with left 20
        // and 44-point cells it runs from x 64 to 152.
        canvas.drawRect(left + cellWidth, top + cellHeight, left + cellWidth * 3, top + cellHeight * 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, paint);
        paint.setStrokeWidth(2.0f / context.getResources().getDisplayMetrics().density);
        canvas.drawRect(left, top, left + cellWidth * 4, top + cellHeight * 4, paint);
        paint.setStrokeWidth(1.0f / context.getResources().getDisplayMetrics().density);

        // Full-width horizontals at rows 1 and 3, and full-height verticals at columns 1 and 3,
        // mark out the border ring.
        canvas.drawLine(left, top + (cellHeight), left + (cellWidth * 4), top + (cellHeight), paint); //top row horizontal
        canvas.drawLine(left, top + (cellHeight * 3), left + (cellWidth * 4), top + (cellHeight * 3), paint);//bottom row horizontal line
        //vertical  lines
        canvas.drawLine(left + (cellWidth), top, left + (cellWidth), top + (cellHeight * 4), paint);//left column vertical line
        canvas.drawLine(left + (cellWidth * 3), top, left + (cellWidth * 3), top + (cellHeight * 4), paint);
        // The middle vertical spans only the top and bottom rows, and the middle horizontal only
        // the left and right columns. That splits the ring into twelve cells and leaves the centre
        // as one open square.
        canvas.drawLine(left + (cellWidth * 2), top, left + (cellWidth * 2), top + (cellHeight), paint);//top  vertical line
        canvas.drawLine(left + (cellWidth * 2), top + (cellHeight * 3), left + (cellWidth * 2), top + (cellHeight * 4), paint);// bottom vertical line
        canvas.drawLine(left, top + (cellHeight * 2), left + (cellWidth), top + (cellHeight * 2), paint); //second row left column horizontal line
        canvas.drawLine(left + (cellWidth * 3), top + (cellHeight * 2), left + (cellWidth * 4), top + (cellHeight * 2), paint);//second row column horizontal line

        // A separate paint keeps the stroke style set above from being applied to the title text.
        Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface typeface = Typeface.create(titlePaint.getTypeface(), Typeface.BOLD);

        titlePaint.setTextAlign(Paint.Align.CENTER);
        float columnWidth = cellWidth;

        titlePaint.setTextSize(15);
        titlePaint.setTypeface(typeface);
        // Centred on the middle of the square. With left 20 and 44-point cells, x = 88 + 20 = 108
        // and the baseline is top + 93.
        canvas.drawText(title, Integer.valueOf((int) (columnWidth * 2)) + left, Integer.valueOf(cellHeight * 2) + top + 5, titlePaint);
    }

    /**
     * Marks the lagna house of one chart with a diagonal line across its cell's top-left corner,
     * plus the first letter of the lagnam string. firstBox picks the rasi chart's top (bottomY) or
     * the amsam chart's top (gridBottomY), so generatePdf must set the matching field before
     * calling it.
     */
    public final void drawRasiLabel(Canvas canvas, Paint paint, boolean firstBox, int rasiNumber) {
        int start = cellSize;
        int length = marginX;
        int y = firstBox ? bottomY : gridBottomY;
        Paint ppp = new Paint(Paint.ANTI_ALIAS_FLAG);
        ResourceUtils.setPaintColor(context, R.color.rasiBorder, ppp);
        ppp.setStrokeWidth(1.0f / context.getResources().getDisplayMetrics().density);
        int sX = 0;
        int sY = 0;
        int eY = 0;
        int eX = 0;
        String mesham = context.getString(R.string.R_1_mesham);
        String rishabam = context.getString(R.string.R_2_rishabam);
        String mithunam = context.getString(R.string.R_3_mithunam);
        String kadakam = context.getString(R.string.R_4_kadakam);
        String simmam = context.getString(R.string.R_5_simmam);
        String kanni = context.getString(R.string.R_6_kanni);
        String thulam = context.getString(R.string.R_7_thulam);
        String viruchigam = context.getString(R.string.R_8_viruchigam);
        String dhanusu = context.getString(R.string.R_9_dhanusu);
        String makaram = context.getString(R.string.R_10_makaram);
        String kumbam = context.getString(R.string.R_11_kumbam);
        String meenam = context.getString(R.string.R_12_meenam);

        // Only a house number above 0 gets a marker. A number above 12 matches no case and leaves
        // sX and sY at 0, the page origin.
        if (rasiNumber > 0) {

            // The two rotations below are undone by restore, so later drawing on the page is
            // unaffected.
            canvas.save();
            // Only the first character of the lagnam string is printed as the marker label.
            String lagnam = context.getString(R.string.lagnam).substring(0, 1);
            // sX/sY: pivot of the rotated lagnam marker, eX/eY: end of the marker line
            switch (rasiNumber) {
                // Every case puts the pivot on the top edge of its house's cell, 17 points right
                // of the cell's left edge: cell left is marginX + start * column, and length + 1 +
                // 16 is 20 + 17. Houses run clockwise: 1 to 3 along the top row from column 1, 4
                // to 6 down column 3, 7 to 9 leftwards along the bottom row, and 10 to 12 up
                // column 0. These are the same cells generatePdf fills for each house.
                case 1:
                    sX = (start * 1) + length + 1 + 16;
                    sY = y;
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 2:
                    sX = (start * 2) + length + 1 + 16;
                    sY = y;
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 3:
                    sX = (start * 3) + length + 1 + 16;
                    sY = y;
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 4:
                    sX = (start * 3) + length + 1 + 16;
                    sY = y + start;
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 5:
                    sX = (start * 3) + length + 1 + 16;
                    sY = y + (start * 2);
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 6:
                    sX = (start * 3) + length + 1 + 16;
                    sY = y + (start * 3);
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 7:
                    sX = (start * 2) + length + 1 + 16;
                    sY = y + (start * 3);
                    eX = sX + 24;
                    eY = sY;
                    break;
                // Case 8 sets the column-1 offset and falls through into case 9, whose += adds the
                // shared 37. Case 9 reached directly starts from sX = 0, which gives column 0.
                case 8:
                    sX = (start * 1);
                case 9:
                    sX += length + 1 + 16;
                    sY = y + (start * 3);
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 10:
                    sX = length + 1 + 16;
                    sY = y + (start * 2);
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 11:
                    sX = length + 1 + 16;
                    sY = y + (start);
                    eX = sX + 24;
                    eY = sY;
                    break;
                case 12:
                    sX = length + 1 + 16;
                    sY = y;
                    eX = sX + 24;
                    eY = sY;
                    break;

            }


            ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, ppp);
            // Rotating by -225 degrees about the pivot turns the 24-point rightward segment so it
            // runs down and to the left. It ends about 17 left and 17 down, on the cell's left
            // edge, so the line cuts off the cell's top-left corner.
            canvas.rotate(-225f, sX, sY);
            canvas.drawLine(sX, sY, eX, eY, ppp);
            ppp.setColor(context.getResources().getColor(R.color.pdfTextColor3));
            ppp.setTextSize(9);
            // A further -135 degrees brings the total to -360, so the letter is drawn upright at
            // (sX - 16, sY + 8), inside the cut-off corner.
            canvas.rotate(-135f, sX, sY);
            canvas.drawText(lagnam, sX - 16, sY + 8, ppp);
            // Undoes both rotations together with the save above.
            canvas.restore();

        }
    }

    /**
     * Returns null, writing nothing, when name or dob is null or empty; a failure to draw or write
     * is shown and also returns null. The file name is folder +
     * name + "_" + dob with "/", "-" and "." removed + ".pdf". For example, dob "05/03/1990" gives
     * "<name>_05031990.pdf". The folder path is joined without adding a separator, and an existing
     * file of that name is overwritten.
     */
    public File generatePdf(Profile profile, boolean openAfterSave) {

        // Stays null on the early exit for a missing name or dob. Later failures return null
        // directly instead.
        File pdfFile = null;
        if (profile.getName() == null || profile.getName().length() <= 0
                || profile.getDob() == null || profile.getDob().length() <= 0) {
            pdfFile = null;
        } else {
            // The folder path is used as a plain prefix. The mkdirs result is not checked; a
            // folder that cannot be made surfaces later as the IOException from FileOutputStream.
            String folderPath = AppUtils.getPdfFolder();
            File pdfFolderFile = new File(folderPath);

            if (!pdfFolderFile.exists()) {
                pdfFolderFile.mkdirs();
            }

            String filePath = ResourceUtils.newStringBuilder(folderPath)
                    .append(profile.getName())
                    .append("_")
                    .append(profile.getDob().replace("/", "").replace("-", "").replace(".", ""))
                    .append(".pdf")
                    .toString();

            pdfFile = new File(filePath);

            try {
                // One page numbered 1, sized in points. Everything below draws on this page's
                // canvas until finishPage.
                PdfDocument document = new PdfDocument();
                Paint paint = new Paint();
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(context.getResources().getColor(R.color.pdfBackground));
                // Fills the path AppUtils builds from x 0, y 0, width 220 and the page height. The
                // photo, horoscope rows and both charts all sit on this band.
                canvas.drawPath(AppUtils.buildShapePath(0, 0, 220, pageHeight, 0, 0, false, false, false, false), paint);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // Phone, email and address are dereferenced here with no null test. A null in any
                // of them throws, and the outer catch returns null, so every later use can rely on
                // them being non-null.
                String fname = profile.getPhone().length() <= 0 ? "" : profile.getPhone();
                String mname = profile.getEmail().length() <= 0 ? "" : profile.getEmail();
                String lname = profile.getAddress().length() <= 0 ? "" : profile.getAddress();
                // Heading, subheading and title get null checks, so any of them may be missing.
                String age = profile.getHeading() == null || profile.getHeading().length() <= 0 ? "" : profile.getHeading();
                String education = profile.getSubHeading() == null || profile.getSubHeading().length() <= 0 ? "" : profile.getSubHeading();
                String height = profile.getTitle() == null || profile.getTitle().length() <= 0 ? "" : profile.getTitle();

                //Take photo
                String path = profile.getPhotoPath();
                Bitmap bitmap = null;
                // decodeFile returns null for a path it cannot read or decode, which simply leaves
                // the photo out.
                if (path != null && profile.getPhotoPath().length() > 0) {
                    bitmap = BitmapFactory.decodeFile(profile.getPhotoPath());
                }

                int contentWidth = 0;

                if (bitmap != null) {
                    // The scaled photo is framed twice, first with a white border and then with a
                    // pdfTextColor4 border, and the framed size is what the later layout uses.
                    bitmap = AppUtils.scaleBitmap(bitmap, 250, true);
                    // frame the photo with two borders
                    bitmap = AppUtils.addBorder(bitmap, context.getResources().getColor(R.color.colorWhite), 1, 3, context);
                    bitmap = AppUtils.addBorder(bitmap, context.getResources().getColor(R.color.pdfTextColor4), 1, 1, context);
                    // pageWidth cancels out, so contentWidth ends up as the framed photo's width,
                    // for example 256 for a 256-wide bitmap. It stays 0 without a photo and later
                    // decides the vendor text centre and the horoscope start.
                    contentWidth = pageWidth + 0;
                    contentWidth = pageWidth - (contentWidth - bitmap.getWidth());

                }

                // This paint is reused for the headings and photo, and for the vendor or name
                // block, with size, alignment and flags changed between uses.
                Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                Typeface old_typeface = p.getTypeface();
                Typeface bold = Typeface.create(old_typeface, Typeface.BOLD);
                Typeface bold2 = Typeface.create(old_typeface, Typeface.BOLD);
                Typeface italic = Typeface.create(old_typeface, Typeface.ITALIC);
                Typeface normal = Typeface.create(old_typeface, Typeface.NORMAL);

                p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // gap above the name shrinks with each heading line drawn
                int nameOffset;
                // The name's distance below the last heading starts at 60. It drops to 54 when a
                // heading is drawn and falls by 6 for each of the subheading and the title. With
                // all three, lineY reaches 10 + 22 + 20 = 52 and the name sits 42 below that; with
                // none the name sits at 60.
                String age_ = profile.getHeading();
                if (age_ != null && profile.getHeading().length() > 0) {
                    p.setTextSize(10);
                    p.setTextAlign(Paint.Align.CENTER);
                    // setFlags replaces the whole flag set, so this heading is underlined without
                    // anti-aliasing. The later setFlags(ANTI_ALIAS_FLAG) calls are what turn the
                    // underline off again.
                    p.setFlags(Paint.UNDERLINE_TEXT_FLAG);

                    p.setTypeface(normal);
                    String str = profile.getHeading();
                    // Headings are centred at (595 + 240) / 2 - 20 = 397, over the right-hand
                    // column.
                    canvas.drawText(str, ((this.pageWidth + this.leftX) / 2) - 20, advanceY(10), p);

                    nameOffset = 54;
                } else {
                    nameOffset = 60;
                }

                age_ = profile.getSubHeading();
                if (age_ != null && profile.getSubHeading().length() > 0) {
                    p.setTextSize(11);
                    p.setTextAlign(Paint.Align.CENTER);
                    // Resetting the flags here also clears any underline left by the heading.
                    p.setFlags(Paint.ANTI_ALIAS_FLAG);

                    p.setTypeface(italic);
                    canvas.drawText(profile.getSubHeading(), ((this.pageWidth + this.leftX) / 2) - 20, advanceY(22), p);
                    nameOffset -= 6;

                }
                age_ = profile.getTitle();
                if (age_ != null && profile.getTitle().length() > 0) {
                    p.setTextSize(13);
                    p.setTextAlign(Paint.Align.CENTER);
                    p.setFlags(Paint.ANTI_ALIAS_FLAG);

                    p.setTypeface(bold);
                    canvas.drawText(profile.getTitle(), ((this.pageWidth + this.leftX) / 2) - 20, advanceY(20), p);

                    nameOffset -= 6;

                }

                // The photo's top-left corner is at (20, 20) on the band, and bottomY is later
                // derived from its height.
                if (bitmap != null) {
                    p.setColorFilter(null);
                    p.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawBitmap(bitmap, 20, 20, p);
                }

                // The vendor block sits in the text column above the name and moves lineY by 15 +
                // 15 + 25 + 20 + 20 + 20 + 20 = 135 before the name's own offset.
                if (showVendor) {
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTypeface(bold);
                    p.setTextAlign(Paint.Align.CENTER);
                    p.setTextSize(10);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    // Vendor lines are centred at (595 - contentWidth) / 2: 297 without a photo,
                    // or 169 with a 256-wide photo.
                    canvas.drawText(context.getString(R.string.h2).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(15), p);
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.h3).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(15), p);
                    p.setTextSize(18);
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(25), p);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    p.setTextSize(14);
                    canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(20), p);

                    p.setTextSize(10);


                    p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextAlign(Paint.Align.CENTER);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.ven_addr1).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(20), p);
                    p.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(context.getString(R.string.ven_addr2).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(20), p);
                    p.setTextSize(10);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    canvas.drawText(context.getString(R.string.phone).toUpperCase() + " - " + context.getString(R.string.ven_phone).toUpperCase(), (this.pageWidth - contentWidth) / 2, advanceY(20), p);

                    p.setStyle(Paint.Style.FILL);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                    p = new Paint(Paint.ANTI_ALIAS_FLAG); //name
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    p.setTextAlign(Paint.Align.LEFT);
                    p.setTextSize(28);
                    p.setTypeface(bold);
                    // The name's baseline is the cursor after the vendor lines plus nameOffset.
                    canvas.drawText(profile.getName().toUpperCase(), this.leftX, advanceY(nameOffset), p);
                    p.setTextSize(18);
                    p.setTypeface(normal);
                    // Records the name's baseline. Without a photo, the horoscope column later
                    // starts from it.
                    nameEndY = advanceY(0);
                    // A null occupation leaves the qualification alone, without the comma.
                    canvas.drawText(profile.getQualification() + (profile.getOccupation() != null ? (",  " + profile.getOccupation()) : ""), this.leftX, advanceY(25), p);

                    p.setTextAlign(Paint.Align.LEFT);
                    p.setTypeface(normal);
                    p.setTextSize(10);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    lname = profile.getAddress();
                    // The first address line goes 20 below the qualification, and any further
                    // lines extend the column through drawTextLines.
                    if (lname != null && profile.getAddress().length() > 0) {
                        advanceY(20);
                        drawTextLines(canvas, profile.getAddress(), p, this.leftX);
                    }


                    advanceY(10);
                    // SRC_IN with a solid colour paints every opaque pixel of the icons in
                    // pdfTextColor4, so both icons take the text colour whatever their own colours
                    // are.
                    p.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.pdfTextColor4), PorterDuff.Mode.SRC_IN));
                    if (profile.getPhone() != null) {
                        if (profile.getPhone().length() > 0) {
                            // Each contact row puts the 16-point icon's top 8 below the cursor and
                            // the text baseline 12 further down. For example, a cursor at 150 puts
                            // the icon top at 158 and the text at 170.
                            Bitmap _bitmap = AppUtils.getDrawableBitmap(context, R.drawable.ic_telephone);

                            if (_bitmap != null) {
                                _bitmap = AppUtils.scaleBitmap(_bitmap, 16, true);
                            }
                            canvas.drawBitmap(_bitmap, this.leftX, advanceY(8), p);
                            canvas.drawText(profile.getPhone(), this.leftX + 30, advanceY(12), p);
                        }
                    }

                    // Email is known to be non-null here, since getEmail().length() above would
                    // already have thrown.
                    if (profile.getEmail() != null & profile.getEmail().length() > 0) {
                        Bitmap _bitmap = AppUtils.getDrawableBitmap(context, R.drawable.ic_email);
                        if (_bitmap != null) {
                            _bitmap = AppUtils.scaleBitmap(_bitmap, 16, true);
                        }
                        canvas.drawBitmap(_bitmap, this.leftX, advanceY(8), p);
                        canvas.drawText(profile.getEmail(), this.leftX + 30, advanceY(12), p);
                    }

                } else {
                    // Same layout as the vendor branch without the vendor lines, so the name
                    // follows straight after the headings.
                    p = new Paint(Paint.ANTI_ALIAS_FLAG); //name
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    p.setTextAlign(Paint.Align.LEFT);
                    p.setTextSize(28);
                    p.setTypeface(bold);
                    canvas.drawText(profile.getName().toUpperCase(), this.leftX, advanceY(nameOffset), p);
                    nameEndY = advanceY(0);
                    p.setTextSize(18);
                    p.setTypeface(normal);
                    canvas.drawText(profile.getQualification() + (profile.getOccupation() != null ? (",  " + profile.getOccupation()) : ""), this.leftX, advanceY(25), p);

                    p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextAlign(Paint.Align.LEFT);
                    p.setTypeface(normal);
                    p.setTextSize(10);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                    lname = profile.getAddress();
                    if (lname != null && profile.getAddress().length() > 0) {

                        advanceY(20);
                        drawTextLines(canvas, profile.getAddress(), p, this.leftX);
                    }


                    advanceY(10);
                    p.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.pdfTextColor4), PorterDuff.Mode.SRC_IN));

                    // Phone and email are known to be non-null here, so comparing them with "" is
                    // enough to skip an empty one.
                    if (profile.getPhone().equals("") == false) {
                        Bitmap _bitmap = AppUtils.getDrawableBitmap(context, R.drawable.ic_telephone);
                        if (_bitmap != null) {
                            _bitmap = AppUtils.scaleBitmap(_bitmap, 16, true);
                        }

                        canvas.drawBitmap(_bitmap, this.leftX, advanceY(8), p);
                        canvas.drawText(profile.getPhone(), this.leftX + 30, advanceY(12), p);
                    }

                    if (profile.getEmail().equals("") == false) {
                        Bitmap _bitmap = AppUtils.getDrawableBitmap(context, R.drawable.ic_email);
                        if (_bitmap != null) {
                            _bitmap = AppUtils.scaleBitmap(_bitmap, 16, true);
                        }
                        canvas.drawBitmap(_bitmap, this.leftX, advanceY(8), p);
                        canvas.drawText(profile.getEmail(), this.leftX + 30, advanceY(12), p);
                    }

                    p.setStyle(Paint.Style.FILL);
                    p.setColor(context.getResources().getColor(R.color.pdfTextColor4));


                }

                horoscopeY = lineY;
                p.setTypeface(bold);
                p.setTextSize(14);
                p.setTextAlign(Paint.Align.LEFT);
                // The personal-details section heading goes 50 below the last contact row.
                canvas.drawText(context.getResources().getString(R.string.self_info), this.leftX, advanceY(50), p);

                Paint pp = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp.setTextSize(10);
                pp.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                // Offset of the value column from the label column in this section.
                int key_x = 100;

                pp.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.height).toUpperCase(), this.leftX, advanceY(20), pp);
                pp.setTypeface(normal);
                // advanceY(0) puts the value on its label's baseline.
                canvas.drawText(" : " + profile.getHeight(), this.leftX + key_x, advanceY(0), pp);

                // A marriage status of 0 prints the first-marriage text, and any other number
                // prints the re-marriage text.
                String rmarriage = profile.getMarriageStatus() == 0 ? context.getResources().getString(R.string.first_marriage) : context.getResources().getString(R.string.re_marriage);
                pp.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.marriage_status).toUpperCase(), this.leftX, advanceY(20), pp);
                pp.setTypeface(normal);
                canvas.drawText(" : " + rmarriage, this.leftX + key_x, advanceY(0), pp);
                pp.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.cast).toUpperCase(), this.leftX, advanceY(20), pp);
                pp.setTypeface(normal);
                canvas.drawText(" : " + profile.getCaste(), this.leftX + key_x, advanceY(0), pp);

                pp.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.monthlyincome).toUpperCase(), this.leftX, advanceY(20), pp);
                pp.setTypeface(normal);
                canvas.drawText(" : " + profile.getMonthlyIncome(), this.leftX + key_x, advanceY(0), pp);

                if (profile.getAsset() != null) {
                    if (!profile.getAsset().equals("")) {
                        pp.setTypeface(bold2);
                        canvas.drawText(context.getResources().getString(R.string.asset).toUpperCase(), this.leftX, advanceY(20), pp);
                        pp.setTypeface(normal);
                        lname = " : " + profile.getAsset();
                        advanceY(0);
                        // Because the text begins with " : ", continuation lines of a multi-line
                        // asset are indented 7 to line up under the value.
                        drawTextLines(canvas, lname, pp, this.leftX + key_x);
                    }
                }


                // When AppUtils.getLanguage returns "ta", the value column for the birth place
                // moves out to 120.
                key_x = AppUtils.getLanguage(context).equals("ta") ? 120 : 100;

                // getBirthPlace must not return null, because the length call would throw and end
                // the page.
                if (profile.getBirthPlace().length() > 0) {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.birth_place).toUpperCase(), this.leftX, advanceY(20), pp);
                    pp.setTypeface(normal);
                    canvas.drawText(" : " + profile.getBirthPlace(), this.leftX + key_x, advanceY(0), pp);
                }

                // The label itself goes through drawTextLines, so a label resource spanning lines
                // pushes the value down to its last line. The value column here is fixed at leftX
                // + 100 whatever the language.
                if (profile.getPermanentAddress().length() > 0) {
                    pp.setTypeface(bold2);
                    advanceY(20);
                    drawTextLines(canvas, context.getResources().getString(R.string.permenent_address).toUpperCase(), pp, this.leftX);
                    pp.setTypeface(normal);
                    lname = " : " + profile.getPermanentAddress();
                    int x_ = this.leftX + 100;
                    advanceY(0);
                    drawTextLines(canvas, lname, pp, x_);
                }


                p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setTextAlign(Paint.Align.LEFT);
                p.setTypeface(bold);
                p.setTextSize(14);
                p.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // The birth section heading goes 30 below the previous row.
                canvas.drawText(context.getResources().getString(R.string.birth_info), this.leftX, advanceY(30), p);

                p = new Paint(Paint.ANTI_ALIAS_FLAG);
                p.setTypeface(normal);
                p.setTextSize(10);
                p.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                String ageText = "";
                if (profile.getDob().length() > 0) {
                    // The dob must be in dd/MM/yyyy form, or parse throws ParseException and the
                    // outer catch returns null. SimpleDateFormat is lenient by default, so
                    // 31/02/1990 is accepted as 3 March 1990.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                    Date myDate = sdf1.parse(profile.getDob());
                    String age1 = AppUtils.getAge(myDate);
                    ageText = " : " + age1;
                }
                p.setTypeface(bold2);
                // The dob and birth time are printed as stored, with the value column at leftX +
                // 120.
                canvas.drawText(context.getResources().getString(R.string.dob).toUpperCase() + ", " + context.getResources().getString(R.string.time).toUpperCase(), this.leftX, advanceY(20), p);
                p.setTypeface(normal);
                canvas.drawText(" : " + profile.getDob() + ", " + profile.getBirthTime(), this.leftX + 120, advanceY(0), p);

                if (ageText != "") {
                    p.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.age).toUpperCase(), this.leftX, advanceY(20), p);
                    p.setTypeface(normal);
                    canvas.drawText(ageText, this.leftX + 120, advanceY(0), p);
                }

                // The row is drawn only when the year and the month are both given: text, or a
                // number above 0 (empty or 0 is none). Text is printed as entered.
                if (profile.getTamilYear() != null) {
                    if (!profile.getTamilYear().matches("0*") && profile.getTamilMonth() != null && !profile.getTamilMonth().matches("0*")) {
                        lname = "";
                        // The label names only the parts that are present, though both the year
                        // and the month are known to be non-empty here.
                        lname = (profile.getTamilYear().length() > 0 ? context.getResources().getString(R.string.tamilyear).toUpperCase() : "");
                        lname += (profile.getTamilMonth().length() > 0 ? (", " + context.getResources().getString(R.string.month).toUpperCase()) : "");
                        p.setTypeface(bold2);
                        canvas.drawText(lname, this.leftX, advanceY(20), p);
                        p.setTypeface(normal);
                        lname = "";
                        if (profile.getTamilYear().length() > 0) {
                            if (TextUtils.isDigitsOnly(profile.getTamilYear())) {
                                // A numeric year indexes yearNames directly, so "5" prints
                                // yearNames.get(5). A number past the list's end ends the page.
                                lname += " : " + yearNames.get(Integer.valueOf(profile.getTamilYear()));
                            } else {
                                lname += " : " + profile.getTamilYear();
                            }
                        }

                        if (profile.getTamilMonth().length() > 0) {
                            if (TextUtils.isDigitsOnly(profile.getTamilMonth())) {
                                // A numeric month indexes monthNames the same way.
                                lname += ", " + monthNames.get(Integer.valueOf(profile.getTamilMonth()));
                            } else {
                                lname += ", " + profile.getTamilMonth();
                            }
                        }
                        // The day follows after " - " unless it is null, empty or all zeros.
                        if (profile.getTamilDay() != null && !profile.getTamilDay().matches("0*")) {
                            lname += " - " + profile.getTamilDay();
                        }
                        canvas.drawText(lname, this.leftX + 120, advanceY(0), p);
                    }
                }

                // A numeric day name indexes dayNames, and any other text prints as written. A
                // null day name throws on the length call.
                if (profile.getDayName().length() > 0) {
                    if (TextUtils.isDigitsOnly(profile.getDayName())) {
                        p.setTypeface(bold2);
                        canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), this.leftX, advanceY(20), p);
                        p.setTypeface(normal);
                        lname = " : " + dayNames.get(Integer.valueOf(profile.getDayName()));
                        int x_ = this.leftX + 120;
                        canvas.drawText(lname, x_, advanceY(0), p);
                    } else {
                        p.setTypeface(bold2);
                        canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), this.leftX, advanceY(20), p);
                        p.setTypeface(normal);
                        lname = " : " + profile.getDayName();
                        int x_ = this.leftX + 120;
                        canvas.drawText(lname, x_, advanceY(0), p);
                    }
                }
                // Only the sunrise value uses this 160 or 120 offset. The birth order below keeps
                // 120.
                key_x = AppUtils.getLanguage(context).equals("ta") ? 160 : 120;

                if (profile.getSunrise().length() > 0) {
                    p.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.sunrise).toUpperCase(), this.leftX, advanceY(20), p);
                    p.setTypeface(normal);
                    canvas.drawText(" : " + profile.getSunrise(), this.leftX + key_x, advanceY(0), p);
                }


                if (profile.getBirthOrder().length() > 0) {
                    p.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.birthorder).toUpperCase(), this.leftX, advanceY(20), p);
                    p.setTypeface(normal);
                    canvas.drawText(" : " + profile.getBirthOrder(), this.leftX + 120, advanceY(0), p);
                }

                Paint pp_ = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp_.setTextAlign(Paint.Align.LEFT);
                pp_.setTypeface(bold);
                pp_.setTextSize(14);
                pp_.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // The family section heading goes 30 below the previous row.
                canvas.drawText(context.getResources().getString(R.string.family_info), this.leftX, advanceY(30), pp_);


                Paint pp_c = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp_c.setTextSize(10);
                pp_c.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                pp_c.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.fathername).toUpperCase(), this.leftX, advanceY(20), pp_c);

                pp_c.setTypeface(normal);
                String lang__ = " : " + profile.getFatherName();
                // A non-empty occupation is added in parentheses, for example " : <name>
                // (Farmer)". A null occupation throws on the length call.
                lang__ += profile.getFatherOccupation().length() > 0 ? (" (" + profile.getFatherOccupation() + ")") : "";
                pp_c.setTypeface(normal);
                canvas.drawText(lang__, this.leftX + 100, advanceY(0), pp_c);
                pp_c.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.mothername).toUpperCase(), this.leftX, advanceY(20), pp_c);
                lang__ = " : " + profile.getMotherName();
                lang__ += profile.getMotherOccupation().length() > 0 ? (" (" + profile.getMotherOccupation() + ")") : "";
                pp_c.setTypeface(normal);
                canvas.drawText(lang__, this.leftX + 100, advanceY(0), pp_c);
                pp_c.setTypeface(bold2);
                canvas.drawText(context.getResources().getString(R.string.siblings).toUpperCase(), this.leftX, advanceY(20), pp_c);
                pp_c.setTypeface(normal);
                lname = " : " + profile.getSiblings();
                advanceY(0);
                // Multi-line siblings text continues down the column, indented 7 under the value.
                drawTextLines(canvas, lname, pp_c, this.leftX + 100);

                Paint pp_p = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp_p.setTextAlign(Paint.Align.LEFT);
                pp_p.setTypeface(bold);
                pp_p.setTextSize(14);
                pp_p.setColor(context.getResources().getColor(R.color.pdfTextColor4));

                // The expectation section is drawn only when the text is non-empty, its heading 30
                // below and its text lines starting 20 below that.
                if (profile.getExpectation().length() > 0) {
                    canvas.drawText(context.getResources().getString(R.string.expectation), this.leftX, advanceY(30), pp_p);
                    Paint pp_p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                    pp_p1.setTypeface(normal);
                    pp_p1.setTextSize(10);
                    pp_p1.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                    lname = profile.getExpectation();
                    advanceY(20);
                    drawTextLines(canvas, lname, pp_p1, this.leftX);
                }

                // With a photo, the left-column content starts 70 below the photo's height, for
                // example 256 + 70 = 326. Without one it starts at the name's baseline.
                if (bitmap != null) {
                    this.bottomY = bitmap.getHeight() + 70;
                } else {
                    this.bottomY = nameEndY;
                }

                // Example: a 256-high photo gives bottomY 326 and horoscopeY 306. Without a photo,
                // contentWidth is 0 and horoscopeY equals nameEndY.
                horoscopeY = this.bottomY - (contentWidth > 0 ? 20 : 0); // horoscope section starts below the photo, or below the name without one
                Paint pp_o = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp_o.setTextAlign(Paint.Align.LEFT);
                pp_o.setTypeface(bold);
                pp_o.setTextSize(14);
                pp_o.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                // The section heading is drawn at horoscopeY itself, and each row below steps 20
                // from it.
                canvas.drawText(context.getResources().getString(R.string.horoscope_info), this.marginX, advanceHoroscopeY(0), pp_o);

                pp = new Paint(Paint.ANTI_ALIAS_FLAG);
                pp.setTypeface(normal);
                pp.setTextSize(10);
                pp.setColor(context.getResources().getColor(R.color.pdfTextColor1));

                // TextUtils.isDigitsOnly returns true for an empty string, so an empty star, dasa
                // planet, rasi or lagnam would reach Integer.valueOf below and throw. Each empty
                // one is set to "0", which prints no value. These setters change the caller's
                // Profile.
                if (TextUtils.isDigitsOnly(profile.getStar())) {
                    if (profile.getStar().length() == 0) {
                        profile.setStar("0");
                    }
                }
                if (TextUtils.isDigitsOnly(profile.getDasaPlanet())) {
                    if (profile.getDasaPlanet().length() == 0) {
                        profile.setDasaPlanet("0");
                    }
                }
                if (TextUtils.isDigitsOnly(profile.getRasi())) {
                    if (profile.getRasi().length() == 0) {
                        profile.setRasi("0");
                    }
                }
                if (TextUtils.isDigitsOnly(profile.getLagnam())) {
                    if (profile.getLagnam().length() == 0) {
                        profile.setLagnam("0");
                    }
                }

                // Non-numeric star text prints as written. A number indexes starNames, and 0
                // prints an empty value.
                if (!TextUtils.isDigitsOnly(profile.getStar())) {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    canvas.drawText(" : " + profile.getStar(), this.marginX + 70, advanceHoroscopeY(0), pp);
                } else {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    String strVal = " : ";
                    if (Integer.valueOf(profile.getStar()) > 0) {
                        strVal = " : " + starNames.get(Integer.valueOf(profile.getStar()));
                    }
                    canvas.drawText(strVal, this.marginX + 70, advanceHoroscopeY(0), pp);
                }

                // lname always begins with " : ", so the length test below always passes and the
                // rasi row is always drawn.
                if (!TextUtils.isDigitsOnly(profile.getRasi())) {
                    lname = " : " + profile.getRasi();
                } else {
                    lname = " : ";
                    if (Integer.valueOf(profile.getRasi()) > 0) {
                        lname = " : " + rasiNames.get(Integer.valueOf(profile.getRasi()));
                    }

                }
                if (lname.length() > 0) {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.rasi).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    canvas.drawText(lname, this.marginX + 70, advanceHoroscopeY(0), pp);
                }

                // The lagnam value uses rasiNames as its lookup list, with the same 0-means-empty
                // rule as the star.
                if (!TextUtils.isDigitsOnly(profile.getLagnam())) {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    canvas.drawText(" : " + profile.getLagnam(), this.marginX + 70, advanceHoroscopeY(0), pp);
                } else {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    String strVal = " : ";
                    if (Integer.valueOf(profile.getLagnam()) > 0) {
                        strVal = " : " + rasiNames.get(Integer.valueOf(profile.getLagnam()));
                    }
                    canvas.drawText(strVal, this.marginX + 70, advanceHoroscopeY(0), pp);
                }

                // Dhosam text is drawn only when the stored field is non-empty and starts with
                // "0"; buildDhosamText then reads its comma-separated flags.
                if ((profile.getDhosam() != null && profile.getDhosam().length() > 0) == true) {

                    if (profile.getDhosam().startsWith("0") == true) {
                        pp.setTypeface(bold2);
                        canvas.drawText(context.getResources().getString(R.string.dhosam).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                        pp.setTypeface(normal);
                        lname = " : " + buildDhosamText(profile.getDhosam());
                        advanceHoroscopeY(0);
                        // The list of dhosam names can span lines, so it uses the horoscope-column
                        // line walk with the 7-point continuation indent.
                        drawTextLinesAtHoroscopeY(canvas, lname, pp, this.marginX + 70);
                    }
                }

                // A numeric dasa planet indexes planetNames, with 0 printing an empty value.
                if (!TextUtils.isDigitsOnly(profile.getDasaPlanet())) {
                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    canvas.drawText(" : " + profile.getDasaPlanet(), this.marginX + 70, advanceHoroscopeY(0), pp);
                } else {

                    pp.setTypeface(bold2);
                    canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), this.marginX, advanceHoroscopeY(20), pp);
                    pp.setTypeface(normal);
                    String strVal = " : ";
                    if (Integer.valueOf(profile.getDasaPlanet()) > 0) {
                        strVal = " : " + planetNames.get(Integer.valueOf(profile.getDasaPlanet()));
                    }
                    canvas.drawText(strVal, this.marginX + 70, advanceHoroscopeY(0), pp);
                }

                // Prints the stored years, months and days with their labels, three spaces apart,
                // for example "5   <YEAR>   3   <MONTH>   12   <DAY>".
                lname = profile.getDasaYears() + "   " + context.getResources().getString(R.string.year).toUpperCase() + "   " + profile.getDasaMonths() + "   " + context.getResources().getString(R.string.month).toUpperCase() + "   " + profile.getDasaDays() + "   " + context.getResources().getString(R.string.day).toUpperCase();
                canvas.drawText(lname, this.marginX, advanceHoroscopeY(20), pp);

                Paint name_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                name_paint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                name_paint.setTextSize(10);
                name_paint.setTextAlign(Paint.Align.CENTER);
                name_paint.setTypeface(bold2);
                // Centred footer text at x 297, 30 points above the page bottom (y 812).
                canvas.drawText(context.getString(R.string.subam).toUpperCase(), (this.pageWidth / 2), pageHeight - 30, name_paint);
                name_paint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                name_paint.setStyle(Paint.Style.STROKE);

                if (showVendor) {

                    name_paint.setStrokeWidth(1.0f / context.getResources().getDisplayMetrics().density);


                    // A full-width rule 15 points above the horoscope cursor separates the vendor
                    // lines that follow.
                    canvas.drawLine(pageWidth - pageWidth, advanceHoroscopeY(0) - 15, pageWidth, advanceHoroscopeY(0) - 15, name_paint);
                }

                name_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                name_paint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
                name_paint.setTextSize(14);
                name_paint.setTextAlign(Paint.Align.LEFT);
                name_paint.setTypeface(bold);

                if (showVendor) {
                    // The vendor lines start at x 220, just past the band, with the name 10 below
                    // the rule's reference line.
                    canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), this.leftX - 20, advanceHoroscopeY(10), name_paint);
                }

                name_paint.setTextAlign(Paint.Align.LEFT);

                name_paint.setTextSize(13);
                name_paint.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                if (showVendor) {
                    // The business name's x estimates the vendor name's width at 0.8 of the
                    // 14-point size per character. A 10-character name gives 220 + 112 = 332.
                    canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(), this.leftX - 20 + ((int) (14 * context.getString(R.string.ven_name).toUpperCase().length() * 0.8)), advanceHoroscopeY(0), name_paint);
                }

                name_paint.setTextSize(10);
                Paint name_paintb = new Paint(Paint.ANTI_ALIAS_FLAG);
                name_paintb.setTextAlign(Paint.Align.LEFT);
                name_paintb.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                if (showVendor) {
                    canvas.drawText(context.getString(R.string.ven_addr1).toUpperCase() + " " + context.getString(R.string.ven_addr2).toUpperCase(), this.leftX - 20, advanceHoroscopeY(20), name_paintb);
                }
                name_paintb = new Paint(Paint.ANTI_ALIAS_FLAG);
                name_paintb.setTextAlign(Paint.Align.LEFT);
                name_paintb.setTextSize(10);
                name_paintb.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                if (showVendor) {
                    canvas.drawText(context.getString(R.string.phone).toUpperCase() + " - " + context.getString(R.string.ven_phone).toUpperCase(), this.leftX - 20, advanceHoroscopeY(20), name_paintb);
                }


                // The rasi chart is drawn when at least one of its twelve cells has text. Every
                // cell getter is dereferenced below, so once one cell has text, none may be null.
                if (profile.getRasiMesham() != null && profile.getRasiMesham().length() > 0
                        || profile.getRasiRishabam() != null && profile.getRasiRishabam().length() > 0
                        || profile.getRasiMithunam() != null && profile.getRasiMithunam().length() > 0
                        || profile.getRasiKadakam() != null && profile.getRasiKadakam().length() > 0
                        || profile.getRasiSimmam() != null && profile.getRasiSimmam().length() > 0
                        || profile.getRasiKanni() != null && profile.getRasiKanni().length() > 0
                        || profile.getRasiThulam() != null && profile.getRasiThulam().length() > 0
                        || profile.getRasiViruchigam() != null && profile.getRasiViruchigam().length() > 0
                        || profile.getRasiDhanusu() != null && profile.getRasiDhanusu().length() > 0
                        || profile.getRasiMakaram() != null && profile.getRasiMakaram().length() > 0
                        || profile.getRasiKumbam() != null && profile.getRasiKumbam().length() > 0
                        || profile.getRasiMeenam() != null && profile.getRasiMeenam().length() > 0) {


                    // The rasi chart's top sits 20 below the last horoscope or vendor row.
                    bottomY = horoscopeY + 20;


                    //-R rasi
                    String rasiTitle = context.getResources().getString(R.string.rasi);
                    // drawChartBox leaves name_paintb in stroke style, which is why a new paint is
                    // made for the cell text.
                    drawChartBox(canvas, name_paintb, marginX, bottomY, cellSize, cellGap, rasiTitle);

                    name_paintb = new Paint(Paint.ANTI_ALIAS_FLAG);
                    name_paintb.setTextAlign(Paint.Align.LEFT);

                    name_paintb.setColor(context.getResources().getColor(R.color.pdfTextColor3));
                    name_paintb.setTextSize(10);
                    // The rasi lagna must be a number string, or Integer.valueOf throws and the
                    // page is abandoned. drawRasiLabel reads bottomY, which was set just above.
                    drawRasiLabel(canvas, name_paintb, true, Integer.valueOf(profile.getRasiLagnam()));

                    String boxText;
                    String lagnamVal;
                    int boxX;
                    int boxY;

                    boxText = profile.getRasiMesham();
                    // The text in the marked rasi lagna house is lowered to clear the marker; a
                    // lagna of 0 matches none of the cell numbers 1 to 12.
                    lagnamVal = profile.getRasiLagnam();
                    // Column and row here follow the same clockwise house order as the marker
                    // cases in drawRasiLabel. Each cell's y is derived from its row's top, cellGap
                    // * row + bottomY, and its number of text lines.
                    boxX = ResourceUtils.computeCellX(cellSize, 1, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiMesham().split("\n").length, 5, cellGap * 0 + bottomY);
                    // val is true for every rasi cell, so planet numbers map to planetShortNames
                    // one index higher than in the amsam chart.
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 1);

                    boxText = profile.getRasiRishabam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 2, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiRishabam().split("\n").length, 5, cellGap * 0 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 2);

                    boxText = profile.getRasiMithunam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiMithunam().split("\n").length, 5, cellGap * 0 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 3);

                    boxText = profile.getRasiKadakam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiKadakam().split("\n").length, 5, cellGap * 1 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 4);

                    boxText = profile.getRasiSimmam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiSimmam().split("\n").length, 5, cellGap * 2 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 5);

                    boxText = profile.getRasiKanni();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiKanni().split("\n").length, 5, cellGap * 3 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 6);

                    boxText = profile.getRasiThulam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 2, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiThulam().split("\n").length, 5, cellGap * 3 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 7);

                    boxText = profile.getRasiViruchigam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 1, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiViruchigam().split("\n").length, 5, cellGap * 3 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 8);

                    boxText = profile.getRasiDhanusu();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiDhanusu().split("\n").length, 5, cellGap * 3 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 9);

                    boxText = profile.getRasiMakaram();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiMakaram().split("\n").length, 5, cellGap * 2 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 10);

                    boxText = profile.getRasiKumbam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiKumbam().split("\n").length, 5, cellGap * 1 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 11);

                    boxText = profile.getRasiMeenam();
                    lagnamVal = profile.getRasiLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getRasiMeenam().split("\n").length, 5, cellGap * 0 + bottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, true, Integer.valueOf(lagnamVal), 12);
                }

                // The amsam chart is drawn when any of its cells has text, and its top is derived
                // from bottomY. bottomY is the rasi chart's top when that chart was drawn, and
                // otherwise the value set from the photo or the name. Once one amsam cell has
                // text, none may be null.
                if (profile.getAmsamMesham() != null && profile.getAmsamMesham().length() > 0 ||
                        profile.getAmsamRishabam() != null && profile.getAmsamRishabam().length() > 0 ||
                        profile.getAmsamMithunam() != null && profile.getAmsamMithunam().length() > 0 ||
                        profile.getAmsamKadakam() != null && profile.getAmsamKadakam().length() > 0 ||
                        profile.getAmsamSimmam() != null && profile.getAmsamSimmam().length() > 0 ||
                        profile.getAmsamKanni() != null && profile.getAmsamKanni().length() > 0 ||
                        profile.getAmsamThulam() != null && profile.getAmsamThulam().length() > 0 ||
                        profile.getAmsamViruchigam() != null && profile.getAmsamViruchigam().length() > 0 ||
                        profile.getAmsamDhanusu() != null && profile.getAmsamDhanusu().length() > 0 ||
                        profile.getAmsamMakaram() != null && profile.getAmsamMakaram().length() > 0 ||
                        profile.getAmsamKumbam() != null && profile.getAmsamKumbam().length() > 0 ||
                        profile.getAmsamMeenam() != null && profile.getAmsamMeenam().length() > 0) {


                    //-M amsam
                    gridBottomY = ResourceUtils.computeCellX(cellGap, 4, bottomY, 10);
                    String amsamTitle = context.getResources().getString(R.string.amsam);
                    drawChartBox(canvas, name_paintb, marginX, gridBottomY, cellSize, cellGap, amsamTitle);
                    name_paintb = new Paint(Paint.ANTI_ALIAS_FLAG);
                    name_paintb.setTextAlign(Paint.Align.LEFT);
                    name_paintb.setTextSize(10);
                    name_paintb.setColor(context.getResources().getColor(R.color.pdfTextColor3));
                    // Called after gridBottomY is set, since the amsam marker reads it. The amsam
                    // lagna must be a number string.
                    drawRasiLabel(canvas, name_paintb, false, Integer.valueOf(profile.getAmsamLagnam()));

                    String boxText;
                    String lagnamVal;
                    int boxX;
                    int boxY;

                    boxText = profile.getAmsamMesham();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 1, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamMesham().split("\n").length, 5, cellGap * 0 + gridBottomY);
                    // val is false for every amsam cell, so a planet number indexes
                    // planetShortNames directly.
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 1);

                    boxText = profile.getAmsamRishabam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 2, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamRishabam().split("\n").length, 5, cellGap * 0 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 2);

                    boxText = profile.getAmsamMithunam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamMithunam().split("\n").length, 5, cellGap * 0 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 3);

                    boxText = profile.getAmsamKadakam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamKadakam().split("\n").length, 5, cellGap * 1 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 4);

                    boxText = profile.getAmsamSimmam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamSimmam().split("\n").length, 5, cellGap * 2 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 5);

                    boxText = profile.getAmsamKanni();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 3, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamKanni().split("\n").length, 5, cellGap * 3 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 6);

                    boxText = profile.getAmsamThulam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 2, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamThulam().split("\n").length, 5, cellGap * 3 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 7);


                    boxText = profile.getAmsamViruchigam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 1, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamViruchigam().split("\n").length, 5, cellGap * 3 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 8);


                    boxText = profile.getAmsamDhanusu();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamDhanusu().split("\n").length, 5, cellGap * 3 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 9);

                    boxText = profile.getAmsamMakaram();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamMakaram().split("\n").length, 5, cellGap * 2 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 10);

                    boxText = profile.getAmsamKumbam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamKumbam().split("\n").length, 5, cellGap * 1 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 11);

                    boxText = profile.getAmsamMeenam();
                    lagnamVal = profile.getAmsamLagnam();
                    boxX = ResourceUtils.computeCellX(cellSize, 0, marginX, 7);
                    boxY = ResourceUtils.computeTextY(5, profile.getAmsamMeenam().split("\n").length, 5, cellGap * 0 + gridBottomY);
                    drawColumnText(canvas, boxText, name_paintb, boxX, boxY, false, Integer.valueOf(lagnamVal), 12);


                }


                // name_paintb is whichever paint was last assigned above, restyled here for the
                // 8-point footer.
                name_paintb.setTextSize(8);
                name_paintb.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                name_paintb.setTypeface(normal);
                name_paintb.setTextAlign(Paint.Align.LEFT);
                if (!showVendor) {

                    // Drawn only without the vendor block, at x 220 and 5 points above the page
                    // bottom.
                    canvas.drawText(context.getString(R.string.playstore_link), this.leftX - 20, pageHeight - 5, name_paintb);
                }

                // PdfDocument requires every page to be finished before writeTo. Writing with a
                // page still open throws IllegalStateException.
                document.finishPage(page);
                // try-with-resources closes the stream even when writeTo fails. Opening the stream
                // replaces any existing file of the same name.
                try (FileOutputStream fos = new FileOutputStream(pdfFile)) {
                    document.writeTo(fos);
                    // After close the document cannot be written again. openPdf below only needs
                    // the file on disk.
                    document.close();

                    // Any exception openPdf lets through besides ActivityNotFoundException skips
                    // this catch and reaches the outer one, so the method returns null after the
                    // file is already saved.
                    if (openAfterSave) {
                        openPdf(pdfFile);
                    }
                } catch (IOException e) {
                    Log.e("main", "error " + e.toString());
                    // Toast.makeText needs a thread with a Looper, so these failures must be
                    // handled on such a thread, as must the other exceptions below.
                    Toast.makeText(context, context.getString(R.string.pdf_generate_error) + e.toString(), Toast.LENGTH_LONG).show();
                    // Releases the document on a write failure before returning null.
                    document.close();
                    return null;
                }
            } catch (Exception exception) {
                // Reached by drawing failures such as a bad dob format, a non-numeric lagna, an
                // index past a lookup list, or a null field that was dereferenced.
                Log.e("Biodata:pdf", exception.toString());
                Toast.makeText(context, context.getString(R.string.pdf_generate_error) + exception.toString(), Toast.LENGTH_LONG).show();
                return null;
            }
        }

        // This is non-null only when the file was written. A null result means nothing was
        // attempted, or drawing or writing failed.
        return pdfFile;
    }

    /**
     * Turns a comma-separated flag string into one dhosam name per line. Fields 1 to 5 each switch
     * on one name when equal to "1", and field 0 is not read. For example "0,1,0,1,0,0" yields the
     * chevvai and manglic names. Each name is added through appendString with "\n", and the
     * result's last character is then dropped. A field with fewer than six parts throws
     * ArrayIndexOutOfBoundsException, and split drops trailing empty parts, so "0,1,,,," has only
     * two.
     */
    public final String buildDhosamText(String field) {
        String dhosam = "";
        String[] dhosas = field.split(",");
        // Only the exact string "1" counts as set. Any other value, including " 1", leaves that
        // dhosam out.
        if (dhosas[1].equals("1") == true) {
            StringBuilder sb = ResourceUtils.newStringBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.chevvai_dhosam, sb, "\n");
        }
        if (dhosas[2].equals("1") == true) {
            StringBuilder sb = ResourceUtils.newStringBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.ragu_kethu_dhosam, sb, "\n");
        }
        if (dhosas[3].equals("1") == true) {
            StringBuilder sb = ResourceUtils.newStringBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.manglic_dhosam, sb, "\n");
        }
        if (dhosas[4].equals("1") == true) {
            StringBuilder sb = ResourceUtils.newStringBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.sooriya_dhosam, sb, "\n");
        }
        if (dhosas[5].equals("1") == true) {
            StringBuilder sb = ResourceUtils.newStringBuilder(dhosam);
            dhosam = ResourceUtils.appendString(context, R.string.kalathira_dhosam, sb, "\n");
        }

        // An empty result, when no flag is set, is returned as "", and the caller then prints only
        // " : ".
        if (dhosam.length() > 0)
            dhosam = dhosam.substring(0, dhosam.length() - 1);


        return dhosam;
    }
}

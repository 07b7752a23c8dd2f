/*
 * Draws one Profile onto a single 595 by 842 PdfDocument page, writes it to the folder from
 * AppUtils.getPdfDirectory() and, if asked, opens it in a viewer. generate lays out the page from
 * top to bottom: a coloured header band with optional header lines, then the name, contact rows
 * and photo, then labelled sections in a left column, then a right column starting at columnX with
 * the chart fields, a footer and two 4 by 4 charts. Baselines are shared state: the left column
 * moves textY through advanceY and drawMultiline, the right column moves footerY through
 * advanceFooterY and drawMultilineLower, and the chart helpers read columnX, chartTop and chartY.
 * generate sets these fields itself except textY, which only the constructor zeroes, so a second
 * call on the same instance starts its text where the first one ended.
 */
package app.pdf;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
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
import java.util.Date;
import java.util.List;

public class BiodataPdfWriter2 {

    /**
     * Source of every string, colour, resource array and language check, and the context used for
     * Toasts and for starting the viewer activity.
     */
    public Context mContext;
    /**
     * Baseline of the left column. It starts at 0 and only grows: advanceY adds its offset, and
     * drawMultiline adds 15 for each line after the first.
     */
    public int textY;
    /**
     * Left edge of the right column and of both charts. The constructor sets 355, but generate
     * sets 384 before drawing anything that reads it, and drawLagnaLine reads it to place the
     * corner mark.
     */
    public int columnX;
    /**
     * Name lists from string arrays, indexed directly by numbers stored in the profile, so a
     * stored star of "3" prints starNames.get(3).
     */
    public List<String> starNames;
    public List<String> dhosaNames;
    public List<String> planetNames;
    /**
     * Short names used inside chart cells: drawNumberedLines reads index n + 1 for a rasi chart
     * entry n and index n for an amsam entry n.
     */
    public List<String> planetShortNames;
    public List<String> rasiNames;
    public List<String> monthNames;
    public List<String> yearNames;
    public List<String> dayNames;
    /**
     * Top of the rasi chart. Until that chart is drawn it holds the start of the right column; the
     * rasi section resets it to footerY + 20, and drawLagnaLine reads it when isRasi is true.
     */
    public int chartTop;

    /**
     * Top of the amsam chart, set to chartTop + 186 (four 44-high rows plus 10) when that chart is
     * drawn; drawLagnaLine reads it when isRasi is false.
     */
    public int chartY;
    /**
     * Baseline of the right column, moved by advanceFooterY and drawMultilineLower; generate
     * resets it from chartTop before the right column starts.
     */
    public int footerY;
    /**
     * Baseline of the self-info heading, captured right after it is drawn; without a photo the
     * right column starts from here.
     */
    public int contentStartY;
    /**
     * True only when R.string.version is exactly "1". It turns on the footer rule and venue lines
     * and turns off the link line at the page bottom, so exactly one of the two appears.
     */
    public boolean showVenue;

    /**
     * Only fixes the layout start values and loads the name lists; nothing is drawn until generate
     * runs.
     */
    public BiodataPdfWriter2(Context context) {
        mContext = context;
        textY = 0;
        columnX = 355;
        chartTop = 350;
        chartY = 594;
        footerY = 772;
        contentStartY = 190;
        showVenue = context.getResources().getString(R.string.version).equals("1");
        starNames = ResourceUtils.getStringArray(mContext, R.array.star_arrays);
        dhosaNames = ResourceUtils.getStringArray(mContext, R.array.dhosa_arrays);
        planetNames = ResourceUtils.getStringArray(mContext, R.array.planet_arrays);
        planetShortNames = ResourceUtils.getStringArray(mContext, R.array.planet_short_arrays);
        rasiNames = ResourceUtils.getStringArray(mContext, R.array.rasi_arrays);
        monthNames = ResourceUtils.getStringArray(mContext, R.array.month_arrays);
        yearNames = ResourceUtils.getStringArray(mContext, R.array.year_arrays);
        dayNames = ResourceUtils.getStringArray(mContext, R.array.day_arrays);
    }

    /**
     * Builds and writes the PDF for p and returns its File, or returns null when the name or date
     * of birth is missing or anything fails along the way. The passed profile is changed: empty
     * numeric chart fields are written back as "0". When open is true, the file is shown in a
     * viewer after a successful write.
     */
    public File generate(Profile p, boolean open) {
        File file = null;
        Typeface tp1;
        Typeface tp2;
        Typeface tp3;
        Typeface tp4;
        Paint paint;

        // Without both Z() and J() nothing is drawn and null is returned, as when it fails.
        if (p.getName() != null && p.getName().length() > 0 && p.getDob() != null && p.getDob().length() > 0) {
            String folderPath = AppUtils.getPdfDirectory();
            File directory = new File(folderPath);
            if (!directory.exists()) {
                // The result of mkdirs is not checked; if the folder still does not exist, opening
                // the output stream later throws IOException and the error Toast is shown.
                directory.mkdirs();
            }
            // Name, underscore, the date of birth with '/', '-' and '.' removed, and ".pdf",
            // joined after the folder path with no separator added here: name X with 05/07/1990
            // gives folderPath + "X_05071990.pdf". A second profile with the same name and date
            // writes to the same file.
            String path = ResourceUtils.toBuilder(folderPath).append(p.getName()).append("_").append(p.getDob().replace("/", "").replace("-", "").replace(".", "")).append(".pdf").toString();
            // Create the file.
            file = new File(path);
            try {
                // create a new document
                PdfDocument document = new PdfDocument();
                paint = new Paint();
                // Page number 1, 595 by 842 units; every coordinate below is on this one page.
                PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create();
                PdfDocument.Page page = document.startPage(pageInfo);
                Canvas canvas = page.getCanvas();
                // Height of the header band, derived from which contact and header lines exist.
                // With phone, email, address and all three header lines it is 190 - 20 + 14 + 20 +
                // 20 = 224; with none of them it is 190 - 20 - 20 - 50 = 100. Phone, email and
                // address are read here without a null check, so a null one throws and the outer
                // catch returns null.
                int height = 190;

                if (p.getPhone().length() <= 0)
                    height = height - 20;
                if (p.getEmail().length() <= 0)
                    height = height - 20;
                if (p.getAddress().length() <= 0)
                    height = height - 50;
                else
                    height = height - 20;

                if (p.getHeaderLine1() != null && p.getHeaderLine1().length() > 0)
                    height = height + 14;
                if (p.getHeaderLine2() != null && p.getHeaderLine2().length() > 0)
                    height = height + 20;
                if (p.getHeaderLine3() != null && p.getHeaderLine3().length() > 0)
                    height = height + 20;


                //for background header color
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                // Filled from the top-left corner across the full page width before any text, so
                // the header text is drawn over it.
                canvas.drawRect(0, 0, 595, height, paint);
                Bitmap bm = null;
                int imgWidth = 0;
                // BitmapFactory.decodeFile returns null for a missing or undecodable file; in that
                // case the page has no photo and imgWidth stays 0.
                if (p.getPhotoPath() != null && p.getPhotoPath().length() > 0) {
                    bm = BitmapFactory.decodeFile(p.getPhotoPath());
                }
                if (bm != null) {
                    // Scaled by AppUtils.scaleBitmap with 250, then wrapped by AppUtils.addBorder
                    // twice, first in white and then in the header colour; the final bitmap's
                    // width sets imgWidth here and its height sets chartTop later.
                    bm = AppUtils.scaleBitmap(bm, 250, true);
                    bm = AppUtils.addBorder(bm, mContext.getResources().getColor(R.color.colorWhite), 5, 3, mContext);
                    bm = AppUtils.addBorder(bm, mContext.getResources().getColor(R.color.pdfTextColor4), 5, 1, mContext);
                    // Works out to bm.getWidth(). Header lines are centred at (595 - imgWidth) /
                    // 2, so with a 270-wide photo they centre at x 162 in the space left of it,
                    // and without a photo at 297.
                    imgWidth = 595 - (595 - bm.getWidth());
                }

                //header text lines
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // tp1 and tp2 are both bold and serve headings and field labels; tp3 is italic for
                // the second header line, and tp4 is normal for values.
                Typeface boldTypeface = paint.getTypeface();
                tp1 = Typeface.create(boldTypeface, Typeface.BOLD);
                tp2 = Typeface.create(boldTypeface, Typeface.BOLD);
                tp3 = Typeface.create(boldTypeface, Typeface.ITALIC);
                tp4 = Typeface.create(boldTypeface, Typeface.NORMAL);

                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor2));

                if (p.getHeaderLine1() != null && p.getHeaderLine1().length() > 0) {
                    paint.setTextSize(10);
                    paint.setTextAlign(Paint.Align.CENTER);
                    // setFlags replaces every flag, so this line is underlined but not
                    // anti-aliased; the next two header lines call setFlags(ANTI_ALIAS_FLAG),
                    // which clears the underline again.
                    paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    paint.setTypeface(tp4);
                    // advanceY moves textY before returning it, so each header line that exists
                    // sits 14, 22 or 20 below the previous baseline, and absent lines take no
                    // space.
                    canvas.drawText(p.getHeaderLine1(), ((595 - imgWidth) / 2), advanceY(14), paint);
                }
                if (p.getHeaderLine2() != null && p.getHeaderLine2().length() > 0) {
                    paint.setTextSize(11);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setTypeface(tp3);
                    canvas.drawText(p.getHeaderLine2(), ((595 - imgWidth) / 2), advanceY(22), paint);
                }
                if (p.getHeaderLine3() != null && p.getHeaderLine3().length() > 0) {
                    paint.setTextSize(13);
                    paint.setTextAlign(Paint.Align.CENTER);
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setTypeface(tp1);
                    canvas.drawText(p.getHeaderLine3(), ((595 - imgWidth) / 2), advanceY(20), paint);
                }
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor2));
                paint.setTextSize(28);
                paint.setTypeface(tp1);
                // The name's baseline is 40 below the last header line; with all three header
                // lines, textY is 14 + 22 + 20 + 40 = 96.
                canvas.drawText(p.getName().toUpperCase(), 35, advanceY(40), paint);
                paint.setTextSize(18);
                paint.setTypeface(tp4);
                // String concatenation prints a null qualification as "null"; the occupation is
                // added after a comma and two spaces whenever it is not null, even when it is
                // empty.
                canvas.drawText(p.getQualification() + (p.getOccupation() == null ? "" : ",  " + p.getOccupation())
                        , 35, advanceY(25), paint);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp4);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor2));
                // Left-column x positions: labels at 35, values at 135 in the personal and family
                // sections and at 155 in the birth section.
                int textStartX = 35;
                int label2X = 135;
                int label3X = 155;
                // The address starts 20 below the qualification line, and each extra address line
                // adds 15 through drawMultiline.
                if (p.getAddress() != null && p.getAddress().length() > 0) {
                    advanceY(20);
                    drawMultiline(canvas, p.getAddress(), paint, textStartX);
                }
                advanceY(10);
                if (p.getPhone() != null && p.getPhone().length() > 0) {
                    // drawBitmap takes the icon's top-left corner, so the icon's top is at textY +
                    // 8 and the number's baseline falls 12 further down. Each contact row
                    // therefore moves textY by 20, with its text starting at x 65.
                    Bitmap bitmap = AppUtils.loadBitmap(mContext, R.drawable.ic_telephone);
                    if (bitmap != null) {
                        bitmap = AppUtils.scaleBitmap(bitmap, 16, true);
                    }
                    int toRightSide = 30;
                    canvas.drawBitmap(bitmap, textStartX, advanceY(8), paint);
                    canvas.drawText(p.getPhone(), toRightSide + 35, advanceY(12), paint);
                }
                // Same 20-high row layout as the phone row: icon at x 35 and text at x 65.
                if (p.getEmail() != null & p.getEmail().length() > 0) {
                    Bitmap bitmap = AppUtils.loadBitmap(mContext, R.drawable.ic_email);
                    if (bitmap != null) {
                        bitmap = AppUtils.scaleBitmap(bitmap, 16, true);
                    }
                    canvas.drawBitmap(bitmap, textStartX, advanceY(8), paint);
                    canvas.drawText(p.getEmail(), 65, advanceY(12), paint);
                }
                // The photo is drawn after the band so it sits on top of it, with its right edge
                // 10 units from the page edge (x = 585 - width) and its top at y 10; text
                // alignment has no effect on drawBitmap.
                if (bm != null) {
                    paint.setColorFilter(null);
                    paint.setTextAlign(Paint.Align.RIGHT);
                    int photoTop = 10;
                    canvas.drawBitmap(bm, (585 - bm.getWidth()), photoTop, paint);
                }
                paint.setTextSize(14);
                paint.setTypeface(tp1);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                // The heading sits 50 below the last contact line, and its baseline is saved in
                // contentStartY as the right column's start when there is no photo.
                canvas.drawText(mContext.getResources().getString(R.string.self_info), textStartX, advanceY(50), paint);
                contentStartY = textY;

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));

                paint.setTypeface(tp2);
                // Each row draws its bold label 20 below the previous baseline, then draws the
                // value with advanceY(0) on that same baseline.
                canvas.drawText(mContext.getResources().getString(R.string.height).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                canvas.drawText(" - " + p.getHeight(), label2X, advanceY(0), paint);

                // Any non-zero marriage status prints the re-marriage text; only 0 prints the
                // first-marriage text.
                String maritalStatus = p.getMarriageStatus() != 0 ? mContext.getResources().getString(R.string.re_marriage) : mContext.getResources().getString(R.string.first_marriage);
                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.marriage_status).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                canvas.drawText(" - " + maritalStatus, label2X, advanceY(0), paint);
                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.cast).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                canvas.drawText(" - " + p.getCaste(), label2X, advanceY(0), paint);
                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.monthlyincome).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                canvas.drawText(" - " + p.getMonthlyIncome(), label2X, advanceY(0), paint);
                // The asset value goes through drawMultiline from x 135; because it begins with "
                // - ", each later line is drawn 7 to the right and 15 lower.
                if (p.getAsset() != null && p.getAsset().length() > 0) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.asset).toUpperCase(), textStartX, advanceY(20), paint);
                    paint.setTypeface(tp4);
                    advanceY(0);
                    drawMultiline(canvas, " - " + p.getAsset(), paint, label2X);
                }
                // Birth place values sit at assetWidth + 35: x 135 normally, and x 155 when
                // AppUtils.getLanguage returns "ta".
                int assetWidth = 100;
                if (AppUtils.getLanguage(mContext).equals("ta")){
                    assetWidth = 120;
                }
                // Birth place, permanent address, day name, sunrise, birth order, expectation and
                // the parents' details are read without null checks; a null one throws, and
                // generate returns null from its outer catch.
                if (p.getBirthPlace().length() > 0) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.birth_place).toUpperCase(), textStartX, advanceY(20), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getBirthPlace(), assetWidth + 35, advanceY(0), paint);
                }
                // The label also goes through drawMultiline, so a label string with line breaks
                // takes several lines; the value then starts on the label's last baseline at x
                // 135.
                if (p.getPermanentAddress().length() > 0) {
                    paint.setTypeface(tp2);
                    advanceY(20);
                    drawMultiline(canvas, mContext.getResources().getString(R.string.permenent_address).toUpperCase(), paint, textStartX);
                    paint.setTypeface(tp4);
                    advanceY(0);
                    drawMultiline(canvas, " - " + p.getPermanentAddress(), paint, label2X);
                }
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp1);
                paint.setTextSize(14);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                // Section heading 30 below the previous row, using a fresh size-14 paint in the
                // heading colour.
                canvas.drawText(mContext.getResources().getString(R.string.birth_info), textStartX, advanceY(30), paint);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(tp4);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                // parse throws ParseException when the date of birth does not start in dd/MM/yyyy
                // form, so a date such as 05-07-1990 ends in the outer catch with no PDF. Because
                // the format is lenient by default, out-of-range parts roll over, so 31/02/1990
                // becomes 3 March.
                SimpleDateFormat parseFormat = new SimpleDateFormat("dd/MM/yyyy");
                String date1 = "";
                if (p.getDob().length() > 0) {
                    Date date = parseFormat.parse(p.getDob());
                    // date1 is " - " followed by the result of AppUtils.getAge for the parsed
                    // date; generate only reaches this point with a non-empty date of birth, so
                    // the age row is drawn.
                    date1 = " - " + AppUtils.getAge(date);
                }
                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.dob).toUpperCase() + ", " + mContext.getResources().getString(R.string.time).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                // Date of birth and birth time share one row, with the value at x 155.
                canvas.drawText(" - " + p.getDob() + ", " + p.getBirthTime(), label3X, advanceY(0), paint);
                if (date1 != "") {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.age).toUpperCase(), textStartX, advanceY(20), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(date1, label3X, advanceY(0), paint);
                }

                // x0() and X() must both be given: text, or a number above 0 (empty or 0 is none).
                // Numbers index yearNames and monthNames directly; text is printed as entered.
                if (p.getTamilYear() != null && !p.getTamilYear().matches("0*")) {
                    if (p.getTamilMonth() != null && !p.getTamilMonth().matches("0*")) {
                        String monthYear = "";
                        paint.setTypeface(tp2);
                        // Both values are non-empty here, because "0*" also matches an empty
                        // string, so the heading always names both year and month. With year "5",
                        // month "3" and date "12", the value reads " - " + yearNames.get(5) + ", "
                        // + monthNames.get(3) + " - 12"; a number past the end of a list throws,
                        // and the outer catch returns null.
                        monthYear = monthYear + (p.getTamilYear().length() > 0 ? mContext.getResources().getString(R.string.tamilyear).toUpperCase() : "") + (p.getTamilMonth().length() > 0 ? ", " + mContext.getResources().getString(R.string.month).toUpperCase() : "");
                        canvas.drawText(monthYear, textStartX, advanceY(20), paint);
                        monthYear = "";
                        monthYear = monthYear + (p.getTamilYear().length() > 0 ? " - " + (TextUtils.isDigitsOnly(p.getTamilYear()) ? yearNames.get(Integer.valueOf(p.getTamilYear())) : p.getTamilYear()) : "");
                        monthYear = monthYear + (p.getTamilMonth().length() > 0 ? ", " + (TextUtils.isDigitsOnly(p.getTamilMonth()) ? monthNames.get(Integer.valueOf(p.getTamilMonth())) : p.getTamilMonth()) : "");
                        // E() is shown unless it is null, empty or 0.
                        monthYear = monthYear + (p.getTamilDate() != null && !p.getTamilDate().matches("0*") ? " - " + p.getTamilDate() : "");
                        paint.setTypeface(tp4);
                        canvas.drawText(monthYear, label3X, advanceY(0), paint);
                    }
                }
                // A digits-only day name indexes dayNames directly with no check for 0, so "0"
                // prints dayNames.get(0); any other text is printed as entered.
                if (p.getDayName().length() > 0) {
                    if (TextUtils.isDigitsOnly(p.getDayName())) {
                        paint.setTypeface(tp2);
                        canvas.drawText(mContext.getResources().getString(R.string.dayname).toUpperCase(), textStartX, advanceY(20), paint);
                        paint.setTypeface(tp4);
                        canvas.drawText(" - " + dayNames.get(Integer.valueOf(p.getDayName())), label3X, advanceY(0), paint);
                    } else {
                        paint.setTypeface(tp2);
                        canvas.drawText(mContext.getResources().getString(R.string.dayname).toUpperCase(), textStartX, advanceY(20), paint);
                        paint.setTypeface(tp4);
                        canvas.drawText(" - " + p.getDayName(), label3X, advanceY(0), paint);
                    }
                }
                // Sunrise values sit at assetWidth + 35: x 155 normally, and x 195 for "ta".
                assetWidth = 120;
                if (AppUtils.getLanguage(mContext).equals("ta")){
                    assetWidth = 160;
                }
                if (p.getSunrise().length() > 0) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.sunrise).toUpperCase(), textStartX, advanceY(20), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getSunrise(), assetWidth + 35, advanceY(0), paint);
                }
                // Birth order value at x 155, on the label's baseline.
                if (p.getBirthOrder().length() > 0) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.birthorder).toUpperCase(), textStartX, advanceY(20), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getBirthOrder(), label3X, advanceY(0), paint);
                }

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp1);
                paint.setTextSize(14);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                // Family section: heading 30 below the last birth row, then father, mother and
                // siblings with labels at x 35 and values at x 135.
                canvas.drawText(mContext.getResources().getString(R.string.family_info), textStartX, advanceY(30), paint);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));

                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.fathername).toUpperCase(), textStartX, advanceY(20), paint);

                paint.setTypeface(tp4);
                // The parent's detail is added in parentheses only when it is non-empty, so name X
                // with detail Y prints " - X (Y)".
                String fatherName = " - " + p.getFatherName();
                if (p.getFatherDetail().length() > 0) {
                    fatherName = fatherName + " (" + p.getFatherDetail() + ")";
                }
                canvas.drawText(fatherName, label2X, advanceY(0), paint);

                paint.setTypeface(tp2);

                canvas.drawText(mContext.getResources().getString(R.string.mothername).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                String motherName = " - " + p.getMotherName();
                if (p.getMotherDetail().length() > 0) {
                    motherName = motherName + " (" + p.getMotherDetail() + ")";
                }
                canvas.drawText(motherName, label2X, advanceY(0), paint);
                paint.setTypeface(tp2);
                canvas.drawText(mContext.getResources().getString(R.string.siblings).toUpperCase(), textStartX, advanceY(20), paint);
                paint.setTypeface(tp4);
                advanceY(0);
                // Siblings are always printed, as " - null" when missing; each line after the
                // first is indented 7 and placed 15 lower.
                drawMultiline(canvas, " - " + p.getSiblings(), paint, label2X);

                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp1);
                paint.setTextSize(14);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                // The expectation heading and text appear only when the expectation is non-empty;
                // the text starts at x 35, 20 below the heading.
                if (p.getExpectation().length() > 0) {
                    canvas.drawText(mContext.getResources().getString(R.string.expectation), textStartX, advanceY(30), paint);
                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTypeface(tp4);
                    paint.setTextSize(10);
                    paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                    advanceY(20);
                    drawMultiline(canvas, p.getExpectation(), paint, textStartX);
                }

                // Start of the right column. With a photo it is the final bitmap's height plus 50,
                // so a 280-high photo gives 330; without a photo it is the self-info heading's
                // baseline. Either way it does not depend on how far the left column has grown.
                if (bm != null) {
                    chartTop = bm.getHeight() + 50;
                } else {
                    chartTop = contentStartY;
                }
                columnX = 384;
                // With a photo, footerY starts 20 above chartTop (310 in the example above), so
                // the heading drawn with advanceFooterY(10) lands at 320.
                footerY = chartTop - (imgWidth > 0 ? 20 : 0);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp1);
                paint.setTextSize(14);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                canvas.drawText(mContext.getResources().getString(R.string.horoscope_info), columnX, advanceFooterY(10), paint);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTypeface(tp4);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));

                // Right-column values start 70 right of the label (x 454), and each row is 20
                // below the last.
                int labelWidth = 70;
                int datasY = 20;
                // empty numeric fields are stored as "0" (none)
                boolean starIsDigit = TextUtils.isDigitsOnly(p.getStar());
                // TextUtils.isDigitsOnly returns true for an empty string, so an empty star, dasa
                // planet, rasi or lagnam passes its test and is written back into p as "0"; the
                // caller's profile keeps that change.
                if (starIsDigit && p.getStar().length() == 0) {
                    p.setStar("0");
                }
                boolean rasiIsDigit = TextUtils.isDigitsOnly(p.getDasaPlanet());
                if (rasiIsDigit && p.getDasaPlanet().length() == 0) {
                    p.setDasaPlanet("0");
                }
                boolean lagnameIsDigit = TextUtils.isDigitsOnly(p.getRasi());
                if (lagnameIsDigit && p.getRasi().length() == 0) {
                    p.setRasi("0");
                }
                boolean dhosamIsDigit = TextUtils.isDigitsOnly(p.getLagnam());
                if (dhosamIsDigit && p.getLagnam().length() == 0) {
                    p.setLagnam("0");
                }
                // Text is printed as entered; a number above 0 selects starNames at that index,
                // and 0 prints only " - ". A stored "3" prints " - " + starNames.get(3).
                if (!TextUtils.isDigitsOnly(p.getStar())) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.star).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getStar(), columnX + labelWidth, advanceFooterY(0), paint);
                } else {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.star).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(Integer.valueOf(p.getStar()) > 0 ? " - " + starNames.get(Integer.valueOf(p.getStar())) : " - ", columnX + labelWidth, advanceFooterY(0), paint);
                }
                // name always begins with " - ", so the rasi row is drawn in every case; a number
                // selects from rasiNames in the same way as the star.
                String name = "";
                if (!TextUtils.isDigitsOnly(p.getRasi())) {
                    name = " - " + p.getRasi();
                } else {
                    name = Integer.valueOf(p.getRasi()) > 0 ? " - " + rasiNames.get(Integer.valueOf(p.getRasi())) : " - ";

                }
                if (name.length() > 0) {

                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.rasi).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(name, columnX + labelWidth, advanceFooterY(0), paint);
                }
                // Lagnam numbers are looked up in rasiNames, the same list the rasi row uses.
                if (!TextUtils.isDigitsOnly(p.getLagnam())) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.lagnam).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getLagnam(), columnX + labelWidth, advanceFooterY(0), paint);

                } else {

                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.lagnam).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(Integer.valueOf(p.getLagnam()) > 0 ? " - " + rasiNames.get(Integer.valueOf(p.getLagnam())) : " - ", columnX + labelWidth, advanceFooterY(0), paint);
                }

                // The dhosam row appears only when the stored flags string starts with "0". Its
                // value comes from buildDhosamText and is drawn by drawMultilineLower, one name
                // per line, so "0,1,0,0,1,0" gives two lines and moves footerY by 15 for the
                // second.
                if ((p.getDhosam() != null && p.getDhosam().length() > 0) && p.getDhosam().startsWith("0")) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.dhosam).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    advanceFooterY(0);
                    drawMultilineLower(canvas, " - " + buildDhosamText(p.getDhosam()), paint, columnX + labelWidth);
                }
                // A dasa planet number above 0 selects planetNames at that index; text is printed
                // as entered.
                if (!TextUtils.isDigitsOnly(p.getDasaPlanet())) {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.dasairuppu).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(" - " + p.getDasaPlanet(), columnX + labelWidth, advanceFooterY(0), paint);
                } else {
                    paint.setTypeface(tp2);
                    canvas.drawText(mContext.getResources().getString(R.string.dasairuppu).toUpperCase(), columnX, advanceFooterY(datasY), paint);
                    paint.setTypeface(tp4);
                    canvas.drawText(Integer.valueOf(p.getDasaPlanet()) > 0 ? " - " + planetNames.get(Integer.valueOf(p.getDasaPlanet())) : " - ", columnX + labelWidth, advanceFooterY(0), paint);
                }
                // Years, months and days go on the next row starting at columnX; each value is
                // printed as returned, so a null one shows as "null".
                canvas.drawText(p.getDasaYears() + "   " + mContext.getResources().getString(R.string.year).toUpperCase() + "   " + p.getDasaMonths() + "   " + mContext.getResources().getString(R.string.month).toUpperCase() + "   " + p.getDasaDays() + "   " + mContext.getResources().getString(R.string.day).toUpperCase(), columnX, advanceFooterY(datasY + 0), paint);


                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                paint.setTextSize(10);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(tp2);
                // Centred at x 297 and y 812, a fixed spot that does not follow the content above
                // it.
                canvas.drawText(mContext.getString(R.string.subam).toUpperCase(), (595 - 298), (842 - 30), paint);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                paint.setStyle(Paint.Style.STROKE);
                // The rule spans the page width 15 above the current footerY, since
                // advanceFooterY(0) only reads it. Its stroke width is divided by the display
                // density, so its thickness on the page depends on the device that builds the PDF.
                if (showVenue) {
                    paint.setStrokeWidth(1f / mContext.getResources().getDisplayMetrics().density);
                    canvas.drawLine(0, advanceFooterY(0) - 15, 595, advanceFooterY(0) - 15, paint);
                }
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor4));
                paint.setTextSize(14);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTypeface(tp1);
                // The venue title starts 10 below the right column's last row, but at x 15 near
                // the left page edge.
                if (showVenue) {
                    String venTitle = mContext.getString(R.string.ven_name).toUpperCase();
                    canvas.drawText(venTitle, 15, advanceFooterY(10), paint);
                }
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(13);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                int textWidth = 14;
                if (showVenue) {
                    // The business name shares the title's baseline; its x is estimated from the
                    // title's character count rather than measured, so a 10-character title gives
                    // 10 * 14 * 0.8 + 15 = 127.
                    canvas.drawText(mContext.getString(R.string.ven_business_name).toUpperCase(), (int) ((mContext.getString(R.string.ven_name).toUpperCase().length() * textWidth) * 0.8) + 15, advanceFooterY(0), paint);
                }

                paint.setTextSize(10);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                if (showVenue) {
                    // Each venue line moves footerY down by 20, and the rasi chart starts 20 under
                    // footerY, so the venue block pushes the charts down.
                    canvas.drawText(mContext.getString(R.string.ven_addr1).toUpperCase() + " " + mContext.getString(R.string.ven_addr2).toUpperCase(), 15, advanceFooterY(20), paint);
                }
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(10);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                if (showVenue) {
                    canvas.drawText(mContext.getString(R.string.phone).toUpperCase() + " - " + mContext.getString(R.string.ven_phone).toUpperCase(), 15, advanceFooterY(20), paint);
                }

                //rasi chart section
                if ((p.getRasiHouse1() != null && p.getRasiHouse1().length() > 0) || (p.getRasiHouse2() != null && p.getRasiHouse2().length() > 0) || (p.getRasiHouse3() != null && p.getRasiHouse3().length() > 0) || (p.getRasiHouse4() != null && p.getRasiHouse4().length() > 0) || (p.getRasiHouse5() != null && p.getRasiHouse5().length() > 0) || (p.getRasiHouse6() != null && p.getRasiHouse6().length() > 0) || (p.getRasiHouse7() != null && p.getRasiHouse7().length() > 0) || (p.getRasiHouse8() != null && p.getRasiHouse8().length() > 0) || (p.getRasiHouse9() != null && p.getRasiHouse9().length() > 0) || (p.getRasiHouse10() != null && p.getRasiHouse10().length() > 0) || (p.getRasiHouse11() != null && p.getRasiHouse11().length() > 0) || (p.getRasiHouse12() != null && p.getRasiHouse12().length() > 0)) {

                    // Chart geometry: 44-unit cells in a 4 by 4 grid (176 square), text placed 7
                    // into its cell, and the 5 and 5 passed to ResourceUtils.computeTextStartY
                    // along with each cell's line count and top.
                    int rasiTextY = 5;
                    int rasiLineSpacing = 5;
                    int col2Offset = 7;
                    int rasiBoxSize = 44;

                    // The chart starts 20 below the last right-column baseline, whatever was drawn
                    // there.
                    chartTop = footerY + 20;

                    // drawRasiBox changes this paint's style, colour and stroke width, so a new
                    // paint is made before the house text.
                    drawRasiBox(canvas, paint, columnX, chartTop, rasiBoxSize, rasiBoxSize, mContext.getResources().getString(R.string.rasi));

                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor3));
                    paint.setTextSize(10);
                    // r0() must parse as an integer. A NumberFormatException here skips writing the
                    // whole PDF via the outer catch. The calls below lower the r0() house's text.
                    drawLagnaLine(canvas, paint, true, Integer.valueOf(p.getRasiLagnamHouse()));

                    // Houses run clockwise around the grid's outer cells: 12 in the top-left
                    // corner, 1 to 3 along the top, 4 to 6 down the right side, 7 to 9 leftward
                    // along the bottom, and 10 and 11 up the left side. Text x is columnX + column
                    // * 44 + 7, so house 5 sits at 384 + 132 + 7 = 523 with its cell top at
                    // chartTop + 88.
                    String[] lines = p.getRasiHouse1().split("\n");
                    int startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + 0);
                    drawNumberedLines(canvas, p.getRasiHouse1(), paint, columnX + rasiBoxSize + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 1);

                    lines = p.getRasiHouse2().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + 0);
                    drawNumberedLines(canvas, p.getRasiHouse2(), paint, columnX + (rasiBoxSize * 2) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 2);

                    lines = p.getRasiHouse3().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + 0);
                    drawNumberedLines(canvas, p.getRasiHouse3(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 3);

                    lines = p.getRasiHouse4().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 1));
                    drawNumberedLines(canvas, p.getRasiHouse4(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 4);

                    lines = p.getRasiHouse5().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 2));
                    drawNumberedLines(canvas, p.getRasiHouse5(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 5);

                    lines = p.getRasiHouse6().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getRasiHouse6(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 6);

                    lines = p.getRasiHouse7().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getRasiHouse7(), paint, columnX + (rasiBoxSize * 2) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 7);

                    lines = p.getRasiHouse8().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getRasiHouse8(), paint, columnX + (rasiBoxSize * 1) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 8);

                    lines = p.getRasiHouse9().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getRasiHouse9(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 9);

                    lines = p.getRasiHouse10().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 2));
                    drawNumberedLines(canvas, p.getRasiHouse10(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 10);

                    lines = p.getRasiHouse11().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 1));
                    drawNumberedLines(canvas, p.getRasiHouse11(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 11);

                    lines = p.getRasiHouse12().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartTop + (rasiBoxSize * 0));
                    drawNumberedLines(canvas, p.getRasiHouse12(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, true, Integer.valueOf(p.getRasiLagnamHouse()), 12);
                }
                //amsam chart section
                if ((p.getAmsamHouse1() != null && p.getAmsamHouse1().length() > 0) || (p.getAmsamHouse2() != null && p.getAmsamHouse2().length() > 0) || (p.getAmsamHouse3() != null && p.getAmsamHouse3().length() > 0) || (p.getAmsamHouse4() != null && p.getAmsamHouse4().length() > 0) || (p.getAmsamHouse5() != null && p.getAmsamHouse5().length() > 0) || (p.getAmsamHouse6() != null && p.getAmsamHouse6().length() > 0) || (p.getAmsamHouse7() != null && p.getAmsamHouse7().length() > 0) || (p.getAmsamHouse8() != null && p.getAmsamHouse8().length() > 0) || (p.getAmsamHouse9() != null && p.getAmsamHouse9().length() > 0) || (p.getAmsamHouse10() != null && p.getAmsamHouse10().length() > 0) || (p.getAmsamHouse11() != null && p.getAmsamHouse11().length() > 0) || (p.getAmsamHouse12() != null && p.getAmsamHouse12().length() > 0)) {

                    int rasiTextY = 5;
                    int rasiLineSpacing = 5;
                    int col2Offset = 7;
                    int rasiBoxSize = 44;

                    // The amsam chart sits 10 below the rasi chart's bottom. If the rasi chart was
                    // not drawn, chartTop still holds the right column's start from above, so the
                    // amsam chart begins 186 below that.
                    chartY = chartTop + (rasiBoxSize * 4) + 10;

                    drawRasiBox(canvas, paint, columnX, chartY, rasiBoxSize, rasiBoxSize, mContext.getResources().getString(R.string.amsam));

                    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(10);
                    paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor3));
                    // The amsam lagnam must parse as an integer too, or generate's outer catch
                    // returns null; false selects chartY in drawLagnaLine and the unshifted
                    // planetShortNames index in drawNumberedLines.
                    drawLagnaLine(canvas, paint, false, Integer.valueOf(p.getAmsamLagnam()));

                    String[] lines = p.getAmsamHouse1().split("\n");
                    int startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + 0);
                    drawNumberedLines(canvas, p.getAmsamHouse1(), paint, columnX + rasiBoxSize + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 1);
                    lines = p.getAmsamHouse2().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + 0);
                    drawNumberedLines(canvas, p.getAmsamHouse2(), paint, columnX + (rasiBoxSize * 2) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 2);

                    lines = p.getAmsamHouse3().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + 0);
                    drawNumberedLines(canvas, p.getAmsamHouse3(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 3);
                    lines = p.getAmsamHouse4().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 1));
                    drawNumberedLines(canvas, p.getAmsamHouse4(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 4);
                    lines = p.getAmsamHouse5().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 2));
                    drawNumberedLines(canvas, p.getAmsamHouse5(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 5);
                    lines = p.getAmsamHouse6().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getAmsamHouse6(), paint, columnX + (rasiBoxSize * 3) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 6);
                    lines = p.getAmsamHouse7().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getAmsamHouse7(), paint, columnX + (rasiBoxSize * 2) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 7);
                    lines = p.getAmsamHouse8().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getAmsamHouse8(), paint, columnX + (rasiBoxSize * 1) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 8);
                    lines = p.getAmsamHouse9().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 3));
                    drawNumberedLines(canvas, p.getAmsamHouse9(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 9);
                    lines = p.getAmsamHouse10().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 2));
                    drawNumberedLines(canvas, p.getAmsamHouse10(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 10);
                    lines = p.getAmsamHouse11().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 1));
                    drawNumberedLines(canvas, p.getAmsamHouse11(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 11);
                    lines = p.getAmsamHouse12().split("\n");
                    startY = ResourceUtils.computeTextStartY(rasiTextY, lines.length, rasiLineSpacing, chartY + (rasiBoxSize * 0));
                    drawNumberedLines(canvas, p.getAmsamHouse12(), paint, columnX + (rasiBoxSize * 0) + col2Offset, startY, false, Integer.valueOf(p.getAmsamLagnam()), 12);
                }
                // This paint is the last one made above, from a chart section or from the footer,
                // and it is reset here for the link line.
                paint.setTextSize(8);
                paint.setColor(mContext.getResources().getColor(R.color.pdfTextColor1));
                paint.setTypeface(tp4);
                paint.setTextAlign(Paint.Align.LEFT);
                // Without the venue block, a link line is drawn at x 15, 5 above the page bottom.
                if (!showVenue) {
                    canvas.drawText(mContext.getString(R.string.playstore_link), 15, (842 - 5), paint);
                }
                // finish the page
                document.finishPage(page);


                // try-with-resources closes the stream and finally closes the document, both on
                // success and on a write failure. FileOutputStream replaces any existing file of
                // the same name.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    document.writeTo(out);
                } catch (IOException e) {
                    Log.e("main", "error " + e.toString());
                    // generate shows Toasts, so it has to run on a thread with a Looper. Nothing
                    // is opened and null is returned.
                    Toast.makeText(mContext, mContext.getString(R.string.pdf_generate_error) + e.toString(), Toast.LENGTH_LONG).show();
                    return null;
                } finally {
                    document.close();
                }

                // Opening happens only after a successful write. An exception from openPdf other
                // than ActivityNotFoundException, such as FileProvider rejecting the path, reaches
                // the outer catch, so the file stays written but generate returns null.
                if (open)
                    openPdf(file);

            } catch (Exception e) {
                // Any exception while drawing skips writing and opening; it is shown and null is
                // returned.
                Log.e("Biodata:pdf", e.toString());
                Toast.makeText(mContext, mContext.getString(R.string.pdf_generate_error) + e.toString(), Toast.LENGTH_LONG).show();
                return null;
            }
        }
        // This is null only when the name or date-of-birth check failed; the success path returns
        // the written file.
        return file;
    }

    /**
     * Draws a multi-line string in the left column at startX, starting on the current textY. Lines
     * are split on "\n", and each line after the first adds 15 to textY first, so n lines leave
     * textY 15 * (n - 1) lower; callers call advanceY beforehand to set the first baseline.
     */
    public final void drawMultiline(Canvas canvas, String addressString, Paint paintColor, int startX) {
        String[] addressArray = addressString.split("\n");
        for (int i = 0; i < addressArray.length; i++) {
            if (i > 0) {
                textY = textY + 15;
            }
            // A line is skipped when R.string.lagnam starts with it, which includes every empty
            // line; a skipped line is not drawn but still takes its 15.
            if (!mContext.getString(R.string.lagnam).startsWith(addressArray[i])) {
                canvas.drawText(addressArray[i], startX, textY, paintColor);
            }

            // When the whole string, trimmed, begins with "-", lines after the first move 7 to the
            // right, so " - Street\nTown" drawn at 135 puts Town at 142, 15 lower.
            if (i == 0 && addressString.trim().startsWith("-")) {
                startX = startX + 7;
            }
        }
    }

    /**
     * Uses the same line splitting, skipping and indenting as drawMultiline, but on footerY for
     * the right column; generate uses it for the dhosam list.
     */
    public final void drawMultilineLower(Canvas canvas, String addressString, Paint paintColor, int startX) {
        String[] addressArray = addressString.split("\n");
        for (int i = 0; i < addressArray.length; i++) {
            if (i > 0) {
                footerY = footerY + 15;
            }
            if (!mContext.getString(R.string.lagnam).startsWith(addressArray[i])) {
                canvas.drawText(addressArray[i], startX, footerY, paintColor);
            }

            if (i == 0 && addressString.trim().startsWith("-")) {
                startX = startX + 7;
            }
        }
    }

    /**
     * Draws one chart cell's entries, split on "\n". A digits-only entry n prints
     * planetShortNames.get(n + 1) for a rasi chart and planetShortNames.get(n) for an amsam chart,
     * so "2" in a rasi cell prints index 3; other text prints as entered. Entries that
     * R.string.lagnam starts with, empty ones included, are skipped.
     */
    public final void drawNumberedLines(Canvas canvas, String text, Paint paint, int x, int startY, boolean isRasi, int chartLagna, int rasiNumber) {
        String[] textArray = text.split("\n");
        int rposition = x;
        // A number past the end of planetShortNames, or too large for an int, throws inside this
        // try; drawing of that cell stops, entries already drawn stay, and generate moves on to
        // the next house.
        try {
            // More than two entries are split into two columns: rposition keeps the original x for
            // the first column, while x moves 15 right for the rest.
            if (textArray.length > 2) {
                // first two entries in the first column, the rest in a second column
                x = x + 15;
                // The first two entries start 5 below startY, or 10 below in the lagna's cell, and
                // sit 15 apart.
                int firstColumnY = startY + ((chartLagna == rasiNumber) ? 10 : 5);
                for (int i = 0; i < 2; i++) {
                    if (i > 0) {
                        firstColumnY = firstColumnY + 15;
                    }
                    String textString = "";
                    if (TextUtils.isDigitsOnly(textArray[i])) {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = planetShortNames.get(Integer.valueOf(textArray[i]) + (isRasi ? 1 : 0));
                            canvas.drawText(textString, rposition, firstColumnY, paint);
                        } else {
                            continue;
                        }
                    } else {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = textArray[i];
                            canvas.drawText(textString, rposition, firstColumnY, paint);
                        } else {
                            continue;
                        }
                    }

                }

                // The third and later entries start 15 below startY and step by 15, so four
                // entries in a non-lagna cell land at startY + 5 and + 20 in the first column and
                // at + 15 and + 30 in the second.
                for (int i = 2; i < textArray.length; i++) {
                    if (i > 0) {
                        startY = startY + 15;
                    }
                    String textString = "";
                    if (TextUtils.isDigitsOnly(textArray[i])) {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = planetShortNames.get(Integer.valueOf(textArray[i]) + (isRasi ? 1 : 0));
                            canvas.drawText(textString, x, startY, paint);
                        } else {
                            continue;
                        }
                    } else {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = textArray[i];
                            canvas.drawText(textString, x, startY, paint);
                        } else {
                            continue;
                        }
                    }

                }

            } else {
                // Up to two entries stack in one column from startY, moved down 10 in the lagna's
                // cell.
                startY = startY + ((chartLagna == rasiNumber) ? 10 : 0);
                for (int i = 0; i < textArray.length; i++) {
                    if (i > 0) {
                        startY = startY + 15;
                    }
                    String textString = "";
                    if (TextUtils.isDigitsOnly(textArray[i])) {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = planetShortNames.get(Integer.valueOf(textArray[i]) + (isRasi ? 1 : 0));
                            canvas.drawText(textString, rposition, startY, paint);
                        } else {
                            continue;
                        }
                    } else {
                        if (!mContext.getString(R.string.lagnam).startsWith(textArray[i])) {
                            textString = textArray[i];
                            canvas.drawText(textString, rposition, startY, paint);
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // an entry that cannot be resolved ends the drawing of this box
        }
    }

    /**
     * Draws an empty 4 by 4 chart of boxWidth by boxHeight cells with its top-left at originX,
     * originY, leaving a ring of outer cells around a 2 by 2 centre block. The centre is filled
     * first so the grid lines are drawn over it. The paint is left in STROKE style with a changed
     * colour and width.
     */
    public final void drawRasiBox(Canvas canvas, Paint paint, int originX, int originY,
                                  int boxWidth, int boxHeight, String label) {
        int colW = boxWidth;
        int rowH = boxHeight;

        // Fill the inner content area
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(mContext.getResources().getColor(R.color.rasiBoxBg));
        canvas.drawRect(originX + colW, originY + rowH, originX + colW * 3,
                originY + rowH * 3, paint);

        // Draw outer border and grid lines
        paint.setStyle(Paint.Style.STROKE);
        ResourceUtils.setPaintColor(mContext, R.color.pdfTextColor1, paint);
        paint.setStrokeWidth(2f / mContext.getResources().getDisplayMetrics().density);
        // The outer border uses twice the inner lines' stroke width; both are divided by the
        // display density, so their thickness depends on the device.
        canvas.drawRect(originX, originY, originX + colW * 4, originY + rowH * 4, paint);
        paint.setStrokeWidth(1f / mContext.getResources().getDisplayMetrics().density);
        // Full lines at rows 1 and 3 and columns 1 and 3 frame the centre; the four short segments
        // split the middle of each side at column 2 top and bottom and at row 2 left and right,
        // giving four cells per side with shared corners, twelve in all.
        canvas.drawLine(originX, originY + rowH,              originX + colW * 4, originY + rowH, paint);
        canvas.drawLine(originX, originY + rowH * 3,          originX + colW * 4, originY + rowH * 3, paint);
        canvas.drawLine(originX + colW, originY,              originX + colW, originY + rowH * 4, paint);
        canvas.drawLine(originX + colW * 3, originY,          originX + colW * 3, originY + rowH * 4, paint);
        canvas.drawLine(originX + colW * 2, originY,          originX + colW * 2, originY + rowH, paint);
        canvas.drawLine(originX + colW * 2, originY + rowH * 3, originX + colW * 2, originY + rowH * 4, paint);
        canvas.drawLine(originX, originY + rowH * 2,          originX + colW, originY + rowH * 2, paint);
        canvas.drawLine(originX + colW * 3, originY + rowH * 2, originX + colW * 4, originY + rowH * 2, paint);

        // Bold label at the center of the chart
        Paint paintBold = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface boldTp = Typeface.create(paintBold.getTypeface(), Typeface.BOLD);
        paintBold.setTextAlign(Paint.Align.CENTER);
        paintBold.setTextSize(15);
        paintBold.setTypeface(boldTp);
        // The label is centred horizontally on the chart with its baseline 5 below the chart's
        // centre: 88 across and 93 down for 44-unit cells.
        int[] center = {(int) (colW * 2f) + originX, (int) (rowH * 2f) + originY + 5};
        canvas.drawText(label, center[0], center[1], paintBold);
    }

    /**
     * Marks the lagna's cell with a short diagonal line across its top-left corner and the first
     * character of R.string.lagnam. The cell is found from chartLagna using the same clockwise
     * layout generate uses for houses; 0 or less draws nothing, and numbers above 12 take the
     * default branch, which anchors both at the page origin.
     */
    public final void drawLagnaLine(Canvas canvas, Paint lagnaPaint, boolean isRasi, int chartLagna) {
        int rasiStartX = columnX;
        // Rows are measured from chartTop for the rasi chart and from chartY for the amsam chart,
        // so generate sets those fields before calling.
        int startY     = isRasi ? chartTop : chartY;
        int diag       = 44;

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        ResourceUtils.setPaintColor(mContext, R.color.rasiBorder, p);
        p.setStrokeWidth(1f / mContext.getResources().getDisplayMetrics().density);

        final int RASI_MESHAM        = 1;
        final int RASI_RISHABAM      = 2;
        final int RASI_MITHUNAM      = 3;
        final int RASI_KADAGAM       = 4;
        final int RASI_SIMMAM        = 5;
        final int RASI_KANNI         = 6;
        final int RASI_THULAM        = 7;
        final int RASI_VIRUCHIGAM    = 8;
        final int RASI_THANUSU       = 9;
        final int RASI_MAGARAM       = 10;
        final int RASI_KUMBAM        = 11;
        final int RASI_MEENAM        = 12;
        String RASI_MESHAM_LETTER   = mContext.getString(R.string.R_1_mesham);
        String RASI_RISHABAM_LETTER = mContext.getString(R.string.R_2_rishabam);
        String RASI_MITHUNAM_LETTER = mContext.getString(R.string.R_3_mithunam);
        String RASI_KADAGAM_LETTER  = mContext.getString(R.string.R_4_kadakam);
        String RASI_SIMMAM_LETTER   = mContext.getString(R.string.R_5_simmam);
        String RASI_KANNI_LETTER    = mContext.getString(R.string.R_6_kanni);
        String RASI_THULAM_LETTER   = mContext.getString(R.string.R_7_thulam);
        String RASI_VIRUCHIGAM_LETTER = mContext.getString(R.string.R_8_viruchigam);
        String RASI_THANUSU_LETTER  = mContext.getString(R.string.R_9_dhanusu);
        String RASI_MAGARAM_LETTER  = mContext.getString(R.string.R_10_makaram);
        String RASI_KUMBAM_LETTER   = mContext.getString(R.string.R_11_kumbam);
        String RASI_MEENAM_LETTER   = mContext.getString(R.string.R_12_meenam);

        String text = "";
        if (chartLagna > 0) {
            // save and restore undo both rotations so that later drawing on the canvas is not
            // rotated.
            canvas.save();
            text = mContext.getString(R.string.lagnam).substring(0, 1);
            int _LagnaX;
            int _LagnaY = startY;
            int lineEndX = rasiStartX + 1;
            int lineEndY = 0;
            switch (chartLagna) {
                case RASI_MESHAM: // Rasi 1
                case RASI_RISHABAM: // Rasi 2
                case RASI_MITHUNAM: // Rasi 3
                    // lineEndX starts at the cell's left edge plus 1; each case adds the column
                    // times 44 and sets _LagnaY to the row's top. The anchor is 16 right of that
                    // and lineEndX is moved 40 right, so before rotation the line is horizontal
                    // and 24 long.
                    lineEndX = lineEndX + diag * chartLagna;
                    _LagnaX = lineEndX + 16;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_KADAGAM: // Rasi 4
                    lineEndX = lineEndX + diag * 3;
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_SIMMAM: // Rasi 5
                    lineEndX = lineEndX + diag * 3;
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag * 2;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_KANNI: // Rasi 6
                    lineEndX = lineEndX + diag * 3;
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag * 3;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_THULAM: // Rasi 7
                    lineEndX = lineEndX + diag * 2;
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag * 3;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_VIRUCHIGAM: // Rasi 8
                    // Rasi 8 adds one column and falls into the Rasi 9 code, which puts it in the
                    // bottom row; Rasi 9 itself stays in column 0.
                    lineEndX = lineEndX + diag;
                    // falls through
                case RASI_THANUSU: // Rasi 9
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag * 3;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_MAGARAM: // Rasi 10
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag * 2;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_KUMBAM: // Rasi 11
                    _LagnaX = lineEndX + 16;
                    _LagnaY = _LagnaY + diag;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                case RASI_MEENAM: // Rasi 12
                    _LagnaX = lineEndX + 16;
                    lineEndX = lineEndX + 40;
                    lineEndY = _LagnaY;
                    break;
                default:
                    _LagnaX = 0;
                    _LagnaY = 0;
                    lineEndX = 0;
                    break;
            }
            ResourceUtils.setPaintColor(mContext, R.color.pdfTextColor1, p);
            // Rotating by -225 degrees about the anchor turns the 24-long line down and to the
            // left, from (left + 17, top) to about (left, top + 17) of the cell, cutting across
            // its corner; for house 5 with columnX 384 the anchor is (533, chartTop + 88).
            canvas.rotate(-225, _LagnaX, _LagnaY);
            canvas.drawLine(_LagnaX, _LagnaY, lineEndX, lineEndY, p);
            p.setColor(mContext.getResources().getColor(R.color.pdfTextColor3));

            p.setTextSize(9);
            // The second rotation of -135 brings the total to -360, so the letter is drawn upright
            // at (left + 1, top + 8), inside the cut corner.
            canvas.rotate(-135, _LagnaX, _LagnaY);
            canvas.drawText(text, _LagnaX - 16, _LagnaY + 8, p);
            canvas.restore();
        }
    }

    /**
     * Turns a comma-separated flags string into the names of the dhosams whose flag is exactly
     * "1", one per line. Position 0 is not read here; generate calls this only when the string
     * starts with "0". The string needs at least six parts, or reading dhosas[5] throws and
     * generate returns null; "0,1,0,0,1,0" yields the chevvai and sooriya names on two lines.
     */
    public final String buildDhosamText(String dhosaStr) {
        String text = "";
        // comma-separated flags, positions 1 to 5 mark the individual dhosams
        String[] dhosas = dhosaStr.split(",");

        if (dhosas[1].equals("1")) {
            // Each set flag passes the text so far and "\n" to ResourceUtils.appendString, checked
            // in order from position 1 to 5.
            text = ResourceUtils.appendString(mContext, R.string.chevvai_dhosam, ResourceUtils.toBuilder(text), "\n");
        }
        if (dhosas[2].equals("1")) {
            text = ResourceUtils.appendString(mContext, R.string.ragu_kethu_dhosam, ResourceUtils.toBuilder(text), "\n");
        }
        if (dhosas[3].equals("1")) {
            text = ResourceUtils.appendString(mContext, R.string.manglic_dhosam, ResourceUtils.toBuilder(text), "\n");
        }
        if (dhosas[4].equals("1")) {
            text = ResourceUtils.appendString(mContext, R.string.sooriya_dhosam, ResourceUtils.toBuilder(text), "\n");
        }
        if (dhosas[5].equals("1")) {
            text = ResourceUtils.appendString(mContext, R.string.kalathira_dhosam, ResourceUtils.toBuilder(text), "\n");
        }

        // Drops the last character, the separator after the final name; with no flags set the text
        // stays empty, and generate draws just " - ".
        if (text.length() > 0) {
            text = text.substring(0, text.length() - 1);
        }

        return text;
    }

    /**
     * Moves textY by offset and returns the new value, so a single drawText call both advances and
     * draws; advanceY(0) only reads the baseline, for a value on its label's line.
     */
    public int advanceY(int offset) {
        this.textY = this.textY + offset;
        return this.textY;
    }

    /**
     * The footerY counterpart of advanceY, used by the right column and the footer.
     */
    public int advanceFooterY(int offset) {
        this.footerY = this.footerY + offset;
        return this.footerY;
    }

    /**
     * Opens the file in another app through a content URI. The authority is the package name plus
     * ".provider", which must match a FileProvider the app declares, and the file must lie under
     * one of that provider's configured paths, or getUriForFile throws IllegalArgumentException.
     */
    public final void openPdf(File file) {
        // Installs a VM policy built with no detections, replacing whatever VM policy the process
        // had.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        try {
            Uri path = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", file);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (file.toString().contains(".pdf")) {
                intent.setDataAndType(path, "application/pdf");
            } else {
                intent.setDataAndType(path, "*/*");
            }
            // NEW_TASK lets startActivity work when mContext is not an Activity, and the read
            // grant lets the viewer open the content URI.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, mContext.getString(R.string.no_application_found_message), Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Builds a one-page A4 biodata PDF from a Profile with Android's PdfDocument, saves it in the
 * downloads folder and can open it in a viewer. generatePdf draws everything on one canvas in a
 * fixed order. It starts with the frame and corner images, then the header, the name and the
 * contact lines, then the self, birth and family sections in a left column whose baseline is the
 * shared textY cursor. Horoscope details, the vendor lines and the rasi and amsam charts follow,
 * placed from the bottomY cursor, mostly in a right column at columnX. advanceTextY and
 * advanceBottomY move those cursors and return the new baseline, so a call with 0 puts a value on
 * the same row as its label. Numeric profile codes become names through the string lists loaded in
 * the constructor, while text values are printed as entered.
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

import com.elsalin.biodata.R;
import com.elsalin.biodata.modal.Profile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import app.helper.ResourceUtils;
import app.util.AppUtils;

public class BiodataPdfWriter {
    public Context context;
    /**
     * Lookup tables read once from string-array resources, indexed directly by the numeric codes
     * stored in a Profile. Code 0 means "none" for star, rasi, lagnam and dasa, so those lists are
     * read from index 1 up. planetShortNames is read with a +1 offset for the rasi chart.
     */
    public List<String> starNames, dhosaNames, planetNames, planetShortNames, rasiNames, monthNames, yearNames, dayNames;
    public boolean isVendor = false;
    /**
     * Drawing cursors shared by generatePdf and the helpers. generatePdf reassigns columnX, baseY,
     * chartY, savedY and bottomY before it reads them. textY is only ever added to, starting from
     * its current value.
     */
    public int textY = 0; public int columnX=350+5; public int baseY=350; public int chartY=594; public int savedY=350-160; public int bottomY=772;

    public BiodataPdfWriter (Context context) {
        this.context = context;
        // Vendor builds are marked by the version string resource being exactly "1". That flag
        // adds the separator line and the vendor name, address and phone, and it hides the
        // store-link footer.
        isVendor = context.getResources().getString(R.string.version).equals("1");
        starNames   = ResourceUtils.getStringList(context, R.array.star_arrays);
        dhosaNames  = ResourceUtils.getStringList(context, R.array.dhosa_arrays);
        planetNames = ResourceUtils.getStringList(context, R.array.planet_arrays);
        planetShortNames = ResourceUtils.getStringList(context, R.array.planet_short_arrays);
        rasiNames = ResourceUtils.getStringList(context, R.array.rasi_arrays);
        monthNames = ResourceUtils.getStringList(context, R.array.month_arrays);
        yearNames = ResourceUtils.getStringList(context, R.array.year_arrays);
        dayNames  = ResourceUtils.getStringList(context, R.array.day_arrays);
    }

    /** Returns the pdf file, or null when the name or the date of birth is missing or it could not be written **/
    public File generatePdf (Profile currentProfile, boolean isOpenFile) {
        File pdfFile = null;

        if (currentProfile.getName() == null || currentProfile.getName().length() == 0 || currentProfile.getDob() == null || currentProfile.getDob().length() == 0) {
            return null;
        }
        String sDownloadsFolder = AppUtils.getDownloadFolder();
        /** Create new Directory **/
        File folder = new File (sDownloadsFolder);
        // The return value of mkdirs is not checked. If the folder still cannot be created, the
        // FileOutputStream below throws an IOException, which is reported by toast and gives a
        // null result.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The file name is the download folder string, the profile name, "_" and the date of birth
        // with '/', '-' and '.' removed. No separator is added after the folder here. For example,
        // a dob in dd/MM/yyyy form gives a name ending in _ddMMyyyy.pdf, so saving the same name
        // and dob again reuses the same file.
        String sFile = ResourceUtils.newBuilder(sDownloadsFolder).append(currentProfile.getName()).append("_").append(currentProfile.getDob().replace("/","").replace("-","").replace(".","")).append(".pdf").toString();
        pdfFile = new File(sFile);

        try {

            /** New Document **/
            PdfDocument document = new PdfDocument();

            Paint paint = new Paint();
            // A single 595 x 842 point page, which is A4 at 72 points per inch. Every coordinate
            // below is in these page units and assumes this size.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(595, 842, 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            Canvas canvas = page.getCanvas();

            /** Corner Borders **/
            Bitmap border = BitmapFactory.decodeResource(context.getResources(), R.drawable.border1);
            // The corner image is optional. If decoding returns null, the page simply has no
            // corner ornaments.
            if (border != null) {
                border = AppUtils.scaleBitmap(border, 70, true);
                canvas.drawBitmap(border, 5, 5, paint);

                border = AppUtils.rotateBitmap(border, 180);
                // The same image, turned 180 degrees, is placed with its right edge at x 590 and
                // its bottom edge 5 above the page bottom (842 - 5 = 837), mirroring the top-left
                // copy at (5, 5).
                canvas.drawBitmap(border, 590 - border.getWidth(), 842 - border.getHeight() - 5, paint);
            }


            paint.setStyle(Paint.Style.FILL);
            paint.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            // Thin filled strips with zero radii and every corner flag false, forming a double
            // frame. The top strips start at x 80, the bottom ones end at 515, the left ones start
            // at y 80 and the right ones end at 762, so the top-left and bottom-right corners are
            // left to the border images.
            canvas.drawPath(AppUtils.roundedRect(80, 13, 583, 15, 0, 0, false, false, false, false), paint);
            canvas.drawPath(AppUtils.roundedRect(80, 17, 580, 18, 0, 0, false, false, false, false), paint);
            canvas.drawPath(AppUtils.roundedRect(14, 825, 515, 824, 0, 0, false, false, false, false), paint);
            canvas.drawPath(AppUtils.roundedRect(10, 829, 515, 827, 0, 0, false, false, false, false), paint);

            canvas.drawPath(AppUtils.roundedRect(10, 80, 12, 829, 0, 0, false, false, false, false), paint);
            canvas.drawPath(AppUtils.roundedRect(14, 80, 15, 825, 0, 0, false, false, false, false), paint);

            canvas.drawPath(AppUtils.roundedRect(585, 13, 583, 762, 0, 0, false, false, false, false), paint);
            canvas.drawPath(AppUtils.roundedRect(581, 17, 580, 762, 0, 0, false, false, false, false), paint);

            /** Right Side Photo **/
            Bitmap bitmap = null;

            if (currentProfile.getPhotoPath() != null && currentProfile.getPhotoPath().length() > 0) {
                bitmap = BitmapFactory.decodeFile(currentProfile.getPhotoPath());
            }
            int pw = 0;
            if (bitmap != null) {
                bitmap = AppUtils.scaleBitmap(bitmap, 250, true);
                bitmap = AppUtils.addBorder(bitmap, context.getResources().getColor(R.color.colorWhite), 5, 3, context);
                // 595 - (595 - width) reduces to the bordered photo's width. pw stays 0 without a
                // photo, and that is later used to tell the two cases apart.
                pw = 595 - (595 - bitmap.getWidth());
            }

            Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            Typeface oMain = pt.getTypeface();
            Typeface fBold = Typeface.create(oMain, Typeface.BOLD);
            Typeface fItalic = Typeface.create(oMain, Typeface.ITALIC);
            Typeface fNormal = Typeface.create(oMain, Typeface.NORMAL);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));

            // ith is the gap from the header block down to the name's baseline. It is 60 with no
            // header, 54 with header text, and 6 less for each of the quote and the title. With
            // all three present and textY at 0, the header advances textY by 10 + 22 + 20 = 52 and
            // the name lands at 52 + 42 = 94.
            int ith = 60;
            if (currentProfile.getHeaderText() != null && currentProfile.getHeaderText().length() > 0) {
                ith = 54;
                pt.setTextSize(10);
                pt.setTextAlign(Paint.Align.CENTER);
                // setFlags replaces the whole flag set, so this turns on underlining but drops
                // anti-aliasing. The quote and title then call setFlags(ANTI_ALIAS_FLAG), which in
                // turn clears the underline.
                pt.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                pt.setTypeface(fNormal);
                // The header lines are centred in the page width left of the photo, using integer
                // division. For example, a 200-wide photo gives a centre x of (595 - 200) / 2 =
                // 197.
                canvas.drawText(currentProfile.getHeaderText(), (595 - pw) / 2, advanceTextY(10), pt);
            }

            if (currentProfile.getHeaderQuote() != null && currentProfile.getHeaderQuote().length() > 0) {
                ith -= 6;
                pt.setTextSize(11);
                pt.setTextAlign(Paint.Align.CENTER);
                pt.setFlags(Paint.ANTI_ALIAS_FLAG);
                pt.setTypeface(fItalic);
                canvas.drawText(currentProfile.getHeaderQuote(), (595 - pw) / 2, advanceTextY(11 + 11), pt);
            }
            if (currentProfile.getHeaderTitle() != null && currentProfile.getHeaderTitle().length() > 0) {
                ith -= 6;
                pt.setTextSize(13);
                pt.setTextAlign(Paint.Align.CENTER);
                pt.setFlags(Paint.ANTI_ALIAS_FLAG);
                pt.setTypeface(fBold);
                canvas.drawText(currentProfile.getHeaderTitle(), (595 - pw) / 2, advanceTextY(13 + 7), pt);
            }

            /** Profile Info **/
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            pt.setTextSize(28);
            pt.setTypeface(fBold);
            canvas.drawText(currentProfile.getName().toUpperCase(), 35, advanceTextY(ith), pt);

            pt.setTextSize(18);
            pt.setTypeface(fNormal);
            // The occupation is appended after a comma and two spaces whenever it is non-null,
            // even when it is empty. The qualification is concatenated as it is.
            canvas.drawText(currentProfile.getQualification() + ((currentProfile.getOccupation() != null) ? ",  " + currentProfile.getOccupation() : ""), 35, advanceTextY(25), pt);

            //Address
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fNormal);

            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            if (currentProfile.getAddress() != null && currentProfile.getAddress().length() > 0) {
                advanceTextY(20);
                drawTextLines(canvas, currentProfile.getAddress(), pt, 35);
            }

            advanceTextY(10);
            // The SRC_IN colour filter tints the phone and email icons with the text colour. The
            // filter is cleared before the photo is drawn so the photo keeps its own colours.
            pt.setColorFilter(new PorterDuffColorFilter(context.getResources().getColor(R.color.pdfTextColor4), PorterDuff.Mode.SRC_IN));
            if (currentProfile.getPhone() != null && currentProfile.getPhone().length() > 0) {
                Bitmap icon = AppUtils.drawableToBitmap(context, R.drawable.ic_telephone);
                if (icon != null) {
                    icon = AppUtils.scaleBitmap(icon, 16, true);
                }

                // The icon's top edge sits 8 below the previous line, and the text baseline goes
                // 12 further down at x 65. Each contact row therefore uses 20 units of textY.
                canvas.drawBitmap(icon, 35, advanceTextY(8), pt);
                canvas.drawText(currentProfile.getPhone(), 65, advanceTextY(12), pt);
            }
            if (currentProfile.getEmail() != null && currentProfile.getEmail().length() > 0) {
                Bitmap icon = AppUtils.drawableToBitmap(context, R.drawable.ic_email);
                if (icon != null) {
                    icon = AppUtils.scaleBitmap(icon, 16, true);
                }
                canvas.drawBitmap(icon, 35, advanceTextY(8), pt);
                canvas.drawText(currentProfile.getEmail(), 65, advanceTextY(12), pt);
            }
            if (bitmap != null) {
                pt.setColorFilter(null);

                pt.setTextAlign(Paint.Align.RIGHT);
                // The photo goes in the top-right corner, 15 in from the right edge and at y 18,
                // independent of textY. The left-column text avoids it only through the narrower
                // header centring.
                canvas.drawBitmap(bitmap, 595 - 15 - bitmap.getWidth(), 20 - 2, pt);

            }
            /** Self Info **/
            pt.setStyle(Paint.Style.FILL);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            pt.setTypeface(fBold);
            pt.setTextSize(14);
            pt.setTextAlign(Paint.Align.LEFT);
            String stitle = context.getResources().getString(R.string.self_info);
            canvas.drawText(stitle, 35, advanceTextY(50), pt);

            // savedY keeps the baseline of the "self info" heading. Without a photo, the
            // right-hand horoscope column starts level with this heading.
            savedY = textY;
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);

            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));

            // is is the x of the labels and iv the x of the values in the left column. Each row
            // draws its label after advanceTextY(20) and its value after advanceTextY(0), which
            // puts both on one baseline.
            int is = 35, iv = 135;

            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.height).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            canvas.drawText(" : " + currentProfile.getHeight(), iv, advanceTextY(0), pt);
            // Any marriage type other than 0 prints the re-marriage text; 0 prints first marriage.
            String smrtype = currentProfile.getMarriageType() != 0 ? context.getResources().getString(R.string.re_marriage) : context.getResources().getString(R.string.first_marriage);
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.marriage_status).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            canvas.drawText(" : " + smrtype, iv, advanceTextY(0), pt);
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.cast).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            canvas.drawText(" : " + currentProfile.getCaste(), iv, advanceTextY(0), pt);
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.monthlyincome).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            canvas.drawText(" : " + currentProfile.getMonthlyIncome(), iv, advanceTextY(0), pt);
            if (currentProfile.getAsset() != null && currentProfile.getAsset().length() > 0) {
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.asset).toUpperCase(), is, advanceTextY(20), pt);
                pt.setTypeface(fNormal);
                advanceTextY(0);
                drawTextLines(canvas, " : " + currentProfile.getAsset(), pt, iv);
            }
            // For the "ta" language the labels are wider, so the birth place value moves from x
            // 135 (100 + 35) to x 155 (120 + 35).
            int iz = 100;
            if (AppUtils.getLanguage(context).equals("ta")) {
                iz = 120;
            }
            if (currentProfile.getBirthPlace().length() > 0) {

                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.birth_place).toUpperCase(), is, advanceTextY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : " + currentProfile.getBirthPlace(), iz + 35, advanceTextY(0), pt);
            }
            /** Permanent Address **/
            if (currentProfile.getPermanentAddress().length() > 0) {
                pt.setTypeface(fBold);
                advanceTextY(20);
                // The label goes through drawTextLines, so a label holding newlines advances textY
                // for each extra line. The value then starts on the label's last line.
                drawTextLines(canvas, context.getResources().getString(R.string.permenent_address).toUpperCase(), pt, is);
                pt.setTypeface(fNormal);
                advanceTextY(0);
                drawTextLines(canvas, " : " + currentProfile.getPermanentAddress(), pt, iv);
            }

            /** Birth Info **/
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fBold);
            pt.setTextSize(14);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            canvas.drawText(context.getResources().getString(R.string.birth_info), 35, advanceTextY(30), pt);

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTypeface(fNormal);
            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));

            String sAge = "";
            if (currentProfile.getDob().length() > 0) {
                // The dob must be in dd/MM/yyyy form. A ParseException here reaches the outer
                // catch, which shows the error toast and returns null, so no PDF is written. The
                // length check always passes because an empty dob was already rejected at the top.
                sAge = " : " + AppUtils.getAge(new SimpleDateFormat("dd/MM/yyyy").parse(currentProfile.getDob()));
            }
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.dob).toUpperCase() + ", " + context.getResources().getString(R.string.time).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            // Values in the birth section use x iv + 20 = 155, because these labels are longer
            // than the ones in the self section.
            canvas.drawText(" : "+currentProfile.getDob()+", "+currentProfile.getBirthTime(), iv+20, advanceTextY(0), pt);
            if (sAge != "") {
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.age).toUpperCase(), is, advanceTextY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(sAge, iv+20, advanceTextY(0), pt);
            }
            // This block is drawn only when the year and the month are both given: text, or a
            // number above 0 (an empty value or 0 is none). Numbers index yearNames and
            // monthNames, text is printed as entered, and a given date is appended. Example: year
            // 5, month 3 and date 12 give " : " + yearNames[5] + ", " + monthNames[3] + " - 12".
            if (currentProfile.getTamilYear() != null && !currentProfile.getTamilYear().matches("0*") && currentProfile.getTamilMonth() != null && !currentProfile.getTamilMonth().matches("0*")) {
                pt.setTypeface(fBold);
                canvas.drawText("" + (currentProfile.getTamilYear().length() > 0 ? context.getResources().getString(R.string.tamilyear).toUpperCase() : "") + ((currentProfile.getTamilMonth().length() > 0) ? ", " + context.getResources().getString(R.string.month).toUpperCase() : ""), is, advanceTextY(20), pt);
                String sYear="",sMonth="",sDob="";

                if(currentProfile.getTamilYear().length()>0){
                    sYear = "" + ((TextUtils.isDigitsOnly(currentProfile.getTamilYear())) ? " : " + yearNames.get(Integer.valueOf(currentProfile.getTamilYear())) : " : " + currentProfile.getTamilYear());
                }
                if(currentProfile.getTamilMonth().length()>0) {
                    sMonth = ((TextUtils.isDigitsOnly(currentProfile.getTamilMonth())) ? ", " + monthNames.get(Integer.valueOf(currentProfile.getTamilMonth())) : ", " + currentProfile.getTamilMonth());
                }
                sDob=sYear+sMonth;
                if (currentProfile.getTamilDate() != null && !currentProfile.getTamilDate().matches("0*")) {
                    sDob+=" - "+currentProfile.getTamilDate();
                }
                pt.setTypeface(fNormal);
                canvas.drawText(sDob, 155, advanceTextY(0), pt);
            }
            if (currentProfile.getDayName().length() > 0) {
                String sDob="";
                // A purely numeric day name is treated as an index into dayNames, and any other
                // text is printed as entered. An empty day name never gets here because of the
                // length check above.
                if(TextUtils.isDigitsOnly(currentProfile.getDayName())){
                    pt.setTypeface(fBold);
                    canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), is, advanceTextY(20), pt);
                    pt.setTypeface(fNormal);
                    sDob=" : "+dayNames.get(Integer.valueOf(currentProfile.getDayName()));
                }else{
                    pt.setTypeface(fBold);
                    canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), is, advanceTextY(20), pt);
                    pt.setTypeface(fNormal);
                    sDob=" : "+currentProfile.getDayName();
                }
                canvas.drawText(sDob, 155, advanceTextY(0), pt);
            }
            // The sunrise value sits at x 155, or at x 195 for "ta". These are separate offsets
            // from the birth place ones above, since iz is reassigned here.
            iz = 120;
            if (AppUtils.getLanguage(context).equals("ta")) {
                iz = 160;
            }
            if (currentProfile.getSunrise().length() > 0) {

                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.sunrise).toUpperCase(), is, advanceTextY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : " + currentProfile.getSunrise(), iz + 35, advanceTextY(0), pt);
            }
            if (currentProfile.getBirthOrder().length()>0) {
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.birthorder).toUpperCase(), is, advanceTextY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : "+currentProfile.getBirthOrder(), 155, advanceTextY(0), pt);
            }

            /** Family Info **/
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fBold);
            pt.setTextSize(14);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            canvas.drawText(context.getResources().getString(R.string.family_info), 35, advanceTextY(30), pt);

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);

            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));


            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.fathername).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            String sDhosa="";
            sDhosa=" : " + currentProfile.getFatherName();
            // The father's and mother's details are added in parentheses only when they are
            // non-empty. The name itself is printed even when it is empty.
            if (currentProfile.getFatherDetail().length() > 0) {
                sDhosa +=" (" + currentProfile.getFatherDetail() + ")";
            }
            canvas.drawText(sDhosa, iv, advanceTextY(0), pt);
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.mothername).toUpperCase(), is, advanceTextY(20), pt);
            sDhosa=" : " + currentProfile.getMotherName();
            if (currentProfile.getMotherDetail().length() > 0) {
                sDhosa +=" (" + currentProfile.getMotherDetail() + ")";
            }
            pt.setTypeface(fNormal);
            canvas.drawText(sDhosa, iv, advanceTextY(0), pt);
            pt.setTypeface(fBold);
            canvas.drawText(context.getResources().getString(R.string.siblings).toUpperCase(), is, advanceTextY(20), pt);
            pt.setTypeface(fNormal);
            advanceTextY(0);
            // Siblings may span several lines. drawTextLines moves textY 15 for each extra line
            // and indents those lines by 7 because the text starts with " : ".
            drawTextLines(canvas, " : " + currentProfile.getSiblings(), pt, iv);

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fBold);
            pt.setTextSize(14);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            // The expectation section, heading included, is skipped when the text is empty. When
            // present, its heading is 30 below the previous row and its text starts 20 below the
            // heading.
            if(currentProfile.getExpectation().length()>0) {
                canvas.drawText(context.getResources().getString(R.string.expectation), is, advanceTextY(30), pt);
                pt = new Paint(Paint.ANTI_ALIAS_FLAG);
                pt.setTypeface(fNormal);
                pt.setTextSize(10);
                pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));
                advanceTextY(20);
                drawTextLines(canvas, currentProfile.getExpectation(), pt, is);
            }

            // The right column starts 50 below the photo's bottom edge, or at the self info
            // heading when there is no photo.
            if (bitmap != null) {

                baseY=bitmap.getHeight()+50;
            }else{
                baseY=savedY;
            }

            columnX = 384;
            // With a photo, bottomY is pulled 20 back up, so the heading at advanceBottomY(10)
            // lands 40 below the photo. For example, a photo 260 high gives baseY 310, bottomY 290
            // and the heading at 300.
            bottomY=baseY - (0 + ((pw > 0) ? 20 : 0));

            /** Horoscope Info **/
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fBold);
            pt.setTextSize(14);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            canvas.drawText(context.getResources().getString(R.string.horoscope_info), columnX, advanceBottomY(10), pt);
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTypeface(fNormal);
            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));
            // TextUtils.isDigitsOnly returns true for an empty string, so this test catches empty
            // values. They are replaced with "0" (none) on the caller's Profile object.
            if(TextUtils.isDigitsOnly(currentProfile.getStar()) && currentProfile.getStar().length()==0){
                currentProfile.setStar("0");
            }
            if(TextUtils.isDigitsOnly(currentProfile.getDasaPlanet()) && currentProfile.getDasaPlanet().length()==0){
                currentProfile.setDasaPlanet("0");
            }
            if(TextUtils.isDigitsOnly(currentProfile.getRasi()) && currentProfile.getRasi().length()==0){
                currentProfile.setRasi("0");
            }
            if(TextUtils.isDigitsOnly(currentProfile.getLagnam()) && currentProfile.getLagnam().length()==0){
                currentProfile.setLagnam("0");
            }

            // Text that is not all digits is printed as entered. Digits above 0 are looked up in
            // starNames, and 0 prints only the " : " prefix, leaving the label with an empty
            // value.
            if(!TextUtils.isDigitsOnly(currentProfile.getStar())){
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : "+currentProfile.getStar(), columnX + 70, advanceBottomY(0), pt);

            }else{
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(((Integer.valueOf(currentProfile.getStar()) > 0) ? " : "+starNames.get(Integer.valueOf(currentProfile.getStar())) : " : "), columnX + 70, advanceBottomY(0), pt);
            }
            String sRasi="";
            if(!TextUtils.isDigitsOnly(currentProfile.getRasi())){
                sRasi=   " : "+currentProfile.getRasi();
            }else{
                // Rasi and lagnam both index rasiNames. Lagnam is drawn below with the same rules.
                sRasi = ((Integer.valueOf(currentProfile.getRasi()) > 0) ? " : "+rasiNames.get(Integer.valueOf(currentProfile.getRasi())) : " : ");
            }
            if (sRasi.length()>0) {
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.rasi).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(sRasi, columnX + 70, advanceBottomY(0), pt);
            }
            if(!TextUtils.isDigitsOnly(currentProfile.getLagnam())){
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : "+currentProfile.getLagnam(), columnX + 70, advanceBottomY(0), pt);
            }else{
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(((Integer.valueOf(currentProfile.getLagnam()) > 0) ? " : "+rasiNames.get(Integer.valueOf(currentProfile.getLagnam())) : " : "), columnX + 70, advanceBottomY(0), pt);
            }

            if ((currentProfile.getDhosam() != null && currentProfile.getDhosam().length() > 0)) {
                // The dhosam row is drawn only when the value is non-empty and begins with "0".
                // The flags at positions 1 to 5 of the comma list are expanded by buildDhosamText,
                // one name per line, and written at bottomY through drawTextLinesBottom.
                if(currentProfile.getDhosam().startsWith("0")) {
                    pt.setTypeface(fBold);
                    canvas.drawText(context.getResources().getString(R.string.dhosam).toUpperCase(), columnX, advanceBottomY(20), pt);
                    pt.setTypeface(fNormal);
                    advanceBottomY(0);
                    drawTextLinesBottom(canvas, " : " + buildDhosamText(currentProfile.getDhosam()), pt, columnX + 70);
                }

            }
            if(!TextUtils.isDigitsOnly(currentProfile.getDasaPlanet())){
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                canvas.drawText(" : "+currentProfile.getDasaPlanet(), columnX + 70, advanceBottomY(0), pt);
            }else{
                pt.setTypeface(fBold);
                canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), columnX, advanceBottomY(20), pt);
                pt.setTypeface(fNormal);
                // The dasa planet code indexes planetNames with no offset, and 0 again leaves the
                // value empty.
                canvas.drawText(((Integer.valueOf(currentProfile.getDasaPlanet()) > 0) ? " : "+planetNames.get(Integer.valueOf(currentProfile.getDasaPlanet())) : " : "), columnX + 70, advanceBottomY(0), pt);
            }

            // The remaining dasa period is printed as years, months and days on one row at the
            // column's left edge. Empty or null parts are concatenated as they are.
            canvas.drawText(currentProfile.getDasaYears() + "   "+context.getResources().getString(R.string.year).toUpperCase() + "   " + currentProfile.getDasaMonths() + "   "+context.getResources().getString(R.string.month).toUpperCase()+"   " + currentProfile.getDasaDays() + "   "+context.getResources().getString(R.string.day).toUpperCase(), columnX, advanceBottomY(20), pt);

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            pt.setTextSize(10);
            pt.setTextAlign(Paint.Align.CENTER);
            pt.setTypeface(fBold);
            // This line is fixed at the horizontal centre (297, about half of 595) and at y 812,
            // near the bottom frame, whatever the cursors hold.
            canvas.drawText(context.getString(R.string.subam).toUpperCase(), 297, 812, pt);

            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            pt.setStyle(Paint.Style.STROKE);
            if(isVendor) {
                // The stroke width is one unit divided by the display density, so it gets thinner
                // on denser screens. For example, density 2 gives 0.5.
                pt.setStrokeWidth((float) 1 / context.getResources().getDisplayMetrics().density);
                // A full-width rule 15 above the current bottomY. Passing 0 reads the cursor
                // without moving it.
                canvas.drawLine(0, advanceBottomY(0)-15, 595, advanceBottomY(0)-15, pt);
            }

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor4));
            pt.setTextSize(14);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTypeface(fBold);
            if(isVendor) {
                canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), 15, advanceBottomY(10), pt);
            }
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTextSize(13);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));
            if(isVendor) {
                // The business name is placed after the vendor name using a width estimate of
                // length × 14 (the text size) × 0.8. For example, a 10-character name starts the
                // business name at 15 + 112 = 127.
                canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(), 15 + (int) ((context.getString(R.string.ven_name).toUpperCase().length() * 14) * 0.8), advanceBottomY(0), pt);
            }

            pt.setTextSize(10);
            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));

            if(isVendor) {
                canvas.drawText(context.getString(R.string.ven_addr1).toUpperCase() + " " + context.getString(R.string.ven_addr2).toUpperCase(), 15, advanceBottomY(20), pt);
            }

            pt = new Paint(Paint.ANTI_ALIAS_FLAG);
            pt.setTextAlign(Paint.Align.LEFT);
            pt.setTextSize(10);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));
            if(isVendor) {

                canvas.drawText(context.getString(R.string.phone).toUpperCase() + " - " + context.getString(R.string.ven_phone).toUpperCase(), 15, advanceBottomY(20), pt);
            }

            /** Rasi chart, drawn when any house has planets **/
            if(currentProfile.getRasiHouse1()!=null && currentProfile.getRasiHouse1().length()>0 || currentProfile.getRasiHouse2()!=null && currentProfile.getRasiHouse2().length()>0 || currentProfile.getRasiHouse3()!=null && currentProfile.getRasiHouse3().length()>0 || currentProfile.getRasiHouse4()!=null && currentProfile.getRasiHouse4().length()>0 || currentProfile.getRasiHouse5()!=null && currentProfile.getRasiHouse5().length()>0 || currentProfile.getRasiHouse6()!=null && currentProfile.getRasiHouse6().length()>0 || currentProfile.getRasiHouse7()!=null && currentProfile.getRasiHouse7().length()>0 || currentProfile.getRasiHouse8()!=null && currentProfile.getRasiHouse8().length()>0 || currentProfile.getRasiHouse9()!=null && currentProfile.getRasiHouse9().length()>0 || currentProfile.getRasiHouse10()!=null && currentProfile.getRasiHouse10().length()>0 || currentProfile.getRasiHouse11()!=null && currentProfile.getRasiHouse11().length()>0 || currentProfile.getRasiHouse12()!=null && currentProfile.getRasiHouse12().length()>0) {

                // The rasi chart starts 20 below wherever the right column ended. Its lagna comes
                // from getRasiLagna, which must parse as an integer; the marked house's text is
                // lowered to clear the marker.
                baseY = bottomY+20;
                // The rasi grid is 4 cells of 44, so 176 square, at columnX. It is drawn before
                // the marker and the planets so they appear on top of it.
                drawLabeledBox(canvas, pt, columnX, baseY, 44, 44, context.getResources().getString(R.string.rasi));
                pt = new Paint(Paint.ANTI_ALIAS_FLAG);
                pt.setTextAlign(Paint.Align.LEFT);
                pt.setColor(context.getResources().getColor(R.color.pdfTextColor3));
                pt.setTextSize(10);
                drawHouseChart(canvas, pt, true, Integer.valueOf(currentProfile.getRasiLagna()));
                // The houses run clockwise round the grid's outer cells: 1 to 3 along the top row
                // after the top-left cell, 4 to 6 down the right column, 7 to 9 right to left
                // along the bottom, 10 and 11 up the left side, and 12 in the top-left cell. Each
                // house's text starts 7 into its cell. Every house string is split here, so none
                // may be null once the chart is drawn.
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse1(), pt, columnX + 44 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse1().split("\n").length, 5, baseY + 0), true, Integer.valueOf(currentProfile.getRasiLagna()), 1);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse2(), pt, columnX + 44 * 2 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse2().split("\n").length, 5, baseY + 0), true, Integer.valueOf(currentProfile.getRasiLagna()), 2);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse3(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse3().split("\n").length, 5, baseY + 0), true, Integer.valueOf(currentProfile.getRasiLagna()), 3);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse4(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse4().split("\n").length, 5, baseY + 44 * 1), true, Integer.valueOf(currentProfile.getRasiLagna()), 4);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse5(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse5().split("\n").length, 5, baseY + 44 * 2), true, Integer.valueOf(currentProfile.getRasiLagna()), 5);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse6(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse6().split("\n").length, 5, baseY + 44 * 3), true, Integer.valueOf(currentProfile.getRasiLagna()), 6);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse7(), pt, columnX + 44 * 2 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse7().split("\n").length, 5, baseY + 44 * 3), true, Integer.valueOf(currentProfile.getRasiLagna()), 7);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse8(), pt, columnX + 44 * 1 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse8().split("\n").length, 5, baseY + 44 * 3), true, Integer.valueOf(currentProfile.getRasiLagna()), 8);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse9(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse9().split("\n").length, 5, baseY + 44 * 3), true, Integer.valueOf(currentProfile.getRasiLagna()), 9);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse10(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse10().split("\n").length, 5, baseY + 44 * 2), true, Integer.valueOf(currentProfile.getRasiLagna()), 10);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse11(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse11().split("\n").length, 5, baseY + 44 * 1), true, Integer.valueOf(currentProfile.getRasiLagna()), 11);
                drawPlanetsInBox(canvas, currentProfile.getRasiHouse12(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getRasiHouse12().split("\n").length, 5, baseY + 44 * 0), true, Integer.valueOf(currentProfile.getRasiLagna()), 12);
            }


            /** Amsam chart, drawn when any house has planets **/
            if(currentProfile.getAmsamHouse1()!=null && currentProfile.getAmsamHouse1().length()>0 || currentProfile.getAmsamHouse2()!=null && currentProfile.getAmsamHouse2().length()>0 || currentProfile.getAmsamHouse3()!=null && currentProfile.getAmsamHouse3().length()>0 || currentProfile.getAmsamHouse4()!=null && currentProfile.getAmsamHouse4().length()>0 || currentProfile.getAmsamHouse5()!=null && currentProfile.getAmsamHouse5().length()>0 || currentProfile.getAmsamHouse6()!=null && currentProfile.getAmsamHouse6().length()>0 || currentProfile.getAmsamHouse7()!=null && currentProfile.getAmsamHouse7().length()>0 || currentProfile.getAmsamHouse8()!=null && currentProfile.getAmsamHouse8().length()>0 || currentProfile.getAmsamHouse9()!=null && currentProfile.getAmsamHouse9().length()>0|| currentProfile.getAmsamHouse10()!=null && currentProfile.getAmsamHouse10().length()>0 || currentProfile.getAmsamHouse11()!=null && currentProfile.getAmsamHouse11().length()>0|| currentProfile.getAmsamHouse12()!=null && currentProfile.getAmsamHouse12().length()>0) {

                // The amsam grid starts 186 below baseY, that is 176 for the rasi grid plus a 10
                // gap, so it sits directly under the rasi chart.
                chartY = baseY+176+10;
                drawLabeledBox(canvas, pt, columnX, chartY, 44, 44, context.getResources().getString(R.string.amsam));
                pt = new Paint(Paint.ANTI_ALIAS_FLAG);
                pt.setTextAlign(Paint.Align.LEFT);
                pt.setTextSize(10);
                pt.setColor(context.getResources().getColor(R.color.pdfTextColor3));

                // Same layout as the rasi chart, but isRasi is false, so the marker is positioned
                // from chartY and planet codes index planetShortNames without the +1 offset.
                drawHouseChart(canvas, pt, false, Integer.valueOf(currentProfile.getAmsamLagna()));
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse1(), pt, columnX + 44 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse1().split("\n").length, 5, chartY + 0), false, Integer.valueOf(currentProfile.getAmsamLagna()), 1);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse2(), pt, columnX + 44 * 2 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse2().split("\n").length, 5, chartY + 0), false, Integer.valueOf(currentProfile.getAmsamLagna()), 2);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse3(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse3().split("\n").length, 5, chartY + 0), false, Integer.valueOf(currentProfile.getAmsamLagna()), 3);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse4(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse4().split("\n").length, 5, chartY + 44 * 1), false, Integer.valueOf(currentProfile.getAmsamLagna()), 4);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse5(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse5().split("\n").length, 5, chartY + 44 * 2), false, Integer.valueOf(currentProfile.getAmsamLagna()), 5);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse6(), pt, columnX + 44 * 3 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse6().split("\n").length, 5, chartY + 44 * 3), false, Integer.valueOf(currentProfile.getAmsamLagna()), 6);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse7(), pt, columnX + 44 * 2 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse7().split("\n").length, 5, chartY + 44 * 3), false, Integer.valueOf(currentProfile.getAmsamLagna()), 7);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse8(), pt, columnX + 44 * 1 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse8().split("\n").length, 5, chartY + 44 * 3), false, Integer.valueOf(currentProfile.getAmsamLagna()), 8);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse9(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse9().split("\n").length, 5, chartY + 44 * 3), false, Integer.valueOf(currentProfile.getAmsamLagna()), 9);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse10(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse10().split("\n").length, 5, chartY + 44 * 2), false, Integer.valueOf(currentProfile.getAmsamLagna()), 10);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse11(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse11().split("\n").length, 5, chartY + 44 * 1), false, Integer.valueOf(currentProfile.getAmsamLagna()), 11);
                drawPlanetsInBox(canvas, currentProfile.getAmsamHouse12(), pt, columnX + 44 * 0 + 7, ResourceUtils.lineStartY(5, currentProfile.getAmsamHouse12().split("\n").length, 5, chartY + 44 * 0), false, Integer.valueOf(currentProfile.getAmsamLagna()), 12);
            }

            pt.setTextSize(8);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor1));
            pt.setTypeface(fNormal);
            pt.setTextAlign(Paint.Align.LEFT);
            // The footer line at y 837 is printed only in non-vendor builds.
            if (!isVendor)
                canvas.drawText(context.getString(R.string.playstore_link), 15, 837, pt);


            // The page must be finished before writeTo, which PdfDocument does not allow while a
            // page is still open.
            document.finishPage(page);

            // The stream is closed by try-with-resources, and the document is closed in finally
            // whether the write succeeds or fails.
            try (FileOutputStream out = new FileOutputStream(pdfFile)) {

                document.writeTo(out);
            } catch (IOException e) {
                Log.e("main", "error "+e.toString());
                // A write failure is shown to the user, nothing is opened and null is returned.
                Toast.makeText(context, context.getString(R.string.pdf_generate_error)+e.toString(), Toast.LENGTH_LONG).show();
                return null;
            } finally {
                //close the document
                document.close();
            }

            if (isOpenFile) {
                // Opening happens only after the file is fully written. An exception from
                // openPdfFile other than ActivityNotFoundException reaches the outer catch, which
                // returns null even though the file exists.
                openPdfFile(pdfFile);
            }
        } catch (Exception ex) {
            // A drawing failure is shown to the user too, and no file is returned.
            Log.e("Biodata:pdf", ex.toString());
            Toast.makeText(context, context.getString(R.string.pdf_generate_error)+ex.toString(), Toast.LENGTH_LONG).show();
            return null;
        }
        return pdfFile;
    }

    /**
     * Draws a possibly multi-line string at the current textY. The caller positions the first
     * line, and each later line moves textY down 15 first. Segments that the lagnam string begins
     * with are not drawn, and an empty segment always matches, so blank lines leave a gap but
     * print nothing.
     */
    public final void drawTextLines(Canvas canvas, String s, Paint pt, int x) {
        String[] sDPrints = s.split("\n");
        for (int i = 0; i < sDPrints.length; i++) {
            if (i > 0) {
                advanceTextY(15);
            }
            if(!context.getString(R.string.lagnam).startsWith(sDPrints[i])) {
                canvas.drawText(sDPrints[i], x, textY, pt);
            }
            // When the text starts with a colon after trimming, the lines after the first are
            // shifted 7 to the right, past the " : " prefix. For example, " : A\nB" draws B 7
            // units right of where " : A" starts.
            if (i == 0 && s.trim().startsWith(":")) {
                x += 7;
            }
        }
    }
    /**
     * Works the same as drawTextLines, but moves and draws on the right column's bottomY cursor.
     */
    public final void drawTextLinesBottom(Canvas canvas, String s, Paint pt, int x) {
        String[] sDPrints = s.split("\n");
        for (int i = 0; i < sDPrints.length; i++) {
            if (i > 0) {
                advanceBottomY(15);
            }
            if(!context.getString(R.string.lagnam).startsWith(sDPrints[i])) {
                canvas.drawText(sDPrints[i], x, bottomY, pt);
            }
            if (i == 0 && s.trim().startsWith(":")) {
                x += 7;
            }
        }
    }
    /**
     * Writes one house's planets, one entry per line of s. Numeric entries become names from
     * planetShortNames, with index code + 1 for the rasi chart and code for amsam, and other text
     * is printed as entered. In the lagna house the text starts 10 lower so it clears the corner
     * marker.
     */
    public final void drawPlanetsInBox(Canvas canvas, String s, Paint pt, int x, int y, boolean isRasi, int iLagna, int iHouse) {
        String[] split = s.split("\n");
        // Any exception, such as a code beyond the end of planetShortNames or a non-numeric lagna
        // comparison, is swallowed. Drawing of that house simply stops, and the rest of the page
        // is unaffected.
        try {
            // More than two entries do not fit in one 44-high column, so the first two go at y + 5
            // and y + 20 (10 and 25 in the lagna house). The rest go in a second column 15 to the
            // right.
            if (split.length > 2) {
                int firstY = (iLagna == iHouse) ? y + 10 : y+5;
                for (int i = 0; i < 2; i++) {
                    if (i > 0) {
                        firstY=firstY+15;
                    }
                    if(TextUtils.isDigitsOnly(split[i])) {
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        String name = planetShortNames.get((isRasi?1:0)+Integer.valueOf(split[i]));
                        canvas.drawText(name, x, firstY, pt);
                    }else{
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        canvas.drawText(split[i], x, firstY, pt);
                    }
                }
                // The remaining planets go into a second column starting from the original y
                x=x+15;
                // The loop starts at 2, so the i > 0 step runs every time and the second column
                // begins 15 below the original y. For example, four entries with y 100 outside the
                // lagna house land at 105 and 120, then at 115 and 130 in the second column.
                for (int i = 2; i < split.length; i++) {
                    if (i > 0) {
                        y=y+15;
                    }
                    if(TextUtils.isDigitsOnly(split[i])) {
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        canvas.drawText(planetShortNames.get((isRasi?1:0)+Integer.valueOf(split[i])), x, y, pt);
                    }else{
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        canvas.drawText(split[i], x, y, pt);
                    }
                }
            } else {
                // Up to two entries are stacked 15 apart from y, or from y + 10 in the lagna
                // house.
                y = (iLagna == iHouse) ? y + 10 : y;
                for (int i = 0; i < split.length; i++) {
                    if (i > 0) {
                        y=y+15;
                    }
                    if(TextUtils.isDigitsOnly(split[i])) {
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        String name = planetShortNames.get((isRasi?1:0)+Integer.valueOf(split[i]));
                        canvas.drawText(name, x, y, pt);
                    }else{
                        if(context.getString(R.string.lagnam).startsWith(split[i]))continue;
                        canvas.drawText(split[i], x, y, pt);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }
    /**
     * Draws the 4 × 4 chart frame with cells width by height at (x, y), and writes the label in
     * the middle. The given paint is left in STROKE style with the border colour.
     */
    public final void drawLabeledBox(Canvas canvas, Paint pt, int x, int y, int width, int height, String label) {
        pt.setStyle(Paint.Style.FILL);
        pt.setColor(context.getResources().getColor(R.color.rasiBoxBg));
        // The fill covers the central 2 × 2 cells, from (x + w, y + h) to (x + 3w, y + 3h), where
        // the label goes.
        canvas.drawRect(x + width, y + height, x + width * 3, y + height * 3, pt);

        pt.setStyle(Paint.Style.STROKE);
        ResourceUtils.applyColor(context, R.color.pdfTextColor1, pt);

        pt.setStrokeWidth((float) 2 / context.getResources().getDisplayMetrics().density);
        // The outer frame uses a stroke of 2 divided by density, and the inner lines use 1 divided
        // by density.
        canvas.drawRect(x, y, x + width * 4, y + height * 4, pt);

        pt.setStrokeWidth((float) 1 / context.getResources().getDisplayMetrics().density);
        canvas.drawLine(x, y + height * 1, x + width * 4, y + height * 1, pt);
        canvas.drawLine(x, y + height * 3, x + width * 4, y + height * 3, pt);

        canvas.drawLine(x + width * 1, y, x + width * 1, y + height * 4, pt);
        canvas.drawLine(x + width * 3, y, x + width * 3, y + height * 4, pt);

        // The middle vertical appears only in the top and bottom rows, and the middle horizontal
        // only in the left and right columns. This leaves 12 outer cells around one merged centre
        // block.
        canvas.drawLine(x + width * 2, y, x + width * 2, y + height * 1, pt);
        canvas.drawLine(x + width * 2, y + height * 3, x + width * 2, y + height * 4, pt);

        canvas.drawLine(x, y + height * 2, x + width * 1, y + height * 2, pt);
        canvas.drawLine(x + width * 3, y + height * 2, x + width * 4, y + height * 2, pt);

        Paint pt2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        Typeface fNormal = pt2.getTypeface();
        Typeface fBold = Typeface.create(fNormal, Typeface.BOLD);
        pt2.setTextAlign(Paint.Align.CENTER);
        pt2.setTextSize(15);
        pt2.setTypeface(fBold);
        // The label is centred at x + 2w and 5 below y + 2h, so with 44-unit cells it sits at (x +
        // 88, y + 93).
        canvas.drawText(label, x + Integer.valueOf((int) (width * 2F)), y + Integer.valueOf((int) (height * 2F)) + 5, pt2);
    }

    /**
     * Turns a comma list of flags into the names of the flagged types, one per line. Positions 1
     * to 5 map to chevvai, ragu-kethu, manglic, sooriya and kalathira, and position 0 is not read
     * here. For example, "0,1,0,0,1,0" yields the chevvai and sooriya names. A list with fewer
     * than six parts throws ArrayIndexOutOfBoundsException, which generatePdf's outer catch turns
     * into a null result.
     */
    public final String buildDhosamText(String sDhosamTypes) {
        String sAllTypes = "";
        String[] sDhosam = sDhosamTypes.split(",");
        if(sDhosam[1].equals("1")) {
            sAllTypes = ResourceUtils.appendString(context, R.string.chevvai_dhosam, ResourceUtils.newBuilder(sAllTypes), "\n");
        }
        if(sDhosam[2].equals("1")) {
            sAllTypes = ResourceUtils.appendString(context, R.string.ragu_kethu_dhosam, ResourceUtils.newBuilder(sAllTypes), "\n");
        }
        if(sDhosam[3].equals("1")) {
            sAllTypes = ResourceUtils.appendString(context, R.string.manglic_dhosam, ResourceUtils.newBuilder(sAllTypes), "\n");
        }
        if(sDhosam[4].equals("1")) {
            sAllTypes = ResourceUtils.appendString(context, R.string.sooriya_dhosam, ResourceUtils.newBuilder(sAllTypes), "\n");
        }
        if(sDhosam[5].equals("1")) {
            sAllTypes = ResourceUtils.appendString(context, R.string.kalathira_dhosam, ResourceUtils.newBuilder(sAllTypes), "\n");
        }
        if (sAllTypes.length() > 0) {
            // When any name was added, the last character of the joined text is dropped before it
            // is returned.
            sAllTypes = sAllTypes.substring(0, sAllTypes.length() - 1);
        }
        return sAllTypes;
    }
    /**
     * Adds y to the left column baseline and returns the result. Passing 0 returns the current
     * baseline, so a value lands on its label's row.
     */
    public int advanceTextY(int y) {
        textY=textY+y;
        return textY;
    }
    /**
     * Works like advanceTextY, but for the right column's bottomY cursor.
     */
    public int advanceBottomY(int y) {
        bottomY=bottomY+y;
        return bottomY;
    }

    /**
     * Opens the written PDF in another app through a FileProvider content URI, granting read
     * permission for it.
     */
    public final void openPdfFile(File pdfFile) {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a fresh default StrictMode VM policy, replacing any VM policy set earlier in
        // the process.
        StrictMode.setVmPolicy(builder.build());
        Uri pdfPath = null;
        try{
            // The authority is the package name plus ".provider", so the manifest's FileProvider
            // must declare that authority and cover the download folder. Otherwise getUriForFile
            // throws.
            pdfPath = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider",pdfFile);
            Intent pdfOpenintent = new Intent(Intent.ACTION_VIEW);
            pdfOpenintent.setDataAndType(pdfPath, (pdfFile.toString().contains(".pdf")) ? "application/pdf" : "*/*");
            // NEW_TASK is needed because the context may not be an Activity.
            pdfOpenintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pdfOpenintent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(pdfOpenintent);
        }
        catch(ActivityNotFoundException ex){
            // When no app can open the file, a toast is shown and nothing else happens.
            Toast.makeText(context,context.getString(R.string.no_application_found_message),Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Draws only the lagna marker for one chart: a short diagonal across a corner of the lagna's
     * cell, plus the first letter of the lagnam string. Cell positions match the clockwise house
     * order used by drawPlanetsInBox. A lagna of 0 or below draws nothing.
     */
    public final void drawHouseChart(Canvas canvas, Paint pt, boolean isRasi, int lagna) {
        int PS = 1;
        int x = columnX + PS;
        // The grid's top comes from baseY for the rasi chart and from chartY for the amsam chart,
        // so those fields must already be set for the current chart.
        int y = isRasi?baseY: chartY;
        int size = 44;

        pt = new Paint(Paint.ANTI_ALIAS_FLAG);
        ResourceUtils.applyColor(context,R.color.rasiBorder, pt);
        pt.setStrokeWidth((float) 1 / context.getResources().getDisplayMetrics().density);
        String sR1=context.getString(R.string.R_1_mesham);
        String sR2=context.getString(R.string.R_2_rishabam);
        String sR3=context.getString(R.string.R_3_mithunam);
        String sR4=context.getString(R.string.R_4_kadakam);
        String sR5=context.getString(R.string.R_5_simmam);
        String sR6=context.getString(R.string.R_6_kanni);
        String sR7=context.getString(R.string.R_7_thulam);
        String sR8=context.getString(R.string.R_8_viruchigam);
        String sR9=context.getString(R.string.R_9_dhanusu);
        String sR10=context.getString(R.string.R_10_makaram);
        String sR11=context.getString(R.string.R_11_kumbam);
        String sR12=context.getString(R.string.R_12_meenam);
        if (lagna > 0) {
            String dLagna;
            int xt, yt, x1, y1;
            canvas.save();
            // The marker letter is the first character of the lagnam string, so that string must
            // not be empty.
            dLagna = context.getString(R.string.lagnam).substring(0, 1);
            switch(lagna)
            {
                case 1:     //Mesham
                    // For each house, (xt, yt) is 16 in from the cell's left edge on its top edge,
                    // and (x1, y1) is 40 in on the same edge. For lagna 1, with columnX 384, that
                    // gives xt 445 and x1 469, a 24-unit segment before rotation.
                    xt=x + (size) + 16;yt=y + 0;x1 =x + 40+(size*1);y1 =y + 0;
                    break;
                case 2:     //Rishabam
                    xt=x + (size*2) + 16;yt=y + 0;x1 =x + (size*2) + 40;y1 =y + 0;
                    break;
                case 3:     //Mithunam
                    xt=x + (size*3) + 16;yt=y + 0;x1 =x + (size*3) + 40;y1 =y + 0;
                    break;
                case 4:     //Kadagam
                    xt=x + (size*3) + 16;yt=y + (size*1);x1 =x + 40 + (size*3);y1 =y + size*1 + 0;
                    break;
                case 5:     //Simmam
                    xt=x + (size*3) + 16;yt=y + (size*2);x1 =x + 40 + (size*3);y1 =y + size*2 +0;
                    break;
                case 6:     //Kannni
                    xt=x + (size*3) + 16;yt=y + (size*3);x1 =x + 40 + (size*3);y1 =y + size*3 +0;
                    break;
                case 7:     //Tulam
                    xt=x + (size*2) + 16;yt=y + (size*3);x1 =x + 40 + (size*2);y1 =y + size*3 + 0;
                    break;
                case 8:     //Viruchigam
                    xt=x + (size*1) + 16;yt=y + (size*3);x1 =x + 40 + (size*1);y1 =y + size*3;
                    break;
                case 9:     //Dhanisu
                    xt=x + (size*0) + 16;yt=y + (size*3);x1 =x + 40+(size*0);y1 =y + size*3;
                    break;
                case 10:    //Makaram
                    xt=x + (size*0) + 16;yt=y + (size*2);x1 =x + 40+(size*0);y1 =y + size*2;
                    break;
                case 11:    //Kumbam
                    xt=x + (size*0) + 16;yt=y + (size*1);x1 =x + 40+(size*0);y1 =y + size*1;
                    break;
                case 12:    //Meenam
                    xt=x + (size*0) + 16;yt=y + (size*0);x1 =x + 40+(size*0);y1 =y + (size*0);
                    break;
                default:
                    xt=0;yt=0;x1=0;y1=0;
                    break;
            }

            ResourceUtils.applyColor(context,R.color.pdfTextColor1, pt);
            // Turning the canvas by -225 degrees about (xt, yt) swings the 24-unit segment down
            // and to the left, about 17 across and 17 down. This cuts off the cell's top-left
            // corner.
            canvas.rotate(-225, xt, yt);
            canvas.drawLine(xt, yt, x1, y1, pt);
            pt.setColor(context.getResources().getColor(R.color.pdfTextColor3));
            pt.setTextSize(9);
            // A further -135 brings the total to -360, so the letter is drawn upright at the
            // cell's left edge, 8 below its top, inside the cut-off corner.
            canvas.rotate(-135, xt, yt);
            canvas.drawText(dLagna, xt-16, yt+8, pt);
            // Restoring the state saved earlier undoes the rotations, so later drawing is not
            // rotated.
            canvas.restore();
        }

    }
}

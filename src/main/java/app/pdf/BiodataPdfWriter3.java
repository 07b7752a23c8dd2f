/*
 * Lays out and writes a one-page A4 PDF sheet for a Profile. The left column holds the header
 * lines, name, photo and contact details, followed by personal, birth and family rows. The right
 * column holds horoscope rows and up to two 4x4 house charts. generatePdf drives all of it: the
 * left column moves the currentY cursor through advanceY and drawMultilineText, and the right
 * column moves horoscopeY through advanceHoroscopeY and drawHoroscopeLines. Numeric codes in the
 * Profile become names through the string-array lists the constructor loads. generatePdf sets
 * horoscopeX, boxY and chartY before drawHouseMarker reads them, and after writing the file it can
 * pass it to openPdf.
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

import app.helper.ResourceUtils;
import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

public class BiodataPdfWriter3 {

	/**
	 * Shared by advanceY and drawMultilineText, which both add to it in place, so it always holds
	 * the baseline of the last line drawn in the left column.
	 */
	public int currentY = 0; // general content Y cursor
	/**
	 * generatePdf replaces this default with 384 before any chart is drawn, and drawHouseMarker
	 * takes the chart's left edge from it.
	 */
	public int horoscopeX = 355; // horoscope info column X
	/**
	 * drawHouseMarker reads this as the top of the rasi grid. generatePdf first uses it as the
	 * right-column origin and, when a rasi chart is drawn, moves it to 20 points below horoscopeY.
	 */
	public int boxY = 350; // rasi chart Y origin
	/**
	 * Set to boxY + 186 only when an amsam chart is drawn, which is just before drawHouseMarker
	 * reads it for that chart.
	 */
	public int chartY = 594; // amsam chart Y origin
	/**
	 * Recorded at the baseline of the self-info heading and reused as the right-column origin when
	 * no photo was drawn.
	 */
	public int savedY = 190; // Y where the self info section starts
	/**
	 * Unlike currentY, this is reassigned at the start of the horoscope section on every
	 * generatePdf call.
	 */
	public int horoscopeY = 772; // horoscope content Y cursor

	public Context context;
    /**
     * When true, generatePdf adds a horizontal rule and the ven_name, ven_business_name, address
     * and phone lines to the right column, and it leaves out the playstore_link footer.
     */
    public boolean isBasicVersion = false;
    /**
     * Codes in the Profile are used directly as indexes into these lists, and in several rows a
     * code of 0 prints an empty value.
     */
    public List<String> dhosaNames;
    public List<String> starNames;
    public List<String> planetNames;
    public List<String> planetShortNames;
    public List<String> rasiNames;
    public List<String> monthNames;
    public List<String> yearNames;
    public List<String> dayNames;

	public BiodataPdfWriter3(Context mContext) {

		this.context = mContext;
		// Compared as a string, so any version resource other than exactly "1" gives the full
		// layout.
		isBasicVersion = context.getResources().getString(R.string.version).equals("1");

        starNames = ResourceUtils.getStringList(context, R.array.star_arrays); // load from strings
        planetNames = ResourceUtils.getStringList(context, R.array.planet_arrays); // load from strings
        // All eight lists are read once here and kept for the life of the instance.
        dhosaNames = ResourceUtils.getStringList(context, R.array.dhosa_arrays);
        planetShortNames = ResourceUtils.getStringList(context, R.array.planet_short_arrays);
        rasiNames = ResourceUtils.getStringList(context, R.array.rasi_arrays);
        monthNames = ResourceUtils.getStringList(context, R.array.month_arrays);
        yearNames = ResourceUtils.getStringList(context, R.array.year_arrays);
        dayNames = ResourceUtils.getStringList(context, R.array.day_arrays);

	}

	/** Advance the content y cursor and return its new value */
	public int advanceY(int pos) {
		// The compound assignment returns the updated field. advanceY(0) therefore reads the
		// cursor without moving it. A row draws its label with advanceY(20) and its value with
		// advanceY(0), so both share one baseline.
		return currentY += pos;
	}

	/** Advance the horoscope y cursor and return its new value */
	public int advanceHoroscopeY(int pos) {
		return horoscopeY += pos;
	}

	/** Write multi-line text and advance cursor */
	public final void drawMultilineText(Canvas canvas, String text, Paint paint, int x) {
		// The caller must have already moved currentY to the first line's baseline. Each following
		// line sits 15 points lower, and currentY is left on the last line's baseline.
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				currentY += 15;
			// An empty line is a prefix of every string, so blank lines are never drawn but still
			// take their 15 points. Any line that is a prefix of the lagnam label is skipped in
			// the same way.
			if (!context.getString(R.string.lagnam).startsWith(lines[i]))
				canvas.drawText(lines[i], x, currentY, paint);
			// When the text is a " : value" string, lines after the first move 7 points right so
			// they line up after the colon. For example, " : Plot 5\nMain Rd" at x = 135 draws the
			// second line at x = 142, 15 points lower.
			if (i == 0 && text.trim().startsWith(":"))
				x += 7;
		}
	}

	/** Write horoscope multi-line text and advance cursor */
	public final void drawHoroscopeLines(Canvas canvas, String text, Paint paint, int x) {
		// Works the same way as drawMultilineText but moves horoscopeY, so the right column can
		// grow independently of the left one.
		String[] lines = text.split("\n");
		for (int i = 0; i < lines.length; i++) {
			if (i > 0)
				horoscopeY += 15;
			if (!context.getString(R.string.lagnam).startsWith(lines[i]))
				canvas.drawText(lines[i], x, horoscopeY, paint);
			if (i == 0 && text.trim().startsWith(":"))
				x += 7;
		}
	}

	/**
	 * Draw planet column with rasi/lagnam marker.
	 * 
	 * @param canvas
	 *            PDF canvas
	 * @param text
	 *            display text (may contain lagnam name or planet number)
	 * @param paint
	 *            text paint
	 * @param x
	 *            base x position
	 * @param y
	 *            base y position
	 * @param isRasi
	 *            true=rasi chart, false=amsam chart
	 * @param rasi
	 *            the lagnam house, whose column starts lower to leave room for the marker
	 * @param idx
	 *            box index (1-based) for comparison
	 */
	public final void drawPlanetColumn(Canvas canvas, String text, Paint paint, int x, int y,
	                              boolean isRasi, int rasi, int idx) {
		try {
			// Each line is either a planet code or free text. An empty line passes the digits
			// check but is skipped by the lagnam prefix test before Integer.valueOf can see it.
			String[] lines = text.split("\n");
			// More than two entries do not fit in one column of a 44-point cell. The first two go
			// at x and the rest at x + 15.
			if (lines.length > 2) {
				// First two entries go on the left side (x), rest offset by (x + 15)
				int off = 15;
				// Only this left pair moves 10 points down in the lagnam house. The right-hand
				// entries in the second loop still start from y + 15.
				int curY = (rasi == idx) ? y + 10 : y + 5;
				for (int i = 0; i < 2; i++) {
					// curY moves before the skip test, so a skipped entry still leaves its
					// 15-point gap.
					if (i > 0) curY += 15;
					String s;
					if (TextUtils.isDigitsOnly(lines[i])) {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						// In the rasi chart a code is shifted up by one before the lookup, so "3"
						// shows planetShortNames entry 4 there but entry 3 in the amsam chart.
						s = planetShortNames.get(Integer.valueOf(lines[i]) + (isRasi ? 1 : 0));
					} else {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						s = lines[i];
					}
					canvas.drawText(s, x, curY, paint);
				}
				int offXPos = x + off;
				// i starts at 2, so y gains 15 before the first right-hand entry. Entries 2 and 3
				// land at y + 15 and y + 30.
				for (int i = 2; i < lines.length; i++) {
					if (i > 0) y += 15;
					String s;
					if (TextUtils.isDigitsOnly(lines[i])) {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						s = planetShortNames.get(Integer.valueOf(lines[i]) + (isRasi ? 1 : 0));
					} else {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						s = lines[i];
					}
					canvas.drawText(s, offXPos, y, paint);
				}
			} else {
				// With one or two entries, everything stacks at x from y, or from y + 10 in the
				// lagnam house.
				if (rasi == idx) y += 10;
				for (int i = 0; i < lines.length; i++) {
					if (i > 0) y += 15;
					String s;
					if (TextUtils.isDigitsOnly(lines[i])) {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						s = planetShortNames.get(Integer.valueOf(lines[i]) + (isRasi ? 1 : 0));
					} else {
						if (context.getString(R.string.lagnam).startsWith(lines[i])) continue;
						s = lines[i];
					}
					canvas.drawText(s, x, y, paint);
				}
			}
		} catch (Exception ignored) {
		}
	}

	/**
	 * Draw a 4x4 grid rasi chart box with label.
	 * 
	 * @param canvas
	 *            PDF canvas
	 * @param paint
	 *            base paint
	 * @param x
	 *            x origin
	 * @param y
	 *            y origin
	 * @param boxWidth
	 *            grid box width
	 * @param boxHeight
	 *            grid box height
	 * @param label
	 *            centered "Rasi" or "Amsam" label
	 */
	public final void drawRasiBox(Canvas canvas, Paint paint, int x, int y, int boxWidth, int boxHeight,
	                         String label) {
		// Fill background
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(context.getResources().getColor(R.color.rasiBoxBg));
		// Only the central 2x2 block, from cell (1,1) to cell (3,3), is filled, leaving the twelve
		// outer cells on the page background.
		canvas.drawRect(x + boxWidth, y + boxHeight, x + 3 * boxWidth, y + 3 * boxHeight, paint);
		// Outer border
		paint.setStyle(Paint.Style.STROKE);
		ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, paint);
		// Widths are divided by the device display density. At density 2.0 the border is 1 point
		// and the inner lines are 0.5 point.
		paint.setStrokeWidth(2 / context.getResources().getDisplayMetrics().density);
		// The caller's paint is changed here (style, colour and width) and is not restored, so
		// callers make a fresh paint afterwards.
		canvas.drawRect(x, y, x + 4 * boxWidth, y + 4 * boxHeight, paint);
		// Horizontal lines
		paint.setStrokeWidth(1 / context.getResources().getDisplayMetrics().density);
		// These two lines run the full width at rows 1 and 3. Together with the full-height lines
		// at columns 1 and 3, they frame the centre.
		canvas.drawLine(x, y + 1 * boxHeight, x + 4 * boxWidth, y + 1 * boxHeight, paint);
		canvas.drawLine(x, y + 3 * boxHeight, x + 4 * boxWidth, y + 3 * boxHeight, paint);
		// Vertical lines
		canvas.drawLine(x + 1 * boxWidth, y, x + 1 * boxWidth, y + 4 * boxHeight, paint);
		canvas.drawLine(x + 3 * boxWidth, y, x + 3 * boxWidth, y + 4 * boxHeight, paint);
		// Column 2 is split only in the top and bottom rows, and row 2 only in the left and right
		// columns. This gives the twelve outer houses around an open centre.
		canvas.drawLine(x + 2 * boxWidth, y, x + 2 * boxWidth, y + 1 * boxHeight, paint);
		canvas.drawLine(x + 2 * boxWidth, y + 3 * boxHeight, x + 2 * boxWidth, y + 4 * boxHeight,
				paint);
		// Middle row dividers on the left and right columns
		canvas.drawLine(x + 0 * boxWidth, y + 2 * boxHeight, x + boxWidth, y + 2 * boxHeight, paint);
		canvas.drawLine(x + 3 * boxWidth, y + 2 * boxHeight, x + 4 * boxWidth, y + 2 * boxHeight,
				paint);
		// Center label
		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Typeface bold = Typeface.create(textPaint.getTypeface(), Typeface.BOLD);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(15);
		textPaint.setTypeface(bold);
		// Centred at the middle of the grid and pushed 5 points down so the 15-point text sits
		// visually centred. With 44-point cells that is x + 88, y + 93.
		canvas.drawText(label, (int) (2.0F * boxWidth) + x, (int) (2.0F * boxHeight) + y + 5, textPaint);
	}

	/** Draw the lagnam marker (a short line and the lagnam initial) in the given house of the rasi or amsam chart */
	public final void drawHouseMarker(Canvas canvas, Paint paint, boolean isRasi, int rasiOrder) {
		// The marker is positioned from the fields generatePdf set for the chart just drawn, not
		// from method arguments.
		int lx = horoscopeX;
		int ly = isRasi ? boxY : chartY;
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		ResourceUtils.setPaintColor(context, R.color.rasiBorder, p);
		p.setStrokeWidth(1 / context.getResources().getDisplayMetrics().density);
		String[] names = {context.getString(R.string.R_1_mesham),
				context.getString(R.string.R_2_rishabam), context.getString(R.string.R_3_mithunam),
				context.getString(R.string.R_4_kadakam), context.getString(R.string.R_5_simmam),
				context.getString(R.string.R_6_kanni), context.getString(R.string.R_7_thulam),
				context.getString(R.string.R_8_viruchigam), context.getString(R.string.R_9_dhanusu),
				context.getString(R.string.R_10_makaram), context.getString(R.string.R_11_kumbam),
				context.getString(R.string.R_12_meenam)};
		// A house of 0 or less draws nothing, so no marker appears when no lagnam house is given.
		if (rasiOrder <= 0)
			return; // early exit if no rasi
		// save and restore around the rotations below keep later drawing on this canvas unrotated.
		canvas.save();
		// The marker's text is only the first character of the lagnam label.
		String baseLetter = context.getString(R.string.lagnam).substring(0, 1);
		int startX = 0, startY = 0, endX = 0, endY = 0;
		// The houses follow the same clockwise layout as generatePdf's planet columns. Houses 1 to
		// 3 run along the top row from column 1, 4 to 6 go down the right column, 7 to 9 run back
		// along the bottom, and 10 to 12 go up the left column, ending in the top-left corner.
		// Each case starts 17 points right of the house's left edge, on its top edge.
		switch (rasiOrder) {
			// For example, house 1 with horoscopeX = 384 gives startX = 384 + 1 + 44 + 16 = 445 at
			// the chart's top.
			case 1 :
				startX = lx + 1 + 44 + 16;
				startY = ly;
				endX = startX + 24;
				endY = startY;
				break;
			case 2 :
				startX = lx + 1 + 88 + 16;
				startY = ly;
				endX = startX + 24;
				endY = startY;
				break;
			case 3 :
				startX = lx + 1 + 132 + 16;
				startY = ly;
				endX = startX + 24;
				endY = startY;
				break;
			case 4 :
				startX = lx + 1 + 132 + 16;
				startY = ly + 44;
				endX = startX + 24;
				endY = startY;
				break;
			case 5 :
				startX = lx + 1 + 132 + 16;
				startY = ly + 88;
				endX = startX + 24;
				endY = startY;
				break;
			case 6 :
				startX = lx + 1 + 132 + 16;
				startY = ly + 132;
				endX = startX + 24;
				endY = startY;
				break;
			case 7 :
				startX = lx + 1 + 88 + 16;
				startY = ly + 132;
				endX = startX + 24;
				endY = startY;
				break;
			case 8 :
				startX = lx + 1 + 44 + 16;
				startY = ly + 132;
				endX = startX + 24;
				endY = startY;
				break;
			case 9 :
				startX = lx + 1 + 0 + 16;
				startY = ly + 132;
				endX = startX + 24;
				endY = startY;
				break;
			case 10 :
				startX = lx + 1 + 0 + 16;
				startY = ly + 88;
				endX = startX + 24;
				endY = startY;
				break;
			case 11 :
				startX = lx + 1 + 0 + 16;
				startY = ly + 44;
				endX = startX + 24;
				endY = startY;
				break;
			case 12 :
				startX = lx + 1 + 0 + 16;
				startY = ly;
				endX = startX + 24;
				endY = startY;
				break;
		}
		ResourceUtils.setPaintColor(context, R.color.pdfTextColor1, p);
		// Turning -225 degrees about the start point swings the 24-point line down and to the
		// left, so it cuts diagonally across the house's top-left corner.
		canvas.rotate(-225, startX, startY);
		canvas.drawLine(startX, startY, endX, endY, p);
		p.setColor(context.getResources().getColor(R.color.pdfTextColor3));
		p.setTextSize(9);
		// The two turns add up to a full -360 degrees, so the letter is drawn upright. It sits at
		// (startX - 16, startY + 8), inside the corner the line cut off.
		canvas.rotate(-135, startX, startY);
		canvas.drawText(baseLetter, startX - 16, startY + 8, p);
		canvas.restore();
	}

	/** Build dhosam names string from comma-separated flags */
	public final String buildDhosamText(String dhosath) {
		// The string needs at least six comma-separated fields. Field 0 is not read here, and
		// fields 1 to 5 are flags where "1" adds a name. With fewer fields, the index error
		// reaches generatePdf's outer catch.
		String[] parts = dhosath.split(",");
		// For example, "0,1,0,0,1,0" adds the chevvai and kalathira names. Each name goes through
		// ResourceUtils.appendString with a "\n" separator, so the result prints as one name per
		// line.
		String names = "";
		if (parts[1].equals("1"))
			names = ResourceUtils.appendString(context, R.string.chevvai_dhosam, ResourceUtils.newBuilder(names), "\n");
		if (parts[2].equals("1"))
			names = ResourceUtils.appendString(context, R.string.ragu_kethu_dhosam, ResourceUtils.newBuilder(names), "\n");
		if (parts[3].equals("1"))
			names = ResourceUtils.appendString(context, R.string.manglic_dhosam, ResourceUtils.newBuilder(names), "\n");
		if (parts[4].equals("1"))
			names = ResourceUtils.appendString(context, R.string.sooriya_dhosam, ResourceUtils.newBuilder(names), "\n");
		if (parts[5].equals("1"))
			names = ResourceUtils.appendString(context, R.string.kalathira_dhosam, ResourceUtils.newBuilder(names), "\n");
		// The last character is cut off whenever anything was added. If no flag is set, the empty
		// string is returned.
		if (names.length() > 0)
			names = names.substring(0, names.length() - 1);
		return names;
	}

	/** Open a generated PDF in an external viewer */
	public final void openPdf(File pdfFile) {
		// Replaces the process-wide VM policy with one that has no detections enabled, before the
		// file URI is handed to another app.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		try {
			// The authority is the package name plus ".provider", so a FileProvider with that
			// authority must be declared for the app and must cover the output directory.
			// Otherwise getUriForFile throws, and the exception is not caught in this method.
			Uri uri = FileProvider.getUriForFile(context,
					context.getApplicationContext().getPackageName() + ".provider", pdfFile);
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Any path containing ".pdf" gets the PDF MIME type, and every other path gets a
			// wildcard type.
			intent.setDataAndType(uri,
					pdfFile.toString().contains(".pdf") ? "application/pdf" : "*/*");
			// NEW_TASK lets the viewer start from a non-Activity context. The read grant lets the
			// viewer open the content URI.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// With no app able to handle the intent, the user only sees a short message and
			// nothing else happens.
			Toast.makeText(context, context.getString(R.string.no_application_found_message),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Draws one A4 page (595 x 842 points) into the output directory. Returns null when the name
	 * or the date of birth is empty, or when a later step threw and no complete file was written
	 * (the user is told). currentY is only ever advanced, never set back, so a second
	 * call on the same instance lays out from where the previous call ended.
	 */
	public File generatePdf(Profile profile, boolean showPdf) {
		File pdfFile = null;

		// A missing or empty name or date of birth skips everything, and pdfFile stays null.
		if (profile.getName() != null && profile.getName().length() > 0 && profile.getDob() != null && profile.getDob()
				.length() > 0) {

			// Missing parent directories are created before the file is opened for writing.
			String dirName = AppUtils.getOutputDirectory();

			File dir = new File(dirName);
			if (!dir.exists()) {
				dir.mkdirs();
			}

			// The directory string is joined without a separator, so it must already end with one.
			// The date loses "/", "-" and ".". For example, name "Name" with date "05/03/1990"
			// gives "Name_05031990.pdf", and an existing file with that name is overwritten.
			String filePath = ResourceUtils.newBuilder(dirName).append(profile.getName()).append("_")
					.append(profile.getDob().replace("/", "").replace("-", "").replace(".", ""))
					.append(".pdf").toString();

			pdfFile = new File(filePath);
			try {
				// create a new document
				PdfDocument document = new PdfDocument();
				Paint paint = new Paint();
				// A4 size in PDF points, with page number 1 in the page info.
				int pageWidth = 595;
				int pageHeight = 842;

				// create a page description
				PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageWidth,
						pageHeight, 1).create();

				PdfDocument.Page page = document.startPage(pageInfo); // start a page

				Canvas canvas = page.getCanvas();

				// A border ornament is scaled, turned 180 degrees and placed so its right and
				// bottom edges sit 5 points inside the page corner. It is skipped when the
				// drawable gives no bitmap.
				Bitmap bmpborder1 = AppUtils.getBitmapFromDrawable(this.context, R.drawable.ic_border1);
				if (bmpborder1 != null) {
					bmpborder1 = AppUtils.scaleBitmap(bmpborder1, 100, false);
					bmpborder1 = AppUtils.rotateBitmap(bmpborder1, 180);

					float y = pageHeight - bmpborder1.getHeight() - 5;

					canvas.drawBitmap(bmpborder1, (pageWidth - 5 - bmpborder1.getWidth()), y,
							paint);
				}
				int userImageWidth = 0;
				Bitmap bmpProfile = null;
				if (profile.getPhotoPath() != null && profile.getPhotoPath().length() > 0) {
					// BitmapFactory.decodeFile returns null for an unreadable file, which leads to
					// the no-photo layout rather than an error.
					bmpProfile = BitmapFactory.decodeFile(profile.getPhotoPath());
				}

				if (bmpProfile != null) {

					// The photo is scaled, then given a white border and an outer border in
					// pdfTextColor4.
					bmpProfile = AppUtils.scaleBitmap(bmpProfile, 250, true);
					bmpProfile = AppUtils.addBorder(bmpProfile, this.context.getResources().getColor(R.color.colorWhite), 5, 3, this.context);
					bmpProfile = AppUtils.addBorder(bmpProfile, this.context.getResources().getColor(R.color.pdfTextColor4), 5, 1, this.context);

					// This reduces to the bordered photo's width. For example, a 150-point photo
					// leaves the header lines centred at (595 - 150) / 2 = 222.
					userImageWidth = pageWidth - (pageWidth - bmpProfile.getWidth());
				}

				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				Typeface tfRoboto = paint.getTypeface();
				Typeface boldtfRoboto = Typeface.create(tfRoboto, Typeface.BOLD);
				Typeface italictfRoboto = Typeface.create(tfRoboto, Typeface.ITALIC);
				Typeface normaltfRoboto = Typeface.create(tfRoboto, Typeface.NORMAL);
				paint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				// Starts at 60, and each header line present takes 6 off the gap before the name.
				// With all three headers on a fresh instance, currentY reaches 10 + 22 + 20 = 52
				// and the name lands at 52 + 42 = 94. With none, it lands at 60.
				float cursorY = 60;

				if (profile.getHeaderLine1() != null && profile.getHeaderLine1().length() > 0) {
					paint.setTextSize(10);
					paint.setTextAlign(Paint.Align.CENTER);

					paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
					paint.setTypeface(normaltfRoboto);

					canvas.drawText(profile.getHeaderLine1(), (pageWidth - userImageWidth) / 2,
							(advanceY(10)), paint);
					cursorY = cursorY - 6;
				}

				if (profile.getHeaderLine2() != null && profile.getHeaderLine2().length() > 0) {
					paint.setTextSize(11);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					paint.setTypeface(italictfRoboto);

					canvas.drawText(profile.getHeaderLine2(), (pageWidth - userImageWidth) / 2,
							(advanceY(22)), paint);
					cursorY = cursorY - 6;
				}

				if (profile.getHeaderLine3() != null && profile.getHeaderLine3().length() > 0) {
					paint.setTextSize(13);
					paint.setTextAlign(Paint.Align.CENTER);
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					paint.setTypeface(boldtfRoboto);

					canvas.drawText(profile.getHeaderLine3(), (pageWidth - userImageWidth) / 2,
							(advanceY(20)), paint);
					cursorY = cursorY - 6;
				}

				paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				paint.setTextSize((float) 28);
				paint.setTypeface(boldtfRoboto);

				int xPos = 35;

				// The name is upper-cased and drawn at 28 points, left-aligned at x = 35.
				canvas.drawText(profile.getName().toUpperCase(), xPos,
						(advanceY((int) cursorY)), paint);

				paint.setTextSize((float) 18);
				paint.setTypeface(normaltfRoboto);

				// The detail follows a comma only when it is non-null, and an empty detail still
				// leaves the comma.
				canvas.drawText(profile.getSubtitle()
						+ ((profile.getSubtitleDetail() != null) ? ",  " + profile.getSubtitleDetail() : ""), xPos,
						(advanceY(25)), paint);

				Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(normaltfRoboto);
				textPaint.setTextSize((float) 10);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));

				// The address starts 20 points below the subtitle, and extra lines stack 15 points
				// apart.
				if (profile.getAddress() != null && profile.getAddress().length() > 0) {
					String address = profile.getAddress();
					advanceY(20);

					drawMultilineText(canvas, address, textPaint, xPos);
				}
				advanceY(10);

				// SRC_IN tints the icon bitmaps drawn with this paint to pdfTextColor4, whatever
				// their own colours are.
				textPaint.setColorFilter(new PorterDuffColorFilter(
						this.context.getResources().getColor(R.color.pdfTextColor4),
						PorterDuff.Mode.SRC_IN));

				if (profile.getPhone() != null && profile.getPhone().length() > 0) {
					Bitmap bm = AppUtils.getBitmapFromDrawable(this.context, R.drawable.ic_telephone);
					if (bm != null)
						bm = AppUtils.scaleBitmap(bm, 16, true);
					// The icon's top is 8 points below the previous baseline, and the text
					// baseline is 12 points further down at x = 65. Each contact row therefore
					// takes 20 points.
					canvas.drawBitmap(bm, xPos, (advanceY(8)), textPaint);

					canvas.drawText(profile.getPhone(), 35 + 30, (advanceY(12)), textPaint);
				}

				if (profile.getEmail() != null && profile.getEmail().length() > 0) {
					Bitmap bm = AppUtils.getBitmapFromDrawable(this.context, R.drawable.ic_email);
					if (bm != null)
						bm = AppUtils.scaleBitmap(bm, 16, true);
					canvas.drawBitmap(bm, xPos, (advanceY(8)), textPaint);
					canvas.drawText(profile.getEmail(), 35 + 30, (advanceY(12)), textPaint);
				}

				textPaint.setStyle(Paint.Style.FILL);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));

				// This is a filled path from AppUtils.roundedRect, sized from the cursor plus 20,
				// so its height follows how many header and contact rows were drawn.
				canvas.drawPath(AppUtils.roundedRect(0, 0, 10 * 2 + 5, (advanceY(0)) + 10 * 2, 10, 15, false,
						false, true, false), textPaint);

				int textColor = R.color.pdfTextColor1;

				if (bmpProfile != null) {
					textPaint.setColorFilter(null);
					textPaint.setTextAlign(Paint.Align.RIGHT);
					// The photo is drawn top-right, 10 points from the right and top edges, after
					// the left-column header text.
					int xbm = pageWidth - 10 - bmpProfile.getWidth();
					int ybm = 10;
					canvas.drawBitmap(bmpProfile, xbm, ybm, textPaint);
				}

				textPaint.setTypeface(boldtfRoboto);
				textPaint.setTextSize((float) 14);
				textPaint.setTextAlign(Paint.Align.LEFT);

				canvas.drawText(context.getResources().getString(R.string.self_info), xPos,
						(advanceY(50)), textPaint);

				// The self-info heading baseline is kept so the right column can start level with
				// it when there is no photo.
				this.savedY = currentY;
				// Values in this section start at x = 135, prefixed with " : ".
				int textX = 130 + 5;

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextSize(10);
				textPaint.setColor(this.context.getResources().getColor(textColor));
				textPaint.setTypeface(boldtfRoboto);

				canvas.drawText(context.getResources().getString(R.string.height).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(
						" : " + profile.getHeight(),
						textX, (advanceY(0)), textPaint);

				String ms = "";
				// Any status other than 0 prints the re-marriage label.
				if (profile.getMarriageStatus() != 0) {
					ms = context.getResources().getString(R.string.re_marriage);
				} else {
					ms = context.getResources().getString(R.string.first_marriage);
				}
				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(context.getResources().getString(R.string.marriage_status).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(
						" : " + ms,
						textX, (advanceY(0)), textPaint);

				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(context.getResources().getString(R.string.cast).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(
						" : " + profile.getCaste(), textX,
						(advanceY(0)), textPaint);

				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(context.getResources().getString(R.string.monthlyincome).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(
						" : " + profile.getMonthlyIncome(), textX,
						(advanceY(0)), textPaint);

				if (profile.getAsset() != null && profile.getAsset().length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.asset).toUpperCase(), xPos,
							(advanceY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					String asset = " : " + profile.getAsset();
					advanceY(0);

					// x = 135 matches textX here. Asset lines after the first move to 142 because
					// the text starts with " : ".
					drawMultilineText(canvas, asset, textPaint, 135);
				}

				textX = 100 + 35;

				// When the app language is "ta", the value column moves 20 points right, to 155.
				if (AppUtils.getLanguage(this.context).equals("ta"))
					textX = textX + 20;

				if (profile.getBirthPlace().length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.birth_place).toUpperCase(), xPos,
							(advanceY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							" : " + profile.getBirthPlace(), textX,
							(advanceY(0)), textPaint);
				}

				// The label also goes through drawMultilineText, so a label resource containing
				// "\n" wraps. The value then starts on the label's last baseline.
				if (profile.getPermanentAddress().length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					String name = context.getResources().getString(R.string.permenent_address)
							.toUpperCase();

					advanceY(20);

					drawMultilineText(canvas, name, textPaint, xPos);

					textPaint.setTypeface(normaltfRoboto);
					String value = " : " + profile.getPermanentAddress();
					advanceY(0);

					drawMultilineText(canvas, value, textPaint, 135);
				}

				// birth info
				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(boldtfRoboto);
				textPaint.setTextSize((float) 14);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				canvas.drawText(context.getResources().getString(R.string.birth_info), xPos,
						(advanceY(30)), textPaint);

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTypeface(normaltfRoboto);
				textPaint.setTextSize((float) 10);
				textPaint.setColor(this.context.getResources().getColor(textColor));

				String dobtime = "";

				// The date must be in dd/MM/yyyy form. Any other form throws ParseException, which
				// the outer catch turns into the error message and a null return.
				if (profile.getDob().length() > 0) {
					dobtime = " : "
							+ AppUtils.getAge(new SimpleDateFormat("dd/MM/yyyy").parse(profile.getDob()));
				}

				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(
						context.getResources().getString(R.string.dob).toUpperCase()
								+ ", "
								+ context.getResources().getString(R.string.time).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				// The birth rows put values at 155 in every language, which replaces the value set
				// for the self-info rows.
				textX = 130 + 25;
				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(
						" : " + profile.getDob() + ", " + profile.getBirthTime(), textX,
						(advanceY(0)), textPaint);

				if (dobtime != "") {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.age).toUpperCase(), xPos,
							(advanceY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(dobtime, textX, (advanceY(0)), textPaint);
				}

				// The row appears only when year and month are both given: text, or a number above
				// 0 (empty or 0 is none). A number is used directly as the list index, so entry 0
				// of yearNames and monthNames is never shown; text is printed as entered.
				if (profile.getTamilYear() != null && !profile.getTamilYear().matches("0*") && profile.getTamilMonth() != null
						&& !profile.getTamilMonth().matches("0*")) {
					textPaint.setTypeface(boldtfRoboto);
					// The label is the year label plus ", " and the month label. The check above
					// guarantees both values are non-empty, so both labels appear.
					canvas.drawText(
							""
									+ (profile.getTamilYear().length() > 0 ? context.getResources()
											.getString(R.string.tamilyear).toUpperCase() : "")
									+ (profile.getTamilMonth().length() > 0 ? ", "
											+ context.getResources().getString(R.string.month)
													.toUpperCase() : ""), xPos,
							(advanceY(20)), textPaint);

					dobtime = "";
					if (profile.getTamilYear().length() > 0) {
						// A digit-only year selects yearNames by its value. Any other text is
						// printed as entered.
						dobtime = ""
								+ (TextUtils.isDigitsOnly(profile.getTamilYear()) ? " : "
										+ yearNames.get(Integer.valueOf(profile.getTamilYear()))
										: " : " + profile.getTamilYear());
					}

					if (profile.getTamilMonth().length() > 0) {
						dobtime = dobtime
								+ (TextUtils.isDigitsOnly(profile.getTamilMonth()) ? ", "
										+ monthNames.get(Integer.valueOf(profile.getTamilMonth()))
										: ", " + profile.getTamilMonth());
					}

					// For example, year "5", month "3" and date "12" print " : " + yearNames[5] +
					// ", " + monthNames[3] + " - 12". A date made only of zeros, or an empty one,
					// is left out.
					if (profile.getTamilDate() != null && !profile.getTamilDate().matches("0*")) {
						dobtime = dobtime + " - " + profile.getTamilDate();
					}

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							dobtime, textX, (advanceY(0)),
							textPaint);
				}

				if (profile.getDayName().length() > 0) {
					// A digit-only day is looked up in dayNames by its value, and text is printed
					// as entered. Both branches share the label and position.
					if (TextUtils.isDigitsOnly(profile.getDayName())) {
						textPaint.setTypeface(boldtfRoboto);
						canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), xPos,
								(advanceY(20)), textPaint);

						textPaint.setTypeface(normaltfRoboto);
						canvas.drawText(
								" : " + dayNames.get(Integer.valueOf(profile.getDayName())),
								textX, (advanceY(0)), textPaint);
					} else {
						textPaint.setTypeface(boldtfRoboto);
						canvas.drawText(context.getResources().getString(R.string.dayname).toUpperCase(), xPos,
								(advanceY(20)), textPaint);

						textPaint.setTypeface(normaltfRoboto);
						canvas.drawText(
								" : " + profile.getDayName(), textX, (advanceY(0)),
								textPaint);
					}
				}

				int sunriseX = 120;
				// The sunrise value sits at x = 155, or at 195 when the language is "ta". This is
				// kept separately from textX.
				if (AppUtils.getLanguage(this.context).equals("ta"))
					sunriseX = 160;

				if (profile.getSunrise().length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.sunrise).toUpperCase(), 35,
							(advanceY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							" : " + profile.getSunrise(), sunriseX + 35,
							(advanceY(0)), textPaint);
				}

				if (profile.getBirthOrder().length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.birthorder).toUpperCase(), xPos,
							(advanceY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							" : " + profile.getBirthOrder(), textX,
							(advanceY(0)), textPaint);
				}

				// family information
				textX = 130 + 5;
				textColor = R.color.pdfTextColor1;

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(boldtfRoboto);
				textPaint.setTextSize((float) 14);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				// Section headings use 14-point bold in pdfTextColor4 and sit 30 points below the
				// previous row. Rows use 10-point text and sit 20 points apart.
				canvas.drawText(context.getResources().getString(R.string.family_info), xPos,
						(advanceY(30)), textPaint);

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextSize((float) 10);
				textPaint.setColor(this.context.getResources().getColor(textColor));
				textPaint.setTypeface(boldtfRoboto);

				canvas.drawText(context.getResources().getString(R.string.fathername).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				// The father detail is added in parentheses only when it is non-empty. The mother
				// row below does the same.
				String fname = " : " + profile.getFatherName();
				if (profile.getFatherDetail().length() > 0)
					fname = fname + " (" + profile.getFatherDetail() + ")";

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(fname, textX,
						(advanceY(0)), textPaint);

				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(context.getResources().getString(R.string.mothername).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				String moname = " : " + profile.getMotherName();
				if (profile.getMotherDetail().length() > 0)
					moname = moname + " (" + profile.getMotherDetail() + ")";

				textPaint.setTypeface(normaltfRoboto);
				canvas.drawText(moname, textX,
						(advanceY(0)), textPaint);

				textPaint.setTypeface(boldtfRoboto);
				canvas.drawText(context.getResources().getString(R.string.siblings).toUpperCase(), xPos,
						(advanceY(20)), textPaint);

				textPaint.setTypeface(normaltfRoboto);
				String siblings = " : " + profile.getSiblings();

				advanceY(0);

				// Sibling lines after the first move to x = 142 because the value starts with " :
				// ".
				drawMultilineText(canvas, siblings, textPaint, 135);

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(boldtfRoboto);
				textPaint.setTextSize((float) 14);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));

				// When there are no expectations, both the heading and the body are skipped.
				if (profile.getExpectation().length() > 0) {
					canvas.drawText(context.getResources().getString(R.string.expectation),
							xPos, (advanceY(30)), textPaint);

					textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
					textPaint.setTypeface(normaltfRoboto);
					textPaint.setTextSize((float) 10);
					textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor1));

					String expectation = profile.getExpectation();

					advanceY(20);

					// The expectation text starts at the left margin, 20 points under its heading,
					// with no colon prefix and so no indent.
					drawMultilineText(canvas, expectation, textPaint, xPos);
				}
				// horoscope information
				if (bmpProfile != null) {
					// With a photo, the right column starts 50 points below the photo's height.
					// Without one, it starts at the self-info heading.
					boxY = bmpProfile.getHeight() + 50;
				} else {
					boxY = this.savedY;
				}

				// The right column starts at x = 384, so a 4 x 44 = 176-point chart ends at 560,
				// inside the 595-point page.
				xPos = 384;

				horoscopeX = xPos;
				// With a photo the cursor starts 20 points higher. For example, a 200-point photo
				// gives boxY = 250, horoscopeY = 230, and a heading baseline of 240.
				horoscopeY = boxY - (userImageWidth > 0 ? 20 : 0);

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTextAlign(Paint.Align.LEFT);
				textPaint.setTypeface(boldtfRoboto);
				textPaint.setTextSize((float) 14);
				textPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				canvas.drawText(context.getResources().getString(R.string.horoscope_info), xPos,
						(advanceHoroscopeY(10)), textPaint);

				textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				textPaint.setTypeface(normaltfRoboto);
				textPaint.setTextSize((float) 10);
				textPaint.setColor(this.context.getResources().getColor(textColor));

				// An empty code is digits-only, so it is replaced by "0" (none) before any
				// Integer.valueOf below can parse it. These setters change the caller's Profile
				// object.
				if (TextUtils.isDigitsOnly(profile.getStar())) {
					if (profile.getStar().length() == 0)
						profile.setStar("0");
				}

				if (TextUtils.isDigitsOnly(profile.getDasaPlanet())) {
					if (profile.getDasaPlanet().length() == 0)
						profile.setDasaPlanet("0");
				}

				if (TextUtils.isDigitsOnly(profile.getRasi())) {
					if (profile.getRasi().length() == 0)
						profile.setRasi("0");
				}

				if (TextUtils.isDigitsOnly(profile.getLagnam())) {
					if (profile.getLagnam().length() == 0)
						profile.setLagnam("0");
				}

				// Text that is not digits is printed as entered. Digit codes above 0 select
				// starNames, and 0 prints an empty value.
				if (!TextUtils.isDigitsOnly(profile.getStar())) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), xPos,
							(advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(" : " + profile.getStar(), xPos + 70,
							(advanceHoroscopeY(0)), textPaint);
				} else {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.star).toUpperCase(), xPos,
							(advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(" : "
							+ ((Integer.valueOf(profile.getStar()) > 0) ? starNames
									.get(Integer.valueOf(profile.getStar())) : ""), xPos + 70,
							(advanceHoroscopeY(0)), textPaint);
				}

				if (!TextUtils.isDigitsOnly(profile.getRasi())) {
					dobtime = " : " + profile.getRasi();
				} else {
					// dobtime always begins with " : ", so the length check below is always true
					// and the rasi row is drawn even for code 0.
					dobtime = (Integer.valueOf(profile.getRasi()) > 0) ? " : "
							+ rasiNames.get(Integer.valueOf(profile.getRasi())) : " : ";
				}

				if (dobtime.length() > 0) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.rasi).toUpperCase(), xPos,
							(advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(dobtime, xPos + 70,
							(advanceHoroscopeY(0)), textPaint);
				}

				if (!TextUtils.isDigitsOnly(profile.getLagnam())) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(),
							xPos, (advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							" : " + profile.getLagnam(),
							xPos + 70, (advanceHoroscopeY(0)), textPaint);
				} else {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.lagnam).toUpperCase(),
							xPos, (advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(" : "
							+ ((Integer.valueOf(profile.getLagnam()) > 0) ? rasiNames.get(Integer.valueOf(profile
									.getLagnam())) : ""), xPos + 70,
							(advanceHoroscopeY(0)), textPaint);
				}

				if (profile.getDhosam() != null && profile.getDhosam().length() > 0) {
					// The row appears only when the first field is "0". Fields 1 to 5 then become
					// one name per line at x = 454.
					if (profile.getDhosam().startsWith("0")) {
						textPaint.setTypeface(boldtfRoboto);
						canvas.drawText(context.getResources().getString(R.string.dhosam).toUpperCase(), xPos,
								(advanceHoroscopeY(20)), textPaint);

						textPaint.setTypeface(normaltfRoboto);
						dobtime = " : " + buildDhosamText(profile.getDhosam());
						advanceHoroscopeY(0);

						drawHoroscopeLines(canvas, dobtime, textPaint, xPos + 70);
					}
				}

				// Dasa codes look up the full planetNames list, not the short names used in the
				// charts.
				if (!TextUtils.isDigitsOnly(profile.getDasaPlanet())) {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), xPos,
							(advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(
							" : " + profile.getDasaPlanet(),
							xPos + 70, (advanceHoroscopeY(0)), textPaint);
				} else {
					textPaint.setTypeface(boldtfRoboto);
					canvas.drawText(context.getResources().getString(R.string.dasairuppu).toUpperCase(), xPos,
							(advanceHoroscopeY(20)), textPaint);

					textPaint.setTypeface(normaltfRoboto);
					canvas.drawText(" : "
							+ ((Integer.valueOf(profile.getDasaPlanet()) > 0) ? planetNames
									.get(Integer.valueOf(profile.getDasaPlanet())) : ""), xPos + 70,
							(advanceHoroscopeY(0)), textPaint);
				}

				// The remaining period prints as years, months and days, each followed by its
				// label, 20 points below the dasa row.
				canvas.drawText(
						profile.getDasaYears()
								+ "   "
								+ context.getResources().getString(R.string.year).toUpperCase()
								+ "   "
								+ profile.getDasaMonths()
								+ "   "
								+ context.getResources().getString(R.string.month).toUpperCase() + "   "
								+ profile.getDasaDays() + "   "
								+ context.getResources().getString(R.string.day).toUpperCase(), xPos,
						(advanceHoroscopeY(20)), textPaint);

				Paint boxTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				boxTextPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				boxTextPaint.setTextSize(10);
				boxTextPaint.setTextAlign(Paint.Align.CENTER);
				boxTextPaint.setTypeface(boldtfRoboto);

				int subamXPos = 297;

				// 297 is about half of the 595-point width, and with centre alignment the word
				// sits mid-page, 30 points above the bottom edge.
				canvas.drawText(context.getString(R.string.subam).toUpperCase(), subamXPos,
						(842 - 30), boxTextPaint);

				boxTextPaint.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				boxTextPaint.setStyle(Paint.Style.STROKE);

				if (isBasicVersion) {
					boxTextPaint.setStrokeWidth(1 / this.context.getResources().getDisplayMetrics().density);
					// Both advanceHoroscopeY(0) calls read the same cursor, so the rule is
					// horizontal across the full page, 15 points above the current right-column
					// baseline.
					canvas.drawLine(0, advanceHoroscopeY(0) - 15, pageWidth,
							advanceHoroscopeY(0) - 15, boxTextPaint);
				}

				Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor4));
				paint2.setTextSize((float) 14);
				paint2.setTextAlign(Paint.Align.LEFT);
				paint2.setTypeface(boldtfRoboto);

				// These rows move horoscopeY, so in the basic version the charts below start
				// lower.
				if (isBasicVersion)
					canvas.drawText(context.getString(R.string.ven_name).toUpperCase(), 15,
							(advanceHoroscopeY(10)), paint2);

				paint2.setTextAlign(Paint.Align.LEFT);
				paint2.setTextSize((float) 13);
				paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor1));
				// The business name's x is estimated from the character count. A 10-character name
				// gives 15 + 10 * 14 * 0.8 = 127.
				if (isBasicVersion)
					canvas.drawText(context.getString(R.string.ven_business_name).toUpperCase(),
							15 + (int) (context.getString(R.string.ven_name).toUpperCase().length()
									* 14 * 0.8), (advanceHoroscopeY(0)), paint2);

				paint2.setTextSize((float) 10);
				paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint2.setTextAlign(Paint.Align.LEFT);
				paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor1));

				if (isBasicVersion)
					canvas.drawText(
							context.getString(R.string.ven_addr1).toUpperCase() + " "
									+ context.getString(R.string.ven_addr2).toUpperCase(), 15,
							(advanceHoroscopeY(20)), paint2);

				paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint2.setTextAlign(Paint.Align.LEFT);
				paint2.setTextSize((float) 10);
				paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor1));

				if (isBasicVersion)
					canvas.drawText(
							context.getString(R.string.phone).toUpperCase() + " - "
									+ context.getString(R.string.ven_phone).toUpperCase(), 15,
							(advanceHoroscopeY(20)), paint2);

				// The rasi chart is drawn only when at least one of the twelve houses has text.
				if (profile.getRasiHouse1() != null && profile.getRasiHouse1().length() > 0
						|| profile.getRasiHouse2() != null && profile.getRasiHouse2().length() > 0
						|| profile.getRasiHouse3() != null && profile.getRasiHouse3().length() > 0
						|| profile.getRasiHouse4() != null && profile.getRasiHouse4().length() > 0
						|| profile.getRasiHouse5() != null && profile.getRasiHouse5().length() > 0
						|| profile.getRasiHouse6() != null && profile.getRasiHouse6().length() > 0
						|| profile.getRasiHouse7() != null && profile.getRasiHouse7().length() > 0
						|| profile.getRasiHouse8() != null && profile.getRasiHouse8().length() > 0
						|| profile.getRasiHouse9() != null && profile.getRasiHouse9().length() > 0
						|| profile.getRasiHouse10() != null && profile.getRasiHouse10().length() > 0
						|| profile.getRasiHouse11() != null && profile.getRasiHouse11().length() > 0
						|| profile.getRasiHouse12() != null && profile.getRasiHouse12().length() > 0) {
					int div = 44;
					int offx = 7;

					// The grid starts 20 points below the last right-column row and uses 44-point
					// cells, 176 points in all.
					boxY = horoscopeY + 20;

					drawRasiBox(canvas, paint2, xPos, boxY, div, div,
							context.getResources().getString(R.string.rasi));
					// drawRasiBox left paint2 in stroke style with a border colour, so a fresh
					// fill paint is made for the house text.
					paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint2.setTextAlign(Paint.Align.LEFT);
					paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor3));
					paint2.setTextSize((float) 10);
					// The lagnam house must parse as an integer here. An empty or non-numeric
					// value throws NumberFormatException, which reaches the outer catch, and no
					// PDF is returned.
					drawHouseMarker(canvas, paint2, true,
							Integer.valueOf(profile.getRasiLagnamHouse()));

					// The houses follow the layout drawHouseMarker uses. House 1 is in column 1 of
					// the top row, and the rest run clockwise to house 12 in the top-left corner.
					// Each column starts 7 points inside its cell.
					dobtime = profile.getRasiHouse1();
					int px = xPos + div + offx;
					int py = boxY + 0;
					int off = 5;
					int loaddDiv = 5;
					// ResourceUtils.columnStartY gets the cell top and the house's line count, and
					// returns the first baseline for the column.
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse1()
							.split("\n").length, off, py);
					// The column in the marked lagna house starts lower, leaving room for the marker.
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 1);

					dobtime = profile.getRasiHouse2();
					px = xPos + 2 * div + offx;
					py = boxY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse2()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 2);

					dobtime = profile.getRasiHouse3();
					px = xPos + 3 * div + offx;
					py = boxY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse3()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 3);

					dobtime = profile.getRasiHouse4();
					px = xPos + 3 * div + offx;
					py = boxY + 44;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse4()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 4);

					dobtime = profile.getRasiHouse5();
					px = xPos + 3 * div + offx;
					py = boxY + 88;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse5()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 5);

					dobtime = profile.getRasiHouse6();
					px = xPos + 3 * div + offx;
					py = boxY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse6()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 6);

					// Houses 7 to 9 run right to left along the bottom row, at cell top boxY +
					// 132.
					dobtime = profile.getRasiHouse7();
					px = xPos + 2 * div + offx;
					py = boxY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse7()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 7);

					dobtime = profile.getRasiHouse8();
					px = xPos + 1 * div + offx;
					py = boxY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse8()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 8);

					dobtime = profile.getRasiHouse9();
					px = xPos + 0 * div + offx;
					py = boxY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse9()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 9);

					dobtime = profile.getRasiHouse10();
					px = xPos + 0 * div + offx;
					py = boxY + 88;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse10()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 10);

					dobtime = profile.getRasiHouse11();
					px = xPos + 0 * div + offx;
					py = boxY + 44;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse11()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 11);

					// House 12 shares the top-left corner cell with the chart origin.
					dobtime = profile.getRasiHouse12();
					px = xPos + 0 * div + offx;
					py = boxY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getRasiHouse12()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, true, Integer.valueOf(profile.getRasiLagnamHouse()), 12);
				}

				// The amsam chart is checked separately, so either chart can appear without the
				// other.
				if (profile.getAmsamHouse1() != null && profile.getAmsamHouse1().length() > 0
						|| profile.getAmsamHouse2() != null && profile.getAmsamHouse2().length() > 0
						|| profile.getAmsamHouse3() != null && profile.getAmsamHouse3().length() > 0
						|| profile.getAmsamHouse4() != null && profile.getAmsamHouse4().length() > 0
						|| profile.getAmsamHouse5() != null && profile.getAmsamHouse5().length() > 0
						|| profile.getAmsamHouse6() != null && profile.getAmsamHouse6().length() > 0
						|| profile.getAmsamHouse7() != null && profile.getAmsamHouse7().length() > 0
						|| profile.getAmsamHouse8() != null && profile.getAmsamHouse8().length() > 0
						|| profile.getAmsamHouse9() != null && profile.getAmsamHouse9().length() > 0
						|| profile.getAmsamHouse10() != null && profile.getAmsamHouse10().length() > 0
						|| profile.getAmsamHouse11() != null && profile.getAmsamHouse11().length() > 0
						|| profile.getAmsamHouse12() != null && profile.getAmsamHouse12().length() > 0) {
					int div = 44;
					int offx = 7;
					// This is 10 points below a 176-point rasi grid. When the rasi chart was
					// skipped, boxY still holds the column origin set earlier, so this grid is
					// placed 186 points below that.
					chartY = boxY + 176 + 10;

					drawRasiBox(canvas, paint2, xPos, chartY, div, div, context.getResources()
							.getString(R.string.amsam));

					// Made fresh for the same reason as after the rasi grid, because drawRasiBox
					// changed paint2.
					paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint2.setTextAlign(Paint.Align.LEFT);
					paint2.setTextSize((float) 10);
					paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor3));
					drawHouseMarker(canvas, paint2, false,
							Integer.valueOf(profile.getAmsamLagnam()));

					dobtime = profile.getAmsamHouse1();
					int px = xPos + div + offx;
					int py = chartY + 0;
					int off = 5;
					int loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse1()
							.split("\n").length, off, py);
					// isRasi is false, so amsam planet codes index planetShortNames with no +1
					// shift.
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 1);

					dobtime = profile.getAmsamHouse2();
					px = xPos + 2 * div + offx;
					py = chartY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse2()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 2);

					dobtime = profile.getAmsamHouse3();
					px = xPos + 3 * div + offx;
					py = chartY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse3()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 3);

					dobtime = profile.getAmsamHouse4();
					px = xPos + 3 * div + offx;
					py = chartY + 44;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse4()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 4);

					dobtime = profile.getAmsamHouse5();
					px = xPos + 3 * div + offx;
					py = chartY + 88;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse5()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 5);

					dobtime = profile.getAmsamHouse6();
					px = xPos + 3 * div + offx;
					py = chartY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse6()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 6);

					dobtime = profile.getAmsamHouse7();
					px = xPos + 2 * div + offx;
					py = chartY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse7()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 7);

					dobtime = profile.getAmsamHouse8();
					px = xPos + 1 * div + offx;
					py = chartY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse8()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 8);

					dobtime = profile.getAmsamHouse9();
					px = xPos + 0 * div + offx;
					py = chartY + 132;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse9()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 9);

					dobtime = profile.getAmsamHouse10();
					px = xPos + 0 * div + offx;
					py = chartY + 88;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse10()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 10);

					dobtime = profile.getAmsamHouse11();
					px = xPos + 0 * div + offx;
					py = chartY + 44;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse11()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 11);

					dobtime = profile.getAmsamHouse12();
					px = xPos + 0 * div + offx;
					py = chartY + 0;
					off = 5;
					loaddDiv = 5;
					py = ResourceUtils.columnStartY(loaddDiv, profile.getAmsamHouse12()
							.split("\n").length, off, py);
					drawPlanetColumn(canvas, dobtime, paint2, px, py, false, Integer.valueOf(profile.getAmsamLagnam()), 12);
				}

				// paint2 at this point is either the fill paint made for a chart or the
				// basic-version text paint, and it is reset here for the 8-point footer.
				paint2.setTextSize((float) 8);
				paint2.setColor(this.context.getResources().getColor(R.color.pdfTextColor1));
				paint2.setTypeface(normaltfRoboto);
				paint2.setTextAlign(Paint.Align.LEFT);

				if (!isBasicVersion) {
					// The footer baseline is 5 points above the page bottom, at the left margin.
					canvas.drawText(context.getString(R.string.playstore_link), 15, pageHeight - 5, paint2);
				}

				// finish the page
				document.finishPage(page);

				// write the document content
				try (FileOutputStream out = new FileOutputStream(pdfFile)) {
					// The stream is closed by try-with-resources. After an IOException the error
					// is shown, nothing is opened and null is returned.
					document.writeTo(out);
				} catch (IOException e) {
					// The write failure is logged under the "main" tag and shown with the
					// exception text.
					Log.e("main", "error " + e.toString());
					Toast.makeText(context, context.getString(R.string.pdf_generate_error)
							+ e.toString(), Toast.LENGTH_LONG).show();
					return null;
				} finally {
					// finishPage has already run above, so writeTo saw a closed page. close runs
					// in finally after success or failure, and after it the document cannot be
					// written again.
					document.close();
				}

				// The viewer is launched only after a successful write, and only when the caller
				// asked for it.
				if (showPdf == true) {
					openPdf(pdfFile);
				}

			} catch (Exception e) {
				// Any other exception ends the layout here, so the file may be missing or
				// incomplete: it is shown and null is returned.
				Log.e("Biodata:pdf", e.toString());
				// The message shows the exception text after the generic error string.
				Toast.makeText(context, context.getString(R.string.pdf_generate_error)
						+ e.toString(), Toast.LENGTH_LONG).show();
				return null;
			}
		}

		// Returns the written file, or null when the name or date of birth was missing.
		return pdfFile;
	}

}

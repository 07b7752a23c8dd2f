// Host stand-in for the native PDF backend of android.graphics.pdf.PdfDocument, which Robolectric
// does not have (the document handle stays 0, so startPage throws "document is closed!").
// Only the native calls and startPage are replaced; the real Java code keeps its checks,
// finishPage, writeTo, close and getPages. Each page is drawn on a white ARGB_8888 bitmap of the
// page's size, and writeTo writes a minimal PDF 1.4 with one JPEG image per page.
package com.elsalin.biodata.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    @RealObject
    private PdfDocument realDocument;

    private Bitmap currentBitmap;
    private final List<Bitmap> finishedPages = new ArrayList<>();

    /** A non-zero handle, so the real code sees an open document. */
    @Implementation
    protected long nativeCreateDocument() {
        // Always 1 here, whereas the native backend returns a pointer to a real document.
        return 1L;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        ReflectionHelpers.callInstanceMethod(realDocument, "throwIfClosed");
        ReflectionHelpers.callInstanceMethod(realDocument, "throwIfCurrentPageNotFinished");
        if (info == null) {
            throw new IllegalArgumentException("page cannot be null");
        }
        currentBitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        currentBitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(currentBitmap);
        canvas.clipRect(info.getContentRect());
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, canvas),
                ClassParameter.from(PdfDocument.PageInfo.class, info));
        ReflectionHelpers.setField(realDocument, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeFinishPage(long document) {
        finishedPages.add(currentBitmap);
        currentBitmap = null;
    }

    /**
     * Objects: 1 catalog, 2 page tree, then for page i: 3 + 3i the page, 4 + 3i its content
     * stream (the image stretched over the page), 5 + 3i the image as JPEG.
     */
    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        // The document handle and the chunk buffer are ignored; the native backend copies its
        // output into out through chunk.
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(pdf, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < finishedPages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        offsets.add(pdf.size());
        write(pdf, "1 0 obj\n<< /Type /Catalog /Pages 2 0 R >>\nendobj\n");
        offsets.add(pdf.size());
        write(pdf, "2 0 obj\n<< /Type /Pages /Kids [ " + kids + "] /Count " + finishedPages.size() + " >>\nendobj\n");
        for (int i = 0; i < finishedPages.size(); i++) {
            Bitmap bitmap = finishedPages.get(i);
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int pageObj = 3 + 3 * i;
            offsets.add(pdf.size());
            write(pdf, pageObj + " 0 obj\n<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "]"
                    + " /Resources << /XObject << /Im0 " + (pageObj + 2) + " 0 R >> >>"
                    + " /Contents " + (pageObj + 1) + " 0 R >>\nendobj\n");
            String content = "q " + w + " 0 0 " + h + " 0 0 cm /Im0 Do Q";
            offsets.add(pdf.size());
            write(pdf, (pageObj + 1) + " 0 obj\n<< /Length " + content.length() + " >>\nstream\n"
                    + content + "\nendstream\nendobj\n");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            // Each page reaches the file as a lossy JPEG picture, so text on it cannot be selected
            // or searched, unlike the vector pages the device backend writes.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            offsets.add(pdf.size());
            write(pdf, (pageObj + 2) + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size()
                    + " >>\nstream\n");
            jpeg.writeTo(pdf);
            write(pdf, "\nendstream\nendobj\n");
        }
        int xref = pdf.size();
        write(pdf, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(pdf, String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        write(pdf, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        pdf.writeTo(out);
        out.flush();
    }

    @Implementation
    protected void nativeClose(long document) {
        finishedPages.clear();
        currentBitmap = null;
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}

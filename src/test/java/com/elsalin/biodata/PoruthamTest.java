/*
 * Checks the porutham screen and the rasi_porutham table behind it. The first test picks a boy
 * star and a girl star on the screen's spinners, presses match, and compares the dialog with the
 * cell read straight from the table. That cell is in the row whose male_r is the boy's star number
 * and in the column r_ followed by the girl's star number. The second test reads three cells and
 * checks them against values worked out by hand.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.pdf.ProfileDatabaseHelper;

/** The porutham screen matches two stars from the rasi_porutham table. */
public class PoruthamTest extends AppTestBase {

    @Test
    public void matchShowsThePairsStoredValueAndCloseDismisses() {
        ActivityPorutham activity = Robolectric.buildActivity(ActivityPorutham.class).setup().get();
        idle();
        // Boy 6, girl 12: the swapped pair and both neighbours hold other values.
        activity.boyStar.setSelection(5);
        activity.girlStar.setSelection(11);
        activity.findViewById(R.id.porutham_match).performClick();
        idle();

        // The expected value is read from the table itself, so the check holds whatever the cell
        // stores.
        SQLiteDatabase db = new ProfileDatabaseHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT r_12 FROM rasi_porutham WHERE male_r = ?", new String[]{"6"});
        assertTrue(c.moveToFirst());
        String stored = c.getString(0);
        c.close();
        db.close();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String[] stars = activity.getResources().getStringArray(R.array.star_arrays);
        // The dialog names the stars from star_arrays at the star number itself, so at index 6 and
        // index 12.
        assertEquals(activity.getString(R.string.porutham_boy, stars[6]), text(dialog, R.id.porutham_boy));
        assertEquals(activity.getString(R.string.porutham_girl, stars[12]), text(dialog, R.id.porutham_girl));
        assertEquals(activity.getString(R.string.porutham_result, stored), text(dialog, R.id.porutham_result));

        dialog.findViewById(R.id.porutham_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Cells worked out from the rules in ProfileDatabaseHelper.initialDataQuery's comment.
     * Boy 1, girl 1: n 1, m 1; gana, yoni, rasi, rasi adhipathi and vedha agree: 5.
     * Boy 14, girl 5: n 10, rasis 6 and 2, m 5; mahendra, yoni, rasi adhipathi and vasya agree: 4.
     * Boy 6, girl 12: n 22, rasis 3 and 6, m 10; all ten agree: 10.
     */
    @Test
    public void tableCellsFollowTheTenPoruthams() {
        SQLiteDatabase db = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        String[][] cells = {{"1", "r_1", "5"}, {"14", "r_5", "4"}, {"6", "r_12", "10"}};
        // Each entry is the boy's star, the girl's column and the expected cell. The column name
        // is joined into the SQL because column names cannot be bound as parameters.
        for (String[] cell : cells) {
            Cursor c = db.rawQuery("SELECT " + cell[1] + " FROM rasi_porutham WHERE male_r = ?", new String[]{cell[0]});
            assertTrue(c.moveToFirst());
            assertEquals(cell[0] + "/" + cell[1], cell[2], c.getString(0));
            c.close();
        }
        db.close();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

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

import java.util.HashSet;
import java.util.Set;

import app.pdf.ProfileDatabaseHelper;

/** Issue 9: the porutham screen matches two stars from the rasi_porutham table. */
public class PoruthamTest extends JobTestBase {

    @Test
    public void matchShowsThePairsStoredValueAndCloseDismisses() {
        ActivityPorutham activity = Robolectric.buildActivity(ActivityPorutham.class).setup().get();
        idle();
        // Boy 6, girl 12: the swapped pair and both neighbours hold other values.
        activity.boyStar.setSelection(5);
        activity.girlStar.setSelection(11);
        activity.findViewById(R.id.porutham_match).performClick();
        idle();

        SQLiteDatabase db = new ProfileDatabaseHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT r_12 FROM rasi_porutham WHERE male_r = ?", new String[]{"6"});
        assertTrue(c.moveToFirst());
        String stored = c.getString(0);
        c.close();
        db.close();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String[] stars = activity.getResources().getStringArray(R.array.star_arrays);
        assertEquals(activity.getString(R.string.porutham_boy, stars[6]), text(dialog, R.id.porutham_boy));
        assertEquals(activity.getString(R.string.porutham_girl, stars[12]), text(dialog, R.id.porutham_girl));
        assertEquals(activity.getString(R.string.porutham_result, stored), text(dialog, R.id.porutham_result));

        dialog.findViewById(R.id.porutham_close).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tableHolds27By27ValuesFrom0To10() {
        SQLiteDatabase db = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM rasi_porutham", null);
        Set<String> boys = new HashSet<>();
        while (c.moveToNext()) {
            boys.add(c.getString(c.getColumnIndex("male_r")));
            for (int girl = 1; girl <= 27; girl++) {
                int value = Integer.parseInt(c.getString(c.getColumnIndex("r_" + girl)));
                assertTrue(value >= 0 && value <= 10);
            }
        }
        assertEquals(27, c.getCount());
        c.close();
        db.close();
        for (int boy = 1; boy <= 27; boy++) assertTrue(boys.contains(String.valueOf(boy)));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}

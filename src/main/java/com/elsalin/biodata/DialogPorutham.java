/*
 * Looks up the porutham count for a boy's star and a girl's star in the local profile database. It
 * then builds a dialog that shows both star names and that count, and the caller shows it through
 * the public dialog field.
 */
package com.elsalin.biodata;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import app.pdf.DialogDismissListener;
import app.pdf.ProfileDatabaseHelper;

/**
 * The porutham result for one pair of stars (1..27, as in star_arrays): both stars and how many
 * of the ten poruthams agree, read from rasi_porutham.
 */
public class DialogPorutham {

    public final Dialog dialog;

    public DialogPorutham(Activity activity, int boyStar, int girlStar) {
        // The row is the boy's star (male_r) and the column r_<n> the girl's star n.
        String result = "";
        ProfileDatabaseHelper helper = new ProfileDatabaseHelper(activity);
        Cursor c = helper.getReadableDatabase().rawQuery("SELECT * FROM rasi_porutham WHERE male_r = ?", new String[]{String.valueOf(boyStar)});
        // With no row for boyStar, the result stays empty and the dialog still opens, showing an
        // empty count.
        if (c.moveToFirst()) {
            result = c.getString(c.getColumnIndex("r_" + girlStar));
        }
        c.close();
        // The cursor and helper are closed before any view is built, so the dialog holds no
        // database handle.
        helper.close();

        // Star numbers index star_arrays directly: star 5 reads stars[5].
        String[] stars = activity.getResources().getStringArray(R.array.star_arrays);
        dialog = new Dialog(activity);
        dialog.setTitle(R.string.porutham_title);
        dialog.setContentView(R.layout.dialog_porutham);
        ((TextView) dialog.findViewById(R.id.porutham_boy)).setText(activity.getString(R.string.porutham_boy, stars[boyStar]));
        ((TextView) dialog.findViewById(R.id.porutham_girl)).setText(activity.getString(R.string.porutham_girl, stars[girlStar]));
        ((TextView) dialog.findViewById(R.id.porutham_result)).setText(activity.getString(R.string.porutham_result, result));
        dialog.findViewById(R.id.porutham_close).setOnClickListener(new DialogDismissListener(this, dialog));
    }
}

/*
 * Round-trips Profile through the profile table. Reflection over Profile's public instance fields
 * fills each stored one with a distinct value, and ProfileDatabaseHelper inserts or updates the
 * row. readAll brings rows back through searchByName and MainActivity.cursorToProfile, the reader
 * the list uses. Comparing every field by name catches a column bound to the wrong field, and the
 * upgrade and legacy tests cover older schemas.
 */
package com.elsalin.biodata;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elsalin.biodata.modal.Profile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pdf.ProfileDatabaseHelper;

/** A profile goes into the profile table and comes back through the list's reader. */
public class ProfileStoreTest extends AppTestBase {

    // Set by the helper itself (id, stamps, sync flag) or computed on read (noImage).
    private static final List<String> NOT_STORED =
            Arrays.asList("id", "noImage", "createdon", "modifiedon", "syncflag");

    private final ProfileDatabaseHelper helper = new ProfileDatabaseHelper(RuntimeEnvironment.getApplication());
    /**
     * Built but never created; only its cursorToProfile is called.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).get();

    /**
     * Public instance fields of Profile minus NOT_STORED; distinctProfile and assertSameValues
     * both walk this list.
     */
    private static List<Field> storedFields() {
        List<Field> fields = new ArrayList<>();
        for (Field f : Profile.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !NOT_STORED.contains(f.getName())) fields.add(f);
        }
        return fields;
    }

    /** Every stored field gets its own value: its name for text, a distinct number for ints. */
    private static Profile distinctProfile() throws Exception {
        Profile p = new Profile();
        int n = 1;
        for (Field f : storedFields()) {
            // Ints take 1, 2, 3 in the order getFields returns them; any other field gets its own
            // name plus "-value", for example "phone-value".
            if (f.getType() == int.class) f.setInt(p, n++);
            else f.set(p, f.getName() + "-value");
        }
        // The list decodes the photo path; the host's decoder leaves an empty file where it looked.
        p.imageurl = new File(RuntimeEnvironment.getApplication().getFilesDir(), "imageurl-value").getPath();
        return p;
    }

    /**
     * searchByName with an empty name returns every row.
     */
    private List<Profile> readAll(String name) {
        List<Profile> list = new ArrayList<>();
        Cursor c = helper.searchByName(name);
        while (c.moveToNext()) {
            Profile p = new Profile();
            main.cursorToProfile(p, c);
            list.add(p);
        }
        c.close();
        return list;
    }

    private static void assertSameValues(Profile expected, Profile actual) throws Exception {
        // The field name is the assert message, so a failure says which value did not round-trip.
        for (Field f : storedFields()) assertEquals(f.getName(), f.get(expected), f.get(actual));
    }

    @Test
    public void insertedProfileReadsBackWithEveryValue() throws Exception {
        Profile p = distinctProfile();
        assertEquals("", helper.insertProfile(p, false));
        List<Profile> read = readAll(p.name);
        assertEquals(1, read.size());
        assertSameValues(p, read.get(0));
    }

    @Test
    public void updateChangesTheRowAndSameNameAndDobIsIgnored() throws Exception {
        Profile p = distinctProfile();
        helper.insertProfile(p, false);
        // The twin has the same name and birth date, so its insert is ignored and the first row
        // keeps its phone.
        Profile twin = distinctProfile();
        twin.phone = "other phone";
        helper.insertProfile(twin, false);
        List<Profile> read = readAll("");
        assertEquals(1, read.size());
        assertEquals(p.phone, read.get(0).phone);

        Profile stored = read.get(0);
        stored.amsa7 = "Guru";
        stored.house3 = "new header";
        // A header, a chart cell and the photo path change together, so one update must write all
        // three.
        stored.imageurl = "/photos/new.jpg";
        assertEquals("", helper.updateProfile(stored));
        read = readAll("");
        assertEquals(1, read.size());
        assertSameValues(stored, read.get(0));

        // A null photo path is stored as none, and the fields bound after it keep their values.
        stored.imageurl = null;
        assertEquals("", helper.updateProfile(stored));
        stored.imageurl = "";
        // The expected photo path is set to "", the value that a null path reads back as.
        assertSameValues(stored, readAll("").get(0));
    }

    /** A database from before the lagna, stamp and sync columns gets them on upgrade and takes profiles again. */
    @Test
    public void upgradeAddsTheMissingColumns() throws Exception {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (String column : new String[]{"rasilagnam", "amsalagnam", "createdon", "modifiedon", "syncflag"}) {
            // These columns are dropped and the version is set to 4, so the helper's next open
            // sees an old database and upgrades it.
            db.execSQL("ALTER TABLE profile DROP COLUMN " + column);
        }
        db.setVersion(4);
        db.close();
        Profile p = distinctProfile();
        assertEquals("", helper.insertProfile(p, false));
        assertSameValues(p, readAll(p.name).get(0));
    }

    @Test
    public void legacyDhosamBuildsTheListWhenDhosamlistIsNull() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("INSERT INTO profile (name, dob, dhosam) VALUES (?, ?, ?)", new Object[]{"A", "1", 3});
        db.execSQL("INSERT INTO profile (name, dob, dhosam) VALUES (?, ?, ?)", new Object[]{"B", "1", null});
        db.close();
        List<Profile> read = readAll("");
        // Here the rows come back in insert order. Legacy value 3 sets the flag at index 3 of six,
        // and a null legacy value sets flag 0.
        assertEquals("0,0,0,1,0,0", read.get(0).dhosamList);
        assertEquals("1,0,0,0,0,0", read.get(1).dhosamList);
        // Columns that were never set read back as an empty string.
        assertEquals("", read.get(0).house1);
    }
}

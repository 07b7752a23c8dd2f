/*
 * Keeps profile records in an on-device SQLite database through Android's SQLiteOpenHelper, which
 * calls onCreate for a new file and onUpgrade when the stored version is below 5. insertProfile
 * and updateProfile each copy the fields of a Profile into one compiled statement by placeholder
 * index, close the database, and report failure only through the returned exception message, with
 * an empty string meaning success. searchByName returns a live cursor for a substring match on
 * name. onCreate also builds a place table and a 27-by-27 table of star matching counts filled
 * from initialDataQuery, while onUpgrade only appends missing profile columns so that older files
 * reach the current column set.
 */
package app.pdf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.elsalin.biodata.modal.Profile;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Both write methods open the writable database and close it in their finally blocks, whereas
 * searchByName leaves the database open because the cursor it returns still reads from it.
 */
public class ProfileDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Shared by both write methods to stamp createdon and modifiedon; the fixed-width pattern
     * makes the stored strings sort chronologically as plain text.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    // When del is set, the profile's own _id is written as well.
    public String insertProfile(Profile biodata, boolean del) {
        // Stays empty when the insert runs without an exception; otherwise it is replaced by the
        // exception message, which is the only failure signal callers get.
        String str = "";
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            String stmt;
            // With del set, the column list gains _id as its 76th and last entry, and one extra
            // placeholder is added below to match.
            if (del) {
                stmt = "INSERT OR IGNORE INTO profile (name,phone,email,contact,circle_image,image,addr,income,dob,time,year,month,dayname,day,birthorder,height,_cast,fathername,mothername,profession,sibling,birthplace,expectation,star,rasi,lagnam,planet,dday,dmonth,dyear,r1,r2,r3,r4,r5,r6,r7,r8,r9,r10,r11,r12,a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,a11,a12,education,job,sunrise,pdfpath,rasilagnam,amsalagnam,createdon,modifiedon,syncflag,imageurl,addrperm,professionmother,brothers,sisters,assets,secondmarriage,dhosam,dhosamlist,h1,h2,h3";
                stmt += "," + "_id";
            } else
                stmt = "INSERT OR IGNORE INTO profile (name,phone,email,contact,circle_image,image,addr,income,dob,time,year,month,dayname,day,birthorder,height,_cast,fathername,mothername,profession,sibling,birthplace,expectation,star,rasi,lagnam,planet,dday,dmonth,dyear,r1,r2,r3,r4,r5,r6,r7,r8,r9,r10,r11,r12,a1,a2,a3,a4,a5,a6,a7,a8,a9,a10,a11,a12,education,job,sunrise,pdfpath,rasilagnam,amsalagnam,createdon,modifiedon,syncflag,imageurl,addrperm,professionmother,brothers,sisters,assets,secondmarriage,dhosam,dhosamlist,h1,h2,h3";
            // Placeholders are plain positional "?" marks, so it does not matter that the optional
            // extra one sits after the first ten; only the total counts, 75 without _id or 76 with
            // it, and index 76 then lines up with _id.
            stmt += ") VALUES(?,?,?,?,?,?,?,?,?,?";
            if (del)
                stmt += ",?";
            stmt += ",?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            // If the placeholder count and the column count ever disagree, compiling fails here
            // and the catch below returns SQLite's message, so the two lists must be edited
            // together.
            SQLiteStatement mstmt = db.compileStatement(stmt);
            // Bind indexes follow the column list of the statement, not the CREATE TABLE order, so
            // index 3 is email and 4 is contact. Android's bindString throws
            // IllegalArgumentException for a null value, so a null in any field bound directly
            // here (name through amsaLagnam) aborts the whole insert and no row is written.
            mstmt.bindString(1, biodata.name);
            mstmt.bindString(2, biodata.phone);
            mstmt.bindString(3, biodata.email);
            // contact is the only field in this first group that is guarded, so a null contact is
            // stored as an empty string instead of aborting.
            String attr = biodata.contact;
            if (null != attr && attr != "")
                mstmt.bindString(4, attr);
            else
                mstmt.bindString(4, "");
            // Indexes 5 and 6 (circle_image and image) are skipped here and bound as blobs just
            // before execution.
            mstmt.bindString(7, biodata.addr);
            mstmt.bindString(8, biodata.income);
            mstmt.bindString(9, biodata.dob);
            mstmt.bindString(10, biodata.time);
            mstmt.bindString(11, biodata.year);
            mstmt.bindString(12, biodata.month);
            mstmt.bindString(13, biodata.dayName);
            mstmt.bindString(14, biodata.day);
            mstmt.bindString(15, biodata.birthorder);
            mstmt.bindString(16, biodata.height);
            mstmt.bindString(17, biodata.caste);

            mstmt.bindString(18, biodata.fatherName);
            mstmt.bindString(19, biodata.motherName);
            mstmt.bindString(20, biodata.profession);
            mstmt.bindString(21, biodata.sibling);
            mstmt.bindString(22, biodata.birthPlace);
            mstmt.bindString(23, biodata.expectation);
            mstmt.bindString(24, biodata.star);
            mstmt.bindString(25, biodata.rasi);
            mstmt.bindString(26, biodata.lagnam);
            mstmt.bindString(27, biodata.planet);
            // The ddasa field is stored in the dday column.
            mstmt.bindString(28, biodata.ddasa);
            mstmt.bindString(29, biodata.dmonth);
            mstmt.bindString(30, biodata.dyear);
            mstmt.bindString(31, biodata.r1);
            mstmt.bindString(32, biodata.r2);
            mstmt.bindString(33, biodata.r3);
            mstmt.bindString(34, biodata.r4);
            mstmt.bindString(35, biodata.r5);
            mstmt.bindString(36, biodata.r6);
            mstmt.bindString(37, biodata.r7);
            mstmt.bindString(38, biodata.r8);
            mstmt.bindString(39, biodata.r9);
            mstmt.bindString(40, biodata.r10);
            mstmt.bindString(41, biodata.r11);
            mstmt.bindString(42, biodata.r12);
            mstmt.bindString(43, biodata.amsa1);
            mstmt.bindString(44, biodata.amsa2);
            mstmt.bindString(45, biodata.amsa3);
            mstmt.bindString(46, biodata.amsa4);
            mstmt.bindString(47, biodata.amsa5);
            mstmt.bindString(48, biodata.amsa6);
            mstmt.bindString(49, biodata.amsa7);
            mstmt.bindString(50, biodata.amsa8);
            mstmt.bindString(51, biodata.amsa9);
            mstmt.bindString(52, biodata.amsa10);
            mstmt.bindString(53, biodata.amsa11);
            mstmt.bindString(54, biodata.amsa12);
            mstmt.bindString(55, biodata.education);
            mstmt.bindString(56, biodata.job);
            mstmt.bindString(57, biodata.sunrise);
            mstmt.bindString(58, biodata.pdfPath);
            mstmt.bindString(59, biodata.rasilagnam);
            mstmt.bindString(60, biodata.amsaLagnam);

            // Computed on every call but used only when the profile has no createdon, so a record
            // carrying its own creation time, for example one being re-inserted with its _id,
            // keeps it.
            String cdt = dateFormat.format(new Date());
            if (null != biodata.createdon && biodata.createdon.length() > 0) {
                mstmt.bindString(61, biodata.createdon);
            } else {
                mstmt.bindString(61, cdt);
            }
            // A new record normally has an empty modifiedon; updateProfile is the method that
            // writes the current time into it.
            if (null != biodata.modifiedon && biodata.modifiedon.length() > 0) {
                mstmt.bindString(62, biodata.modifiedon);
            } else {
                mstmt.bindString(62, "");
            }
            // The caller's syncflag is written as given here, whereas updateProfile always writes
            // 0.
            mstmt.bindLong(63, biodata.syncflag);
            if (null != biodata.imageurl && biodata.imageurl.length() > 0) {
                mstmt.bindString(64, biodata.imageurl);
            } else {
                mstmt.bindString(64, "");
            }
            // Each optional text field from here on is stored as an empty string when null or
            // empty, so these columns never receive NULL from this method.
            if (null != biodata.addPermanent && biodata.addPermanent.length() > 0) {
                mstmt.bindString(65, biodata.addPermanent);
            } else {
                mstmt.bindString(65, "");
            }
            if (null != biodata.professionMother && biodata.professionMother.length() > 0) {
                mstmt.bindString(66, biodata.professionMother);
            } else {
                mstmt.bindString(66, "");
            }
            if (null != biodata.brothers && biodata.brothers.length() > 0) {
                mstmt.bindString(67, biodata.brothers);
            } else {
                mstmt.bindString(67, "");
            }
            if (null != biodata.sisters && biodata.sisters.length() > 0) {
                mstmt.bindString(68, biodata.sisters);
            } else {
                mstmt.bindString(68, "");
            }
            if (null != biodata.assets && biodata.assets.length() > 0) {
                mstmt.bindString(69, biodata.assets);
            } else {
                mstmt.bindString(69, "");
            }
            // secondMarriage and dhosam are bound as integers, matching their Integer columns with
            // default 0.
            mstmt.bindLong(70, biodata.secondMarriage);
            mstmt.bindLong(71, biodata.dhosam);
            if (null != biodata.dhosamList && biodata.dhosamList.length() > 0) {
                mstmt.bindString(72, biodata.dhosamList);
            } else {
                mstmt.bindString(72, "");
            }
            if (null != biodata.house1 && biodata.house1.length() > 0) {
                mstmt.bindString(73, biodata.house1);
            } else {
                mstmt.bindString(73, "");
            }
            if (null != biodata.house2 && biodata.house2.length() > 0) {
                mstmt.bindString(74, biodata.house2);
            } else {
                mstmt.bindString(74, "");
            }
            if (null != biodata.house3 && biodata.house3.length() > 0) {
                mstmt.bindString(75, biodata.house3);
            } else {
                mstmt.bindString(75, "");
            }
            // Only bound when del is set; index 76 exists only then, and binding it otherwise
            // would throw a range error.
            if (del) {
                mstmt.bindLong(76, biodata.id);
            }
            // image columns are stored empty
            mstmt.bindBlob(5, new byte[0]);
            // Zero-length blobs rather than NULL, so newly written rows hold an empty blob in both
            // image columns instead of the column default.
            mstmt.bindBlob(6, new byte[0]);
            // Because of OR IGNORE, a row clashing on UNIQUE(name,dob), or on _id when del is set,
            // is skipped without an exception, so str stays "" even though nothing was written;
            // the row id (or -1) returned here is discarded.
            mstmt.executeInsert();
        } catch (Exception e) {
            // The exception message is both logged and returned.
            Log.e("Biodata:inser", e.getMessage());
            str = e.getMessage();
        } finally {
            // Runs on success and failure alike, so the helper's database is closed after each
            // insert.
            db.close();
        }
        return str;
    }

    /**
     * Binds the same fields as insertProfile, but createdon is not in the SET list, so the
     * creation time of a row is never changed by an update.
     */
    public String updateProfile(Profile biodata) {
        String str = "";
        SQLiteDatabase db = this.getWritableDatabase();
        try {

            // Because createdon is absent, indexes from 61 on are one lower than in insertProfile:
            // modifiedon is 61, syncflag 62, and h3 74.
            String stmt = "UPDATE profile SET name=?,phone=?,email=?,contact=?,circle_image=?,image=?,addr=?,income=?,dob=?,time=?,year=?,month=?,dayname=?,day=?,birthorder=?,height=?,_cast=?,fathername=?,mothername=?,profession=?,sibling=?,birthplace=?,expectation=?,star=?,rasi=?,lagnam=?,planet=?,dday=?,dmonth=?,dyear=?,r1=?,r2=?,r3=?,r4=?,r5=?,r6=?,r7=?,r8=?,r9=?,r10=?,r11=?,r12=?,a1=?,a2=?,a3=?,a4=?,a5=?,a6=?,a7=?,a8=?,a9=?,a10=?,a11=?,a12=?,education=?,job=?,sunrise=?,pdfpath=?,rasilagnam=?,amsalagnam=?,modifiedon=?,syncflag=?,imageurl=?,addrperm=?,professionmother=?,brothers=?,sisters=?,assets=?,secondmarriage=?,dhosam=?,dhosamlist=?,h1=?,h2=?,h3=?";

            // The id takes placeholder 75. If no row has that _id, nothing changes and "" is still
            // returned; if the new name and dob clash with another row's UNIQUE pair, the plain
            // UPDATE throws a constraint exception whose message is returned.
            stmt += " WHERE _id=?";

            SQLiteStatement mstmt = db.compileStatement(stmt);
            // As in insertProfile, a null in any directly bound field from here to index 60 throws
            // and aborts the update.
            mstmt.bindString(1, biodata.name);
            mstmt.bindString(2, biodata.phone);
            mstmt.bindString(3, biodata.email);
            String attr = biodata.contact;
            if (null != attr && attr != "")
                mstmt.bindString(4, attr);
            else
                mstmt.bindString(4, "");
            mstmt.bindString(7, biodata.addr);
            mstmt.bindString(8, biodata.income);
            mstmt.bindString(9, biodata.dob);
            mstmt.bindString(10, biodata.time);
            mstmt.bindString(11, biodata.year);
            mstmt.bindString(12, biodata.month);
            mstmt.bindString(13, biodata.dayName);
            mstmt.bindString(14, biodata.day);
            mstmt.bindString(15, biodata.birthorder);
            mstmt.bindString(16, biodata.height);
            mstmt.bindString(17, biodata.caste);

            mstmt.bindString(18, biodata.fatherName);
            mstmt.bindString(19, biodata.motherName);
            mstmt.bindString(20, biodata.profession);
            mstmt.bindString(21, biodata.sibling);
            mstmt.bindString(22, biodata.birthPlace);
            mstmt.bindString(23, biodata.expectation);
            mstmt.bindString(24, biodata.star);
            mstmt.bindString(25, biodata.rasi);
            mstmt.bindString(26, biodata.lagnam);
            mstmt.bindString(27, biodata.planet);
            mstmt.bindString(28, biodata.ddasa);
            mstmt.bindString(29, biodata.dmonth);
            mstmt.bindString(30, biodata.dyear);
            mstmt.bindString(31, biodata.r1);
            mstmt.bindString(32, biodata.r2);
            mstmt.bindString(33, biodata.r3);
            mstmt.bindString(34, biodata.r4);
            mstmt.bindString(35, biodata.r5);
            mstmt.bindString(36, biodata.r6);
            mstmt.bindString(37, biodata.r7);
            mstmt.bindString(38, biodata.r8);
            mstmt.bindString(39, biodata.r9);
            mstmt.bindString(40, biodata.r10);
            mstmt.bindString(41, biodata.r11);
            mstmt.bindString(42, biodata.r12);
            mstmt.bindString(43, biodata.amsa1);
            mstmt.bindString(44, biodata.amsa2);
            mstmt.bindString(45, biodata.amsa3);
            mstmt.bindString(46, biodata.amsa4);
            mstmt.bindString(47, biodata.amsa5);
            mstmt.bindString(48, biodata.amsa6);
            mstmt.bindString(49, biodata.amsa7);
            mstmt.bindString(50, biodata.amsa8);
            mstmt.bindString(51, biodata.amsa9);
            mstmt.bindString(52, biodata.amsa10);
            mstmt.bindString(53, biodata.amsa11);
            mstmt.bindString(54, biodata.amsa12);
            mstmt.bindString(55, biodata.education);
            mstmt.bindString(56, biodata.job);
            mstmt.bindString(57, biodata.sunrise);
            mstmt.bindString(58, biodata.pdfPath);

            mstmt.bindString(59, biodata.rasilagnam);
            mstmt.bindString(60, biodata.amsaLagnam);
            // modifiedon is the current time; syncflag is reset
            mstmt.bindString(61, dateFormat.format(new Date()));
            mstmt.bindLong(62, 0L);
            // A null among these is stored as "", as insertProfile does, so that bindString does
            // not throw and leave the later placeholders of this block unbound.
            try {
                mstmt.bindString(63, null != biodata.imageurl ? biodata.imageurl : "");
                mstmt.bindString(64, null != biodata.addPermanent ? biodata.addPermanent : "");
                mstmt.bindString(65, null != biodata.professionMother ? biodata.professionMother : "");
                mstmt.bindString(66, null != biodata.brothers ? biodata.brothers : "");
                mstmt.bindString(67, null != biodata.sisters ? biodata.sisters : "");
                mstmt.bindString(68, null != biodata.assets ? biodata.assets : "");
                // secondMarriage and dhosam are primitive-backed longs, written as given.
                mstmt.bindLong(69, biodata.secondMarriage);
                mstmt.bindLong(70, biodata.dhosam);
                // Only null is checked here; an empty dhosamList is bound as itself, which stores
                // the same empty string.
                if (null != biodata.dhosamList) {
                    mstmt.bindString(71, biodata.dhosamList);
                } else {
                    mstmt.bindString(71, "");
                }
                if (null != biodata.house1 && biodata.house1.length() > 0) {
                    mstmt.bindString(72, biodata.house1);
                } else {
                    mstmt.bindString(72, "");
                }
                if (null != biodata.house2 && biodata.house2.length() > 0) {
                    mstmt.bindString(73, biodata.house2);
                } else {
                    mstmt.bindString(73, "");
                }
                if (null != biodata.house3 && biodata.house3.length() > 0) {
                    mstmt.bindString(74, biodata.house3);
                } else {
                    mstmt.bindString(74, "");
                }
            } catch (Exception e) {
            }
            // Bound outside the inner try, so the WHERE clause gets the id even if that block
            // stopped early.
            mstmt.bindLong(75, biodata.id);

            // image columns are stored empty
            mstmt.bindBlob(5, new byte[0]);
            // As in insertProfile, both image columns are overwritten with empty blobs on every
            // update.
            mstmt.bindBlob(6, new byte[0]);
            // The returned count of changed rows is discarded; since _id is the primary key it can
            // only be 0 or 1.
            mstmt.executeUpdateDelete();
        } catch (Exception e) {
            // Same reporting as insertProfile: the message is logged and returned as the failure
            // signal.
            Log.e("Biodata:Update", e.getMessage());
            str = e.getMessage();
        } finally {
            // Closed in every path, as in insertProfile.
            db.close();
        }
        return str;
    }

    /**
     * Opens the default database file at schema version 5; the file is only opened on the first
     * getReadableDatabase or getWritableDatabase call, which is when onCreate or onUpgrade runs.
     */
    public ProfileDatabaseHelper(Context context) {
        super(context, "elsalin_biodata.db", null, 5);
    }

    /**
     * Same schema and version, but stored in a file chosen by the caller, so each file name gets
     * its own independent set of tables.
     */
    public ProfileDatabaseHelper(Context context, String flnm) {
        super(context, flnm, null, 5);
    }

    /**
     * Matches the text anywhere in the name: "ram" becomes "%ram%" and finds both "Ram" and
     * "Sriram", since SQLite's LIKE ignores ASCII case by default. A % or _ inside str also acts
     * as a wildcard, and a null str becomes the literal pattern "%null%".
     */
    public Cursor searchByName(String str) {
        Log.d("Biodata:fetch", "1");
        Cursor c = null;
        String qry = "SELECT * FROM profile WHERE name LIKE ? order by name";
        try {
            // The database is not closed here; the caller owns the cursor and must close it when
            // done.
            SQLiteDatabase db = this.getReadableDatabase();
            // SELECT * returns columns in table order, which differs between a freshly created
            // table and an upgraded one, so readers should locate columns by name.
            c = db.rawQuery(qry, new String[]{"%" + str + "%"});
        } catch (Exception e) {
            Log.e("Biodata:fetch", e.getMessage());
            // Callers must check for null, which stands for any failure to open the database or
            // run the query.
            c = null;
        }
        return c;

    }


    // Called when the database is created for the first time. This is where the
    // creation of tables and the initial population of the tables should happen.
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Built for a new file only; an existing file reaches the same column set through
        // onUpgrade instead.
        String stmt = "CREATE TABLE profile (";
        stmt += "_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, phone TEXT, contact TEXT, email TEXT,";
        stmt += " circle_image BLOB default null, image BLOB default null,";
        stmt += " addr TEXT, income TEXT, dob TEXT, time TEXT, year TEXT, month TEXT, dayname TEXT, day TEXT,";
        stmt += " birthorder TEXT, height TEXT, _cast TEXT, fathername TEXT, mothername TEXT, profession TEXT,";
        stmt += " sibling TEXT, birthplace TEXT, expectation TEXT, star TEXT, rasi TEXT, lagnam TEXT, planet TEXT,";
        stmt += " dday TEXT, dmonth TEXT, dyear TEXT, r1 TEXT, r2 TEXT, r3 TEXT, r4 TEXT, r5 TEXT, r6 TEXT, r7 TEXT, r8 TEXT,";
        stmt += " r9 TEXT, r10 TEXT, r11 TEXT, r12 TEXT,";
        stmt += " a1 TEXT, a2 TEXT, a3 TEXT, a4 TEXT, a5 TEXT, a6 TEXT, a7 TEXT, a8 TEXT, a9 TEXT, a10 TEXT, a11 TEXT, a12 TEXT,";
        // The columns from education onward are the ones onUpgrade adds to older tables, and their
        // defaults here match the ones used there.
        stmt += " education TEXT, job TEXT, sunrise TEXT, pdfpath TEXT, rasilagnam TEXT, amsalagnam TEXT, createdon TEXT, modifiedon TEXT, syncflag Integer DEFAULT 0,";
        stmt += " imageurl TEXT default null, addrperm TEXT default null, professionmother TEXT default null, brothers TEXT default null,";
        stmt += " sisters TEXT default null, assets TEXT default null, secondmarriage Integer DEFAULT 0,";
        stmt += " dhosam Integer default 0, dhosamlist TEXT default null, h1 TEXT default null, h2 TEXT default null, h3 TEXT default null,";
        // This pair is what INSERT OR IGNORE in insertProfile collides on, so two profiles with
        // the same name and the same dob cannot both be stored, while the same name with a
        // different dob can.
        stmt += "  UNIQUE (name,dob))";
        db.execSQL(stmt);
        // Created empty; no method in this class reads or writes it.
        db.execSQL("CREATE TABLE LAT_LAN (_id INTEGER PRIMARY KEY AUTOINCREMENT,  place TEXT, lat TEXT, lang TEXT, latside TEXT, langside TEXT)");
        // Every column is TEXT, so the boy's star and each count are stored as strings such as
        // '5', one row per boy's star with one column per girl's star.
        db.execSQL(
                "CREATE TABLE rasi_porutham (male_r TEXT, r_1 TEXT,r_2 TEXT,r_3 TEXT,r_4 TEXT,r_5 TEXT,r_6 TEXT,r_7 TEXT,r_8 TEXT,r_9 TEXT,r_10 TEXT,r_11 TEXT,r_12 TEXT,r_13 TEXT,r_14 TEXT,r_15 TEXT,r_16 TEXT,r_17 TEXT,r_18 TEXT,r_19 TEXT,r_20 TEXT,r_21 TEXT,r_22 TEXT,r_23 TEXT,r_24 TEXT,r_25 TEXT,r_26 TEXT,r_27 TEXT)");
        // initial data; a failure here is ignored
        try {
            // If this insert fails, onCreate still finishes and the new file keeps an empty
            // rasi_porutham table alongside the other two.
            db.execSQL(initialDataQuery());
        } catch (Exception ex) {
        }
    }

    /**
     * The 27 rows of rasi_porutham as one INSERT, since execSQL runs a single statement. male_r is
     * the boy's star and r_k the result for the girl's star k (1 Aswini .. 27 Revathi, as in
     * star_arrays): how many of the ten poruthams agree, "0" to "10". n is the count from the
     * girl's star to the boy's (hers is 1), m the same count between their rasis.
     * Dina: n % 9 is 0, 2, 4, 6 or 8. Gana: the same gana, or neither is rakshasa. Mahendra: n is
     * 4, 7, 10, 13, 16, 19, 22 or 25. Stree deergha: n > 13. Yoni: the two animals are not enemies.
     * Rasi: m is 1, 7, 9, 10, 11 or 12. Rasi adhipathi: neither rasi lord is the other's enemy.
     * Vasya: either rasi is vasya to the other. Rajju: different rajju. Vedha: not a vedha pair.
     * Tables (star numbers):
     * gana deva 1 5 7 8 13 15 17 22 27, manushya 2 4 6 11 12 20 21 25 26, rakshasa the rest.
     * yoni horse 1 24, elephant 2 27, sheep 3 8, serpent 4 5, dog 6 19, cat 7 9, rat 10 11,
     * cow 12 26, buffalo 13 15, tiger 14 16, deer 17 18, monkey 20 22, mongoose 21, lion 23 25;
     * enemies horse-buffalo, elephant-lion, sheep-monkey, serpent-mongoose, dog-deer, cat-rat,
     * cow-tiger.
     * rasi (1 Mesham .. 12 Meenam) is the one holding most of the star's padas, the first on a
     * tie: (4 * (star - 1) + 1) / 9 + 1. Lords: Mars 1 8, Venus 2 7, Mercury 3 6, Moon 4, Sun 5,
     * Jupiter 9 12, Saturn 10 11. Enemies of each lord: Sun: Venus, Saturn; Moon: none; Mars:
     * Mercury; Mercury: Moon; Jupiter: Mercury, Venus; Venus: Sun, Moon; Saturn: Sun, Moon, Mars.
     * vasya 1: 5 8, 2: 4 7, 3: 6, 4: 8 9, 5: 7, 6: 2 12, 7: 6 10, 8: 4 6, 9: 12, 10: 1 11, 11: 1,
     * 12: 10.
     * rajju paada 1 9 10 18 19 27, kati 2 8 11 17 20 26, nabhi 3 7 12 16 21 25, kanta 4 6 13 15 22
     * 24, siro 5 14 23.
     * vedha 1-18, 2-17, 3-16, 4-15, 6-22, 7-21, 8-20, 9-19, 10-27, 11-26, 12-25, 13-24, and any
     * two of 5 14 23.
     */
    public String initialDataQuery() {
        // Worked against the rules above: row '1', column r_2 (boy star 1, girl star 2) holds '8'.
        // Counting from star 2 round to star 1 gives n = 27, so Dina (27 % 9 = 0) and Stree
        // deergha agree and Mahendra does not. Gana is manushya with deva, yoni elephant with
        // horse, both rasis come to 1 so m = 1 with a shared lord, rajju is kati against paada,
        // and 1-2 is no vedha pair. Vasya fails, since Mesham lists only 5 and 8, leaving eight
        // agreements.
        return "INSERT INTO rasi_porutham (male_r,r_1,r_2,r_3,r_4,r_5,r_6,r_7,r_8,r_9,r_10,r_11,r_12,r_13,r_14,r_15,r_16,r_17,r_18,r_19,r_20,r_21,r_22,r_23,r_24,r_25,r_26,r_27) VALUES"
                + "('1','5','8','7','8','8','6','8','7','6','7','9','6','5','5','6','7','6','4','4','6','6','6','5','4','7','5','5'),"
                + "('2','7','5','7','8','8','7','6','8','6','8','8','6','6','5','8','6','6','5','5','5','6','6','4','5','4','6','5'),"
                + "('3','4','5','5','7','7','7','6','6','9','6','6','7','8','9','7','6','6','8','4','3','4','4','6','6','4','3','5'),"
                + "('4','7','5','6','5','8','7','8','8','6','7','6','9','8','8','6','7','8','6','5','4','5','5','5','4','6','5','4'),"
                + "('5','5','7','5','7','5','8','8','8','7','5','8','8','9','6','8','7','8','7','4','6','4','6','3','5','6','5','5'),"
                + "('6','5','4','6','4','6','5','8','7','6','7','7','10','7','8','7','7','5','4','6','6','7','3','5','4','6','5','5'),"
                + "('7','5','5','3','7','5','7','5','7','6','6','7','7','10','7','8','6','6','5','6','7','4','7','4','5','5','5','5'),"
                + "('8','6','5','5','5','7','4','5','5','7','7','7','7','6','7','6','6','8','8','7','5','7','5','6','3','5','5','6'),"
                + "('9','4','5','6','5','4','5','3','6','5','6','6','6','6','6','7','6','8','8','6','7','6','6','6','6','3','5','4'),"
                + "('10','5','6','5','4','4','4','5','4','4','5','7','7','7','8','6','9','6','7','7','7','5','5','6','6','6','4','3'),"
                + "('11','7','6','4','5','5','6','4','6','3','6','5','8','8','7','8','6','8','6','7','7','6','6','5','6','6','5','5'),"
                + "('12','4','5','5','7','7','7','6','4','5','4','6','5','8','6','9','6','7','8','5','7','7','8','7','6','5','7','8'),"
                + "('13','5','4','6','6','7','6','7','5','3','6','5','7','5','7','8','8','8','6','7','6','8','7','7','3','7','8','7'),"
                + "('14','4','5','6','6','4','6','6','4','5','5','6','4','6','5','8','9','7','8','6','7','6','7','6','7','6','6','7'),"
                + "('15','7','7','7','4','7','5','6','5','4','5','5','8','5','6','5','7','8','7','6','6','10','7','8','5','8','6','6'),"
                + "('16','7','7','5','7','5','5','4','4','5','6','5','3','7','6','6','5','7','8','7','6','6','9','8','8','6','4','5'),"
                + "('17','8','6','7','7','8','3','5','6','6','5','5','6','5','6','5','5','5','7','6','7','7','6','7','5','7','7','8'),"
                + "('18','5','7','8','7','6','4','3','6','6','5','5','5','5','5','6','5','6','5','6','7','6','6','6','8','5','7','6'),"
                + "('19','6','7','6','5','5','5','6','5','5','5','5','4','4','5','3','6','3','4','5','7','7','7','8','7','8','7','7'),"
                + "('20','8','7','4','6','6','7','6','5','5','5','5','5','5','4','5','3','6','4','6','5','8','8','7','7','7','9','8'),"
                + "('21','7','8','6','7','7','7','5','6','6','3','5','5','6','5','7','5','4','5','4','6','5','8','7','8','8','8','10'),"
                + "('22','9','7','6','7','8','5','7','6','5','5','4','6','5','5','6','6','5','3','6','5','7','5','7','7','9','9','8'),"
                + "('23','6','7','7','7','5','6','6','6','7','5','5','4','5','4','6','7','4','5','5','6','5','6','5','9','8','8','7'),"
                + "('24','7','6','9','5','7','6','7','5','6','7','5','6','1','6','3','6','4','5','6','4','7','4','7','5','7','7','7'),"
                + "('25','8','7','5','9','7','8','7','6','5','6','7','4','7','4','6','4','5','4','5','6','5','8','5','6','5','8','7'),"
                + "('26','8','7','6','6','8','6','7','7','7','6','5','8','7','6','4','3','5','5','6','6','7','6','7','4','6','5','8'),"
                + "('27','7','8','6','7','6','8','6','8','6','4','7','8','8','6','6','3','6','4','5','7','7','7','4','6','4','7','5')";
    }

    // Called when the database needs to be upgraded. Missing profile columns
    // are added to the existing table.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The column set is read once from this cursor, and getColumnIndex gives -1 for a name
        // that is absent. Each ALTER is guarded, so running this again is harmless. oldVersion and
        // newVersion are not consulted, so every upgrade step goes through the same checks.
        // Columns defined before education are assumed to exist already. The cursor is closed at
        // the end.
        String qry = "SELECT * FROM profile";
        // A SELECT * on an empty table still reports its column names, so the checks below work
        // whether or not any profiles exist.
        Cursor cursor = db.rawQuery(qry, null);
        // Each ALTER appends the column at the end of the table, and rows already present get NULL
        // in these text columns, which readers must handle even though the write methods never
        // store NULL there.
        if (cursor.getColumnIndex("education") < 0) {
            qry = "ALTER TABLE profile ADD education TEXT;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("job") < 0) {
            qry = "ALTER TABLE profile ADD job TEXT;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("sunrise") < 0) {
            qry = "ALTER TABLE profile ADD sunrise TEXT;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("pdfpath") < 0) {
            qry = "ALTER TABLE profile ADD pdfpath TEXT;";
            db.execSQL(qry);
        }
        // Checked in the same order in which the columns appear in onCreate, so an older table
        // ends up with the same relative order for these later columns.
        if (cursor.getColumnIndex("rasilagnam") < 0) {
            // Existing rows read "0", the lagna that draws no marker.
            qry = "ALTER TABLE profile ADD rasilagnam TEXT default '0';";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("amsalagnam") < 0) {
            qry = "ALTER TABLE profile ADD amsalagnam TEXT default '0';";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("createdon") < 0) {
            qry = "ALTER TABLE profile ADD createdon TEXT;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("modifiedon") < 0) {
            qry = "ALTER TABLE profile ADD modifiedon TEXT;";
            db.execSQL(qry);
        }
        // Existing rows read 0 here, the same value updateProfile writes.
        if (cursor.getColumnIndex("syncflag") < 0) {
            qry = "ALTER TABLE profile ADD syncflag Integer DEFAULT 0;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("imageurl") < 0) {
            qry = "ALTER TABLE profile ADD imageurl TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("addrperm") < 0) {
            qry = "ALTER TABLE profile ADD addrperm TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("professionmother") < 0) {
            qry = "ALTER TABLE profile ADD professionmother TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("brothers") < 0) {
            qry = "ALTER TABLE profile ADD brothers TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("sisters") < 0) {
            qry = "ALTER TABLE profile ADD sisters TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("assets") < 0) {
            qry = "ALTER TABLE profile ADD assets TEXT default null;";
            db.execSQL(qry);
        }

        // Existing rows read 0 for secondmarriage and, below, for dhosam, matching the defaults in
        // onCreate.
        if (cursor.getColumnIndex("secondmarriage") < 0) {
            qry = "ALTER TABLE profile ADD secondmarriage Integer DEFAULT 0;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("dhosam") < 0) {
            qry = "ALTER TABLE profile ADD dhosam Integer default 0;";
            db.execSQL(qry);
        }
        // dhosamlist and the three h columns default to NULL on existing rows, while the write
        // methods store empty strings in them.
        if (cursor.getColumnIndex("dhosamlist") < 0) {
            qry = "ALTER TABLE profile ADD dhosamlist TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("h1") < 0) {
            qry = "ALTER TABLE profile ADD h1 TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("h2") < 0) {
            qry = "ALTER TABLE profile ADD h2 TEXT default null;";
            db.execSQL(qry);
        }
        if (cursor.getColumnIndex("h3") < 0) {
            qry = "ALTER TABLE profile ADD h3 TEXT default null;";
            db.execSQL(qry);
        }
        // The cursor is only used for its column names, which were fixed when it was opened, so
        // closing it after all the ALTER statements is safe for the checks above.
        cursor.close();
    }

}

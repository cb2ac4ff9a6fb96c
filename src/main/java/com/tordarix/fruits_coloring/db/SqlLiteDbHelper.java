/*
 * Keeps a prebuilt SQLCipher database, shipped in the app's assets, copied into the app's
 * databases directory and reads rows from it. The constructor runs initialize. That deletes the
 * on-device copy when the version stored in shared preferences differs from DATABASE_VERSION, then
 * copies the asset if no file is present, and the copy records the new version in preferences.
 * Each query method opens the database with the caller's password through getReadableDatabase and
 * runs one SELECT. It reads either the first row or every row, then closes both cursor and
 * database, so callers get plain values rather than open handles.
 */
package com.tordarix.fruits_coloring.db;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.tordarix.fruits_coloring.preference.PreferenceConnector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class SqlLiteDbHelper extends SQLiteOpenHelper {

    /**
     * Used both as the asset file name and as the on-device file name, so the two must match.
     */
    public static final String DATABASE_NAME = "fruitscoloring.db";
    /**
     * Compared in initialize against the version stored in preferences and written after each
     * copy, so raising it forces a fresh copy on the next construction. It is also passed to the
     * superclass, which calls onUpgrade when the file's version is lower.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so the context from the most recently constructed helper is the one used by every
     * instance and by the static getDatabasePath.
     */
    static Context context;


    public SqlLiteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Must be assigned before initialize runs, because initialize and everything it calls read
        // this context.
        this.context = context;
        initialize();
    }

    // Check database already exist or not
    private boolean databaseExists() {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        return dbFile.exists();
    }

    /**
     * Builds dataDir + "/databases/" + DATABASE_NAME, the same directory that
     * CopyDataBaseFromAsset creates before writing.
     */
    private static String getDatabasePath() {
        return context.getApplicationInfo().dataDir + DB_PATH_SUFFIX + DATABASE_NAME;
    }

    private void initialize() {
        if (databaseExists()) {

            // The default of 1 means a file with no stored version, for example after preferences
            // were cleared, counts as version 1. With DATABASE_VERSION at 2 it is then deleted and
            // copied again.
            int dbVersion = PreferenceConnector.readInteger(context, PreferenceConnector.DATABASE_VERSION, 1);
            if (DATABASE_VERSION != dbVersion) {
                File dbFile = context.getDatabasePath(DATABASE_NAME);
                // When delete fails this only logs. The old file stays, the second databaseExists
                // check is true, and no copy happens, so the old content stays in use.
                if (!dbFile.delete()) {
                    Log.e("--", "Unable to update database");
                }
            }
        }
        // Checked again rather than written as an else, so a file that was just deleted above also
        // falls through to the copy.
        if (!databaseExists()) {
            CopyDataBaseFromAsset();

        }

    }

    /**
     * Copies the asset byte for byte to the path from getDatabasePath, replacing any file already
     * there. Any exception is printed and not rethrown, so callers do not see a failed copy.
     */
    public void CopyDataBaseFromAsset() {

        try {
//            OPEN SOURCE DATABASE
            InputStream myInput = context.getAssets().open(DATABASE_NAME);

//            GENERATE PATH TO NEW DATABASE
            String outputFileName = getDatabasePath();

//            CHECK IF DIRECTORY EXIST
            File file = new File(context.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
            // Creates the databases directory on a first install, so the FileOutputStream below
            // has a parent directory to write into.
            if (!file.exists()) {
                file.mkdir();
            }

//            OPEN EMPTY DATABASE as OutputStream
            OutputStream myOutput = new FileOutputStream(outputFileName);

//            TRANSFER BITS FROM INPUTFILE TO OUTPUTFILE
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte
            // asset read in full chunks is written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            // The version is recorded only after the loop has written every byte, so an exception
            // during the transfer leaves the old stored version in place.
            PreferenceConnector.writeInteger(context, PreferenceConnector.DATABASE_VERSION, DATABASE_VERSION);

//                CLOSING STREAM
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies only when no database file exists. CopyDataBaseFromAsset reports its own failures by
     * printing them, so this method returns normally even when the copy did not succeed.
     */
    public void openDataBase() {
        if (!this.databaseExists()) {
            try {
                this.CopyDataBaseFromAsset();
                System.out.println("Copying success from Assets folder");
            } catch (Exception e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * Empty because the schema and data come from the copied asset, not from SQL run here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    // UPDATE DATABASE
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.v("oldVersion", "onupgrade");
        Log.v("oldVersion", "" + oldVersion);
        Log.v("newVersion", "" + newVersion);
        // When the file's version is lower than the helper's, the file is deleted and replaced
        // from assets. Copy errors are ignored here.
        if (newVersion > oldVersion) {
            boolean bstatus = context.deleteDatabase(DATABASE_NAME);
            if (bstatus) {
                try {
                    CopyDataBaseFromAsset();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Opens the file with password as the SQLCipher key and returns the first column of the first
     * row of DDDDD as text, or null when the table has no rows.
     */
    public String Get_Fpath(String password) {

        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT * FROM DDDDD";

        String value = null;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {

            value = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return value;
    }

    /**
     * Returns the first column of the first row of TB1 as raw bytes, or null when the table has no
     * rows.
     */
    public byte[] Get_IMG(String password) {

        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT * FROM TB1";

        byte[] image = null;

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {

            image = cursor.getBlob(0);
        }
        cursor.close();
        db.close();

        return image;
    }

    //fruitImg 1
    // beard Img 2
    //mustche Img 3
    public ArrayList<byte[]> Get_Images(String password, int type) {

        SQLiteDatabase db = this.getReadableDatabase(password);
        String sql;
        Cursor cur = null;
        if (type == 1) {
            sql = "SELECT * FROM FruitsTemplate";
            cur = db.rawQuery(sql, null);

        } else if (type == 2) {
            sql = "SELECT * FROM Beard";
            cur = db.rawQuery(sql, null);

        } else if (type == 3) {
            sql = "SELECT * FROM Mustache";
            cur = db.rawQuery(sql, null);
        }

        ArrayList<byte[]> images = new ArrayList<byte[]>();
        // Collects the image column of every row in cursor order. An empty table gives an empty
        // list, not null.
        if (cur.moveToFirst()) {
            do {
                // Looks the column up by name, so its position within the table does not matter.
                images.add(cur.getBlob(cur
                        .getColumnIndex("image")));
            } while (cur.moveToNext() && !cur.isAfterLast());
        }
        cur.close();
        db.close();
        return images;


    }

    /**
     * Returns the tada column of the first row whose chpnm equals chapterNumber, bound as a query
     * argument, or null when nothing matches.
     */
    public String Get_MCQDeatil(String chapterNumber, String password) {

        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT tada FROM BBBBB where chpnm = ?";

        String value = null;

        // String.valueOf on a String returns it unchanged, but a null chapterNumber becomes the
        // text "null".
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chapterNumber)});

        if (cursor != null && cursor.moveToFirst()) {

            value = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return value;
    }

    /**
     * Same lookup as Get_MCQDeatil, run against table AAAAA instead of BBBBB.
     */
    public String Get_ChapterDeatil(String chapterNumber, String password) {

        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT tada FROM AAAAA where chpnm = ?";

        String value = null;

        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(chapterNumber)});

        if (cursor != null && cursor.moveToFirst()) {

            value = cursor.getString(0);
        }
        cursor.close();
        db.close();

        return value;
    }

    /**
     * Returns the first two columns of the first row of EEEEE as a two-element list. It returns
     * null, not an empty list, when the table has no rows.
     */
    public ArrayList<String> Get_FirstDetail(String password) {
        ArrayList<String> value = null;
        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT * FROM EEEEE";

        value = new ArrayList<>();


        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {

            value.add(cursor.getString(0));
            value.add(cursor.getString(1));
        } else
            value = null;
        cursor.close();
        db.close();

        return value;
    }

    /**
     * Same shape as Get_FirstDetail: two values from the first row of CCCCC, or null when that
     * table is empty.
     */
    public ArrayList<String> Get_LOGDetail(String password) {

        ArrayList<String> value = null;

        SQLiteDatabase db = this.getReadableDatabase(password);

        String selectQuery = "SELECT * FROM CCCCC";

        value = new ArrayList<>();


        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null && cursor.moveToFirst()) {

            value.add(cursor.getString(0));
            value.add(cursor.getString(1));
        } else
            value = null;
        cursor.close();
        db.close();

        return value;
    }
}

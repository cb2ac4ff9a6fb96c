/*
 * Checks how SqlLiteDbHelper installs its database file and reads it. Building the helper copies
 * the shipped file into the app's database path and records version 2 in the preferences. A later
 * helper keeps that copy while the recorded version is 2 and replaces it otherwise. The tests
 * alter the installed copy directly with Android's SQLite and then compare what the helper's
 * readers return.
 */
package com.tordarix.fruits_coloring.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;

import com.tordarix.fruits_coloring.preference.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SqlLiteDbHelperTest {
    private static final String KEY = "";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The installed copy the helper reads, not the shipped one.
     */
    private final File installed = context.getDatabasePath(SqlLiteDbHelper.DATABASE_NAME);

    /** Adds a row to a table of the installed copy, beside the helper. */
    private void insert(String table, Object... values) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // One placeholder per value: two values give "(?, ?)". At least one value is needed, since
        // repeat rejects a negative count.
        db.execSQL("INSERT INTO " + table + " VALUES (?" + ", ?".repeat(values.length - 1) + ")", values);
        db.close();
    }

    /**
     * Reads the image column in the table's own order, to match the helper's lists item by item.
     */
    private List<byte[]> images(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<byte[]> images = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT image FROM " + table, null);
        while (cursor.moveToNext()) {
            images.add(cursor.getBlob(0));
        }
        db.close();
        return images;
    }

    @Test
    public void installsOnceAndKeepsTheFileWhileTheVersionIs2() {
        new SqlLiteDbHelper(context);
        assertTrue(installed.exists());
        assertEquals(2, PreferenceConnector.readInteger(context, PreferenceConnector.DATABASE_VERSION, 0));
        insert("DDDDD", "added");
        // The row added to the installed file is still there, so the second helper did not copy
        // the file again.
        assertEquals("added", new SqlLiteDbHelper(context).Get_Fpath(KEY));
    }

    @Test
    public void anotherRecordedVersionReplacesTheFile() {
        new SqlLiteDbHelper(context);
        insert("DDDDD", "added");
        // Any recorded version other than 2 makes the next helper copy the shipped file over the
        // installed one. That drops the added row and records 2 again.
        PreferenceConnector.writeInteger(context, PreferenceConnector.DATABASE_VERSION, 3);
        assertNull(new SqlLiteDbHelper(context).Get_Fpath(KEY));
        assertEquals(2, PreferenceConnector.readInteger(context, PreferenceConnector.DATABASE_VERSION, 0));
    }

    @Test
    public void openDataBaseRecopiesADeletedFile() {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        assertTrue(installed.delete());
        helper.openDataBase();
        assertTrue(installed.exists());
    }

    @Test
    public void imagesComeFromTheTableOfTheirKind() {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        String[] tables = {"FruitsTemplate", "Beard", "Mustache"};
        for (int type = 1; type <= 3; type++) {
            // Type 1 reads FruitsTemplate, 2 Beard and 3 Mustache.
            List<byte[]> expected = images(tables[type - 1]);
            ArrayList<byte[]> actual = helper.Get_Images(KEY, type);
            // A non-empty table keeps the size and content checks from passing on two empty lists.
            assertFalse(expected.isEmpty());
            assertEquals(expected.size(), actual.size());
            for (int i = 0; i < expected.size(); i++) {
                assertArrayEquals(expected.get(i), actual.get(i));
            }
        }
        for (byte[] template : helper.Get_Images(KEY, 1)) {
            // Every template must decode, since MainActivity turns each one into a bitmap.
            assertNotNull(BitmapFactory.decodeByteArray(template, 0, template.length));
        }
    }

    @Test
    public void recordReadersGiveTheFirstRowOrNull() {
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        // The freshly installed copy has no rows in these tables, and each reader then gives null.
        assertNull(helper.Get_Fpath(KEY));
        assertNull(helper.Get_IMG(KEY));
        assertNull(helper.Get_MCQDeatil("1", KEY));
        assertNull(helper.Get_ChapterDeatil("1", KEY));
        assertNull(helper.Get_FirstDetail(KEY));
        assertNull(helper.Get_LOGDetail(KEY));

        // Two rows per table show which one a reader picks. The single-value readers give the
        // first row, and the id readers the row whose first column matches.
        insert("DDDDD", "path1");
        insert("DDDDD", "path2");
        insert("TB1", new byte[]{1, 2});
        insert("BBBBB", "1", "mcq1");
        insert("BBBBB", "2", "mcq2");
        insert("AAAAA", "1", "chapter1");
        insert("AAAAA", "2", "chapter2");
        insert("EEEEE", "e1", "e2");
        insert("EEEEE", "e3", "e4");
        insert("CCCCC", "c1", "c2");
        assertEquals("path1", helper.Get_Fpath(KEY));
        assertArrayEquals(new byte[]{1, 2}, helper.Get_IMG(KEY));
        assertEquals("mcq2", helper.Get_MCQDeatil("2", KEY));
        assertEquals("chapter2", helper.Get_ChapterDeatil("2", KEY));
        // For tables of two text columns, the reader gives both values of the first row as a list.
        assertEquals(Arrays.asList("e1", "e2"), helper.Get_FirstDetail(KEY));
        assertEquals(Arrays.asList("c1", "c2"), helper.Get_LOGDetail(KEY));
    }
}

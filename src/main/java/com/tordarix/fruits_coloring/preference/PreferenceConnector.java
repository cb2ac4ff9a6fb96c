/*
 * Static helpers over one private SharedPreferences file named PREF_NAME. Each write opens a fresh
 * editor, sets one key and commits it synchronously, and each read returns the stored value or the
 * caller's default. The key constants are shared with callers, and SqlLiteDbHelper uses
 * DATABASE_VERSION to decide whether to replace its copied database.
 */
package com.tordarix.fruits_coloring.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {

    //Preference name
    public final static String PREF_NAME = "PEOPLE_PREFERENCES";
    //Preference mode
    public final static int MODE = Context.MODE_PRIVATE;
    //shared preference key
    public static final String DATABASE_VERSION = "DATABASE_VERSION";
    /**
     * These constants are key names only; what each stores is set by the callers that pass them to
     * the read and write methods.
     */
    public static final String IMAGE_URLS ="IMAGE_URLS" ;
    public static final String IVSTR ="IVSTR" ;
    public static final String KEYSTR ="KEYSTR" ;
    public static final String AKBEDYbcd = "AKBEDYbcd";



    //Returns SharedPreference instance
    public static SharedPreferences getPreferences(Context context) {
        // Every call asks the Context for the same named file, so all helpers here read and write
        // one shared store.
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    //Returns Editor instance
    public static SharedPreferences.Editor getEditor(Context context) {
        // Returns a new editor on each call, so its changes are saved only when that editor is
        // committed or applied.
        return getPreferences(context).edit();
    }

    //Common shared preference methods for all data types as separate methods
    public static void writeInteger(Context context, String key, int value) {
        // commit writes to storage before returning, blocking the calling thread, and its boolean
        // success result is discarded.
        getEditor(context).putInt(key, value).commit();
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void writeString(Context context, String key, String value) {
        getEditor(context).putString(key, value).commit();
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    //READ methods for all types
    public static int readInteger(Context context, String key, int defValue) {
        // The default is returned only when the key is absent. A key holding a different type
        // makes getInt throw ClassCastException.
        return getPreferences(context).getInt(key, defValue);
    }

    public static boolean readBoolean(Context context, String key,
                                      boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);

    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);
    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * After removal, later reads of this key return the caller's default value.
     */
    public static void remove(Context context, String key) {
        getEditor(context).remove(key).commit();
    }
}

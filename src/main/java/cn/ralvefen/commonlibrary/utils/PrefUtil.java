/*
 * Wraps one SharedPreferences store with two write paths. put* calls gather on a single Editor
 * that is created when first needed, and commit() writes that batch at once and then discards the
 * editor. Each save* call opens its own editor and writes with apply(), in the background. Getters
 * read straight from the store and return the caller's default for a missing key.
 */
package cn.ralvefen.commonlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences wrapper. getDefault() is the app's default store and needs init(Context)
 * once (from the Application). The put* methods queue changes until commit(); the save* methods
 * write at once.
 */
public class PrefUtil {
    private static final String DEFAULT_NAME = "default_pref";
    /**
     * Null until init runs, and getDefault returns it as is, so a call before init yields null.
     */
    private static PrefUtil sDefault;

    private final SharedPreferences mPref;
    /**
     * The editor of the pending put batch; null means no batch is open.
     */
    private SharedPreferences.Editor mEditor;

    private PrefUtil(SharedPreferences pref) {
        mPref = pref;
    }

    public static void init(Context context) {
        sDefault = new PrefUtil(context.getApplicationContext().getSharedPreferences(DEFAULT_NAME, Context.MODE_PRIVATE));
    }

    public static PrefUtil getDefault() {
        return sDefault;
    }

    /**
     * Opens a new editor on the first put after a commit, so putString(a, x).putInt(b, 1).commit()
     * writes both values in one commit.
     */
    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mPref.edit();
        }
        return mEditor;
    }

    public PrefUtil putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public PrefUtil putInt(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    /**
     * Clears mEditor before committing so the next put starts a new batch; commit with nothing
     * queued opens an empty editor and returns its result.
     */
    public boolean commit() {
        SharedPreferences.Editor editor = editor();
        mEditor = null;
        return editor.commit();
    }

    /**
     * Separate from any pending put batch: this call does not write that batch, which stays queued
     * until commit().
     */
    public void saveInt(String key, int value) {
        mPref.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPref.getInt(key, defaultValue);
    }

    public void saveLong(String key, long value) {
        mPref.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return mPref.getLong(key, defaultValue);
    }

    public void saveFloat(String key, float value) {
        mPref.edit().putFloat(key, value).apply();
    }

    public float getFloat(String key, float defaultValue) {
        return mPref.getFloat(key, defaultValue);
    }

    public void saveString(String key, String value) {
        mPref.edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return mPref.getString(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        mPref.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPref.getBoolean(key, defaultValue);
    }
}

/*
 * Wraps one private preferences file named yqb_config, reached through the application context, so
 * every instance shares the same store. getInstance builds a new wrapper on every call. String and
 * int writes use apply, which returns before the disk write ends. putBoolean uses commit and
 * reports whether the write succeeded.
 */
package ahd.com.yqb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import ahd.com.yqb.models.LoginUser;

/**
 * Simple key-value settings over SharedPreferences.
 */
public class SharedConfig {

    private static final String NAME = "yqb_config";
    private final SharedPreferences preferences;

    private SharedConfig(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedConfig getInstance(Context context) {
        return new SharedConfig(context);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** Returns the commit result. */
    public boolean putBoolean(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    /** Keeps the bound user as JSON under "login_user". */
    public void saveLoginUser(LoginUser loginUser) {
        // Serializes the user with Gson and stores the resulting JSON text as a plain string.
        putString("login_user", new Gson().toJson(loginUser));
    }
}

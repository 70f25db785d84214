/*
 * Wraps one private SharedPreferences file, whose name comes from the app's package name, in typed
 * get/set pairs. The constructor must run before any other call because it sets the static file
 * name. Every method reopens the preferences under that name. Setters write through apply(), and
 * getters fall back to a default when a key is missing: "" for strings, null for doubles, false
 * for booleans and 0 for ints.
 */
package add.Native.com.admodule;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreUserData {
/**
 * Static, so all instances share it. Each constructor call overwrites it, with the same value for
 * the same package. Before any instance exists it is null.
 */
public static String APP_KEY;
    /**
     * It is reassigned on every call, so it only holds the last handle opened. It holds no cached
     * values.
     */
    private SharedPreferences preferences = null;
    private Context context;

    public StoreUserData(Context context) {
        this.context = context;
        // Preferences file name derived from the package name, e.g. "com.foo.bar" -> "com_foo_bar"
        StoreUserData.APP_KEY = context.getPackageName().replaceAll("\\.", "_").toLowerCase();
    }

    public void setString(String key, String data) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, data);
        // apply() updates the in-memory copy at once and writes to disk in the background. It
        // reports no success or failure.
        editor.apply();
    }

    public String getString(String key) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        return preferences.getString(key, "");
    }

    public void setDouble(String key, double data) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The double is stored as text, so 2.5 is saved as "2.5". This is why it must be read back
        // with getDouble and not getInt.
        editor.putString(key, "" + data);
        editor.apply();
    }

    public Double getDouble(String key) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // A missing key or an empty string yields null, not 0. Text that is not a number, such as
        // "abc" saved through setString, makes Double.parseDouble throw NumberFormatException.
        return preferences.getString(key, "").length() > 0 ? Double.parseDouble(preferences.getString(key, "")) : null;
    }

    public void setBoolean(String key, boolean data) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, data);
        editor.apply();
    }

    public boolean getBoolean(String key) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Returns false both for a missing key and for a stored false, so the two cannot be told
        // apart without is_exist.
        return preferences.getBoolean(key, false);
    }

    public void setInt(String key, int data) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public int getInt(String key) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Returns 0 when the key is absent, which is the same result as a stored 0.
        return preferences.getInt(key, 0);
    }

    public boolean is_exist(String key) {
        preferences = context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE);
        // Returns true for any stored entry, including an empty string or false.
        return preferences.contains(key);
    }

    /**
     * Uses the Context passed in rather than the stored one, but the same APP_KEY, so it removes
     * every key in this file.
     */
    public void clearData(Context context) {
        context.getSharedPreferences(APP_KEY, Context.MODE_PRIVATE).edit().clear().apply();
    }
}

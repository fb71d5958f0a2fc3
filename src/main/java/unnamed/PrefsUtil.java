/*
 * Reads and writes typed values in the private SharedPreferences file "userinfo" through static
 * methods. init must run before any get or put, since prefs is null until then and every method
 * dereferences it; later init calls keep the first instance.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
    private static SharedPreferences prefs;
    private static Context context;

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static String getString(String key,
                                   String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("userinfo",
                    Context.MODE_PRIVATE);
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putInt(key, value);
        // commit writes synchronously, so each put blocks the calling thread until the value is
        // stored.
        prefEditor.commit();
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putString(key, value);
        prefEditor.commit();

    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor prefEditor = prefs.edit();
        prefEditor.putBoolean(key, value);
        prefEditor.commit();
    }
}

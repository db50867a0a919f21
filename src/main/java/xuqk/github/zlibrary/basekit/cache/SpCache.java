package xuqk.github.zlibrary.basekit.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store on one SharedPreferences file, shared by the library and the app.
 */
public class SpCache {

    private static final String FILE_NAME = "sp_cache";
    private final SharedPreferences prefs;

    private SpCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * SharedPreferences keeps the file's content itself, so a wrapper is cheap and always belongs
     * to the given context's application.
     */
    public static SpCache getInstance(Context context) {
        return new SpCache(context);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }
}

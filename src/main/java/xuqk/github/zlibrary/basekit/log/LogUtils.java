package xuqk.github.zlibrary.basekit.log;

import android.util.Log;

import xuqk.github.zlibrary.basekit.config.KitConfig;

public class LogUtils {

    private static final String TAG = "ZLibrary";

    /**
     * Logs only while {@link KitConfig#LOG} is on; a null message is logged as "null".
     */
    public static void e(String msg) {
        if (KitConfig.LOG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}

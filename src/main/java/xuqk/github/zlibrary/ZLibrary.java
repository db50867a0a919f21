package xuqk.github.zlibrary;

import android.content.Context;

/**
 * The application context the library was started with (see {@link LibraryConfig}).
 */
public class ZLibrary {

    static Context context;

    public static Context getContext() {
        return context;
    }
}

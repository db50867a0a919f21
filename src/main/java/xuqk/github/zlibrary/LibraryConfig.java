package xuqk.github.zlibrary;

import android.content.Context;

import xuqk.github.zlibrary.basekit.config.KitConfig;

/**
 * Starts the library: keeps the application context for {@link ZLibrary#getContext()} and sets
 * the log switch {@link KitConfig#LOG}.
 */
public class LibraryConfig {

    private final Context context;
    private boolean debug;

    private LibraryConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static LibraryConfig with(Context context) {
        return new LibraryConfig(context);
    }

    public LibraryConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public void init() {
        ZLibrary.context = context;
        KitConfig.LOG = debug;
    }
}

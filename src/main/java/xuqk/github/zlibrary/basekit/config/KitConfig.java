package xuqk.github.zlibrary.basekit.config;

/**
 * Library switches, set by {@link xuqk.github.zlibrary.LibraryConfig}.
 */
public class KitConfig {

    /**
     * Logging on (debug builds) or off.
     */
    public static boolean LOG = false;
}

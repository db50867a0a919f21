/*
 * Stand-in for LitePal's org.litepal.LitePalApplication (the LitePal ORM library, not served by
 * Maven Central): holds the application context that the stored models use.
 */
package org.litepal;

import android.content.Context;

public class LitePalApplication {

    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}

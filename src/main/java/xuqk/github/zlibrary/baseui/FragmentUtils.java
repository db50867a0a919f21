/*
 * Static helpers that add a fragment to a FragmentManager in a transaction of its own, either into
 * a container view or headless under a tag; obtainViewModel uses the tagged form to park
 * view-model holders.
 */
package xuqk.github.zlibrary.baseui;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    public static void addFragmentAt(@NonNull FragmentManager
                                                      fragmentManager, @NonNull Fragment fragment, int containerViewId) {

        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        // commit schedules the transaction rather than running it now, so the fragment is not yet
        // findable when this returns.
        transaction.commit();
    }


    public static void addFragmentTagged(@NonNull FragmentManager
                                                      fragmentManager, @NonNull Fragment fragment, String tag) {

        FragmentTransaction transaction =  fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        transaction.commit();
    }
}

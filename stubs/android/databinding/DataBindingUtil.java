/*
 * Stand-in for the data-binding runtime's android.databinding.DataBindingUtil (Google's
 * com.android.databinding:library AAR, not served by Maven Central). No binding classes are
 * generated here, so bind gives a plain binding of the inflated view.
 */
package android.databinding;

import android.view.View;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return (T) new ViewDataBinding(root) {
        };
    }
}

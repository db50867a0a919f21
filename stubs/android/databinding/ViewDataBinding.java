/*
 * Stand-in for the data-binding runtime's android.databinding.ViewDataBinding (Google's
 * com.android.databinding:library AAR, not served by Maven Central): a binding holds the root
 * view of the layout it was made from.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View mRoot;

    protected ViewDataBinding(View root) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}

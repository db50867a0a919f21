package xuqk.github.zlibrary.baseui;

import android.content.Context;

/**
 * View model of a ZFragment or ZLazyFragment. Subclasses need a public constructor taking a
 * Context: the fragments create them by reflection.
 */
public abstract class BaseViewModel<N> {

    protected Context context;

    public BaseViewModel(Context context) {
        this.context = context;
    }

    /**
     * Runs once the fragment's view and data are set up.
     */
    public void initOnCreate() {
    }

    public void onDestroy() {
    }
}

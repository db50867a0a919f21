package xuqk.github.zlibrary.basekit.dialog.base;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Dialog fragment with a chained back-key listener and a show that returns the dialog.
 */
public abstract class BaseNiceDialog extends DialogFragment {

    private OnBackPressedListener backPressedListener;

    public BaseNiceDialog setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && backPressedListener != null) {
            dialog.setOnKeyListener(backPressedListener);
        }
    }

    public BaseNiceDialog show(FragmentManager manager) {
        manager.beginTransaction().add(this, getClass().getSimpleName()).commitAllowingStateLoss();
        return this;
    }

    /**
     * Also works once the host has saved its state, e.g. for a response that comes late.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }
}

package xuqk.github.zlibrary.basekit.dialog.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on a {@link BaseNiceDialog}: the key is consumed and handed to onBackPressed.
 */
public abstract class OnBackPressedListener implements DialogInterface.OnKeyListener {

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed(dialog, keyCode, event);
        }
        return true;
    }

    protected abstract void onBackPressed(DialogInterface dialog, int keyCode, KeyEvent event);
}

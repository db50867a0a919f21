package xuqk.github.zlibrary.basekit.dialog.base;

import android.view.ViewGroup;
import android.view.View;

/**
 * Builds the content view of a dialog shown by
 * {@link xuqk.github.zlibrary.basekit.dialog.DialogHelper#showNiceDialog}.
 */
public interface ViewConvertListener {

    View convertView(ViewGroup container, BaseNiceDialog dialog);
}

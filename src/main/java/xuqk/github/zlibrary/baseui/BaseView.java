/*
 * Declares the screen operations a view model can ask of its view: finishing or returning a
 * result, launching activities by class or intent, and showing or dismissing dialogs. ZFragment
 * and ZLazyFragment implement it by forwarding to their host activity and its fragment manager.
 */
package xuqk.github.zlibrary.baseui;

import android.content.Intent;

import xuqk.github.zlibrary.basekit.dialog.base.BaseNiceDialog;
import xuqk.github.zlibrary.basekit.dialog.base.ViewConvertListener;

public interface BaseView {

    void finish();

    void onBackPressed();

    void startActivityByIntent(Intent intent);

    void setResult(int resultCode);

    void setResult(int resultCode, Intent intent);


    void startActivityByClass(Class clas);

    void startActivityWithIntent(Class clas, Intent intent );

    void startActivityForResultWithIntent(Class clas, Intent intent, int requestCode);

    void showDialog(BaseNiceDialog dialog);

    void showNiceDialog(ViewConvertListener config);

    void showLoadingDialog(String msg);

    void dismissDialog();

    void openActivityNoAnim(Class clas);

    void openActivityAndFinish(Class clas);
}

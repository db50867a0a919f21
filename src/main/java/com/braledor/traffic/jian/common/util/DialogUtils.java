package com.braledor.traffic.jian.common.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.braledor.traffic.jian.business.account.view.CityListSelectDialog;
import com.braledor.traffic.jian.common.base.dialog.CommonDialog;

import java.util.List;

/**
 * Shows the app's CommonDialog. Its buttons call the listener, which dismisses it.
 */
public class DialogUtils {

    /**
     * Confirm and cancel; cancelable: back and a touch outside close it too.
     */
    public static void showDialog(FragmentActivity activity, boolean cancelable, String msg,
                                  CommonDialog.OnDialogButtonListener listener) {
        CommonDialog dialog = new CommonDialog().setTipsText(msg).setOnButtonClickListener(listener);
        dialog.setOutCancel(cancelable);
        dialog.setCancelable(cancelable);
        dialog.show(activity.getSupportFragmentManager());
    }

    public static void showConfirmDialog(Fragment fragment, int msgRes,
                                         CommonDialog.OnDialogButtonListener listener) {
        new CommonDialog().setTipsTextRes(msgRes).setOnButtonClickListener(listener)
                .show(fragment.getFragmentManager());
    }

    /**
     * A result with an OK button only.
     */
    public static void showResultDialog(Fragment fragment, int msgRes,
                                        CommonDialog.OnDialogButtonListener listener) {
        new CommonDialog().setTipsTextRes(msgRes).setCancelVisible(false).setOnButtonClickListener(listener)
                .show(fragment.getFragmentManager());
    }

    /**
     * A message under the given title, with an OK button only.
     */
    public static void showMessageDialog(Fragment fragment, String content, int titleRes,
                                         CommonDialog.OnDialogButtonListener listener) {
        new CommonDialog().setTitleRes(titleRes).setTipsText(content).setCancelVisible(false)
                .setOnButtonClickListener(listener).show(fragment.getFragmentManager());
    }

    /**
     * The city wheel; its buttons call the selector.
     */
    public static void showCityListDialog(FragmentActivity activity, List<String> cityList,
                                          CityListSelectDialog.CityListSelector selector) {
        new CityListSelectDialog().setCityList(cityList).setListener(selector)
                .show(activity.getSupportFragmentManager());
    }
}

/*
 * Handles the clear-all confirmation dialog. Cancel only closes it, while confirm wipes the
 * fragment's in-memory and stored notifications, posts a "clearMsg" bus event and redraws.
 */
package com.braledor.traffic.jian.business.message.fragment;

import com.braledor.traffic.jian.common.base.dialog.CommonDialog;
import com.braledor.traffic.jian.global.AppPreferences;

import xuqk.github.zlibrary.basekit.BusProvider;

class ClearMessageDialogListener implements CommonDialog.OnDialogButtonListener {
    final NotifyMessageFragment fragment;

    ClearMessageDialogListener(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(CommonDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onOk(CommonDialog dialog) {
        // The adapter is notified before setData because setData returns early on an empty list
        // without touching the adapter.
        fragment.messages.clear();
        AppPreferences.clearNotifyMessages();
        BusProvider.getBus().post("clearMsg", "");
        // 更新Message页面
        fragment.adapter.notifyDataSetChanged();
        fragment.setData();
        dialog.dismiss();
    }
}

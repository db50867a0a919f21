/*
 * Contract a screen offers its presenter: loading dialog, toasts, closing the page and a Context.
 * BaseActivity implements it.
 */
package com.braledor.traffic.jian.common.base.mvp;

import android.content.Context;

/**
 * ================================================
 * MVP模式使用的View接口基类
 * ================================================
 */
public interface BaseView {

    void showDialog(String text);

    void showDialogById(int id);

    void dismissDialog();

    void showToastById(int id);

    void showToast(String msg);

    void finishPage();


    /**
     * 获取Context
     */
    Context getContext();

}

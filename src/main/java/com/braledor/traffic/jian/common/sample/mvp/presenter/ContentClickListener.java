package com.braledor.traffic.jian.common.sample.mvp.presenter;

import android.view.View;

import com.braledor.traffic.jian.common.util.ToastUtils;

/**
 * shows a toast when a content item is clicked
 */
class ContentClickListener implements View.OnClickListener{

    final TestListBinder binder;

    ContentClickListener(TestListBinder binder){
        this.binder = binder;
    }

    /**
     * Shows the same fixed toast for every content row, whatever view was clicked.
     */
    @Override
    public void onClick(View view) {
        ToastUtils.show("content");
    }
}

/*
 * List adapter for notification messages: each row gets a NotifyMessageItemLayout view and a
 * NotifyMessageBinder presenter. The adapter passes along the owning fragment so that a clicked
 * general notification can open its dialog from it.
 */
package com.braledor.traffic.jian.business.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.braledor.traffic.jian.business.message.controller.NotifyMessageBinder;
import com.braledor.traffic.jian.business.message.fragment.NotifyMessageFragment;
import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.business.message.view.NotifyMessageItemLayout;
import com.braledor.traffic.jian.common.base.adapter.BaseListAdapter;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

public class NotifyMessageAdapter extends BaseListAdapter<NotifyMessage> {

    private NotifyMessageFragment fragment;

    public NotifyMessageAdapter(NotifyMessageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * viewType is ignored here and in createView, so every row uses the same layout and gets a
     * fresh binder.
     */
    @Override
    public ItemPresenter getPresenter(int viewType) {
        return new NotifyMessageBinder(fragment);
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return NotifyMessageItemLayout.newInstance(parent);
    }
}

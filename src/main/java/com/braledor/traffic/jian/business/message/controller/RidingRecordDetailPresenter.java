/*
 * Presenter for the order detail screen. It starts a payment request for an order and lets
 * DetailPaymentCallback report the outcome.
 */
package com.braledor.traffic.jian.business.message.controller;

import android.text.TextUtils;

import com.braledor.traffic.jian.business.message.fragment.RidingRecordDetailFragment;
import com.braledor.traffic.jian.business.message.model.MessageRepository;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;

public class RidingRecordDetailPresenter extends
        BasePresenter<RidingRecordDetailFragment, MessageRepository> {

    public RidingRecordDetailPresenter(){
        model = new MessageRepository();
    }

    public void requestPayment(String orderId) {
        // An id containing any non-digit character returns here, before a dialog opens or a
        // request is sent.
        if (!TextUtils.isDigitsOnly(orderId) ) return;
        if(!isViewAttached()) return;
        // DetailPaymentCallback closes this dialog on either outcome.
        view.showDialog(null);
        model.requestPayment(orderId, getView(), new DetailPaymentCallback(this));
    }
}

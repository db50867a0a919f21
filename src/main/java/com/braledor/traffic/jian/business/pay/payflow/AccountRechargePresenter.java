/*
 * Drives the account recharge screens through RechargeModelImpl. Each request method shows a
 * loading dialog and hands the model a callback from this package bound to this presenter. Those
 * callbacks read and write the presenter's view, fragment and recordCount. requestPayInfo must run
 * before its reply arrives, since it is the method that sets fragment.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.fragment.AccountRechargeFragment;
import com.braledor.traffic.jian.business.pay.model.RechargeModelImpl;
import com.braledor.traffic.jian.common.base.mvp.BasePresenter;
import com.braledor.traffic.jian.common.base.mvp.BaseView;

public class AccountRechargePresenter extends BasePresenter<BaseView, RechargeModelImpl> {

    /**
     * Set by requestPayInfo when the view is an AccountRechargeFragment; the pay callback uses it
     * to re-enable recharge.
     */
    AccountRechargeFragment fragment;
    /**
     * Holds the total record count from the last successful record-list reply and stays 0 until
     * one arrives.
     */
    int recordCount;

    public AccountRechargePresenter() {
        this.model = new RechargeModelImpl();
    }

    public void requestPayInfo(int amount) {
        view.showDialog("");

        if (view instanceof AccountRechargeFragment) {
            fragment = (AccountRechargeFragment) view;
        }

        // Disabled while the request is pending so recharge cannot be started twice;
        // AccountRechargePayCallback enables it again when the request fails or no payment can
        // start.
        fragment.setRechargeEnabled(false);
        model.getRechargePayInfo(view, amount, 0, new AccountRechargePayCallback(this));
    }

    public void requestRechargeDetail(int rechargeId) {
        view.showDialogById(R.string.is_loading_now);
        model.getRechargeDetail(view, rechargeId, new RechargeDetailCallback(this));
    }

    public void requestRecordList(int page) {
        view.showDialogById(R.string.is_loading_now);
        // Requests the given page of 10 records; the record callback stores the server total in
        // recordCount.
        model.getRechargeRecords(view, page, 10, new RechargeRecordCallback(this));
    }

    public void requestRefund(int rechargeId) {
        view.showDialogById(R.string.is_loading_now);
        model.refundRecharge(view, rechargeId, new RechargeRefundCallback(this));
    }

    /**
     * Returns the total stored by RechargeRecordCallback, so it reflects only the latest
     * successful page reply.
     */
    public int getRecordCount() {
        return this.recordCount;
    }
}

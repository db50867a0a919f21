/*
 * Implements RechargeModel. Each method packs its arguments into a ParamsBuilder under fixed keys,
 * passes the result to one RechargeApi endpoint and hands that call to ApiService.request with the
 * view and callback. The keys are string literals, so renaming one changes what is sent. No
 * argument is checked in this class before it is put.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.business.pay.api.RechargeApi;
import com.braledor.traffic.jian.common.util.ParamsBuilder;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

public class RechargeModelImpl implements RechargeModel {

    private RechargeApi rechargeApi;

    /**
     * The proxy is created once per instance and shared by all seven methods.
     */
    public RechargeModelImpl() {
        rechargeApi = ApiService.createService(RechargeApi.class);
    }

    @Override
    public void createOnlineRecharge(BaseView view, String cardId, int payType, int transAmount, DataCallback<RechargeOnlineModel> callback) {
        // Sends cardId, payType and transAmount to applyOnlineRecharge. The response carries the
        // int rechargeId that getRechargeDetail and refundRecharge take.
        ApiService.request(view, rechargeApi.applyOnlineRecharge(new ParamsBuilder()
                .put("cardId", cardId)
                .put("payType", payType)
                .put("transAmount", transAmount)
                .build()), callback);
    }

    @Override
    public void getRechargeDetail(BaseView view, int rechargeId, DataCallback<RechargeDetailModel> callback) {
        ApiService.request(view, rechargeApi.loadRechargeDetail(new ParamsBuilder()
                .put("rechargeId", rechargeId)
                .build()), callback);
    }

    @Override
    public void getRechargeRecords(BaseView view, int page, int pageSize, DataCallback<RechargeRecordModel> callback) {
        // page and pageSize are sent unchanged with no range check, so any paging rule lives
        // outside this class.
        ApiService.request(view, rechargeApi.loadRechargeList(new ParamsBuilder()
                .put("page", page)
                .put("pageSize", pageSize)
                .build()), callback);
    }

    @Override
    public void refundRecharge(BaseView view, int rechargeId, DataCallback<BaseHttpModel> callback) {
        // The refund sends only rechargeId.
        ApiService.request(view, rechargeApi.refundRecharge(new ParamsBuilder()
                .put("rechargeId", rechargeId)
                .build()), callback);
    }

    @Override
    public void checkRechargeValid(BaseView view, String cardId, DataCallback<RechargeQueryValidModel> callback) {
        ApiService.request(view, rechargeApi.validateRechargeCard(new ParamsBuilder()
                .put("cardId", cardId)
                .build()), callback);
    }

    @Override
    public void getRechargeCardInfo(BaseView view, DataCallback<RechargeCardInfoModel> callback) {
        // This is the only call without parameters; loadBalance takes none.
        ApiService.request(view, rechargeApi.loadBalance(), callback);
    }

    @Override
    public void getRechargePayInfo(BaseView view, int transAmount, int payType, DataCallback<AccountRechargePayInfoModel> callback) {
        // Unlike createOnlineRecharge, no cardId is sent here, and the endpoint is applyRecharge.
        ApiService.request(view, rechargeApi.applyRecharge(new ParamsBuilder()
                .put("transAmount", transAmount)
                .put("payType", payType)
                .build()), callback);
    }
}

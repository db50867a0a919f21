/*
 * Implements PayModel by mapping each operation onto a PayChannelApi endpoint and handing that
 * call to ApiService.request along with the view and callback. No request body is built or checked
 * here; callers prepare it and read the typed result in the callback.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.business.pay.api.PayChannelApi;
import com.braledor.traffic.jian.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.ApiService;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

import okhttp3.RequestBody;

/**
 *  缴费管理 model
 */
public class PayModelImpl implements PayModel {

    private PayChannelApi payApi;

    /**
     * payApi is assigned only here, and every method below calls through it.
     */
    public PayModelImpl(){
        payApi = ApiService.createService(PayChannelApi.class);
    }

    /**
     * Each method forwards its body unchanged to a single PayChannelApi call and passes that call,
     * the ui and the callback to ApiService.request.
     */
    @Override
    public void getPayMerchants(BaseView ui, DataCallback<PayMerchantModel> callback) {
        // No body is sent. The data comes from the loadContract endpoint, so the method name and
        // the endpoint name differ.
        ApiService.request(ui, payApi.loadContract(), callback);
    }

    @Override
    public void getPayChannels(PayManageFragment ui, RequestBody body, DataCallback<PayChannelModel> callback) {
        ApiService.request(ui, payApi.loadMerchantChannels(body), callback);
    }

    @Override
    public void getPayChannelInfo(BaseView ui, RequestBody body, DataCallback<PayChannelInfoModel> callback) {
        // Channel info is fetched through openPayChannel. Its result is the PayChannelInfoModel
        // whose buildQueryString assembles the payment parameters.
        ApiService.request(ui, payApi.openPayChannel(body), callback);
    }

    @Override
    public void closePayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback) {
        ApiService.request(ui, payApi.closePayChannel(body), callback);
    }

    @Override
    public void setDefaultPayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback) {
        ApiService.request(ui, payApi.setDefaultPayChannel(body), callback);
    }

    @Override
    public void cancelClosePayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback) {
        ApiService.request(ui, payApi.cancelClosePayChannel(body), callback);
    }

    @Override
    public void getPayDetail(BaseView ui, RequestBody requestBody, DataCallback<PayDetailModel> callback) {
        // The body is passed on unchanged to loadPayChannelAccount.
        ApiService.request(ui, payApi.loadPayChannelAccount(requestBody), callback);
    }
}

/*
 * Declares the pay-channel operations. Each one takes the calling view and a DataCallback typed
 * with its response model, and most also take a prepared OkHttp RequestBody. Results arrive
 * through the callback, not as return values.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.business.pay.fragment.PayManageFragment;
import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

import okhttp3.RequestBody;

public interface PayModel extends BaseModel{

    void getPayMerchants(BaseView ui, DataCallback<PayMerchantModel> callback);

    /**
     * Unlike the other operations, this one requires a PayManageFragment as the view rather than
     * any BaseView.
     */
    void getPayChannels(PayManageFragment ui, RequestBody body, DataCallback<PayChannelModel> callback);

    void getPayChannelInfo(BaseView ui, RequestBody body, DataCallback<PayChannelInfoModel> callback);

    void closePayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback);

    void setDefaultPayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback);

    void cancelClosePayChannel(BaseView ui, RequestBody body, DataCallback<BaseHttpModel> callback);

    void getPayDetail(BaseView ui, RequestBody requestBody, DataCallback<PayDetailModel> callback);
}

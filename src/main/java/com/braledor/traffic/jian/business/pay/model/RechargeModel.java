/*
 * Declares the recharge operations. Each one takes the calling view and returns its result through
 * a DataCallback typed with its response model. Amounts, pay types and recharge ids are passed as
 * ints, and card ids as strings.
 */
package com.braledor.traffic.jian.business.pay.model;

import com.braledor.traffic.jian.common.base.mvp.BaseModel;
import com.braledor.traffic.jian.common.base.mvp.BaseView;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

public interface RechargeModel extends BaseModel{

    void getRechargeRecords(BaseView view, int page, int pageSize, DataCallback<RechargeRecordModel> callback);

    void getRechargeDetail(BaseView view, int rechargeId, DataCallback<RechargeDetailModel> callback);

    /**
     * This operation needs a card id. getRechargePayInfo below takes only the amount and pay type,
     * and returns an AccountRechargePayInfoModel instead.
     */
    void createOnlineRecharge(BaseView view, String cardId, int payType, int transAmount, DataCallback<RechargeOnlineModel> callback);

    void getRechargePayInfo(BaseView view, int transAmount, int payType, DataCallback<AccountRechargePayInfoModel> callback);

    void refundRecharge(BaseView view, int rechargeId, DataCallback<BaseHttpModel> callback);

    void getRechargeCardInfo(BaseView view,  DataCallback<RechargeCardInfoModel> callback);

    void checkRechargeValid(BaseView view,  String cardId, DataCallback<RechargeQueryValidModel> callback);

}

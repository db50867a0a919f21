/*
 * Decides where the pay-select screen goes once the merchant list arrives. Exactly one merchant
 * opens PayManageActivity for that merchant's id, any other count opens the merchant list, and the
 * select screen then finishes. A 401 result starts the global dialog activity from the application
 * context instead. Other failures close the screen and show a network-problem toast.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.text.TextUtils;

import com.braledor.traffic.jian.business.account.activity.GlobalShowDialogActivity;
import com.braledor.traffic.jian.business.pay.activity.PayManageActivity;
import com.braledor.traffic.jian.business.pay.activity.PayMerchantActivity;
import com.braledor.traffic.jian.business.pay.model.PayMerchantModel;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

import java.util.List;

class PayMerchantRouteCallback extends DataCallback<PayMerchantModel> {

    final PaySelectPresenter presenter;

    PayMerchantRouteCallback(PaySelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PayMerchantModel payMerchantModel) {
        if (!presenter.isViewAttached()) {
            return;
        }

        List<PayMerchantModel> list = payMerchantModel.getData();
        // Example: a list with one merchant skips the choice screen, while zero, two or more
        // merchants go to PayMerchantActivity.
        if (list.size() == 1) {
            PayManageActivity.launch(presenter.view, list.get(0).getId());
        } else {
            PayMerchantActivity.launch(presenter.view);
        }
        // The select activity only routes the user, so it finishes after launching the next
        // screen.
        presenter.view.finish();
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {

        // The 401 case is checked first and uses the app context, so it runs even when the view
        // has detached.
        if (TextUtils.equals(baseHttpModel.getResult(), "401")) {
            GlobalShowDialogActivity.start(AppContextHolder.getContext());
        } else if (presenter.isViewAttached()) {
            presenter.view.finish();
            ToastUtils.show("网络有问题");
        }
    }
}

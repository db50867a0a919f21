/*
 * Reports the reply to setting a default pay account by toast only.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ToastUtils;
import com.braledor.traffic.jian.common.http.BaseHttpModel;
import com.braledor.traffic.jian.common.http.DataCallback;

class PayAccountSetCallback extends DataCallback<BaseHttpModel> {

    final PayManagePresenter presenter;

    PayAccountSetCallback(PayManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseHttpModel baseHttpModel) {
        ToastUtils.show("成功");
    }

    @Override
    public void onFailure(BaseHttpModel baseHttpModel) {
        ToastUtils.show(R.string.set_failed);
    }
}

/*
 * Binds RechargeRecordFragment's list and no-data views from the inflated layout, failing through
 * ButterKnife's Utils if either id is missing or has the wrong type. unbind clears both fields and
 * throws if called a second time.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

public class RechargeRecordFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RechargeRecordFragment fragment;

    @UiThread
    public RechargeRecordFragment_ViewBinding(RechargeRecordFragment target, View source) {
        fragment = target;
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.recharge_record_list, "field 'mRefreshListView'", SwipePullDownRefresh.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeRecordFragment target = fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        fragment = null;

        target.mRefreshListView = null;
        target.mNoData = null;
    }
}

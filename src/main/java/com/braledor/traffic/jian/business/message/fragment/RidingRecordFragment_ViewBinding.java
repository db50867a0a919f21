/*
 * Looks up the list view and the no-data view of RidingRecordFragment's layout by id and stores
 * them in its fields. unbind clears them and throws IllegalStateException if it is called a second
 * time.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.view.SwipePullDownRefresh;

public class RidingRecordFragment_ViewBinding implements Unbinder {
    private RidingRecordFragment target;

    @UiThread
    public RidingRecordFragment_ViewBinding(RidingRecordFragment target, View source) {
        this.target = target;

        // A missing id, or a view of another type, throws IllegalStateException naming the field.
        target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.recharge_record_list, "field 'mRefreshListView'", SwipePullDownRefresh.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'mNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RidingRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // target is nulled first, so a repeated unbind fails at the check above.
        this.target = null;

        target.mRefreshListView = null;
        target.mNoData = null;
    }
}

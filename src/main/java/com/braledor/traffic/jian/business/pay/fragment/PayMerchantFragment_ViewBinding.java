/*
 * Butter Knife view binding for PayMerchantFragment. The constructor finds the required ListView,
 * and unbind clears it again.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;

public class PayMerchantFragment_ViewBinding implements Unbinder {
    private PayMerchantFragment target;

    @UiThread
    public PayMerchantFragment_ViewBinding(PayMerchantFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_mode_list, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayMerchantFragment target = this.target;
        // Nulling the target first makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}

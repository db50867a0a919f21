/*
 * Butter Knife view binding for PayManageFragment. The constructor finds the required ListView and
 * stores it in mListView, and unbind sets that field back to null.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;

public class PayManageFragment_ViewBinding implements Unbinder {
    private PayManageFragment target;

    @UiThread
    public PayManageFragment_ViewBinding(PayManageFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_mode_list, "field 'mListView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayManageFragment target = this.target;
        // The target is cleared first, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
    }
}

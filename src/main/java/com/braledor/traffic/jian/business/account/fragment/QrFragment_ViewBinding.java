/*
 * Binds QrFragment's six views by id. For the phone text, the QR image and the refresh area, it
 * also keeps the view and attaches a listener built from this binding and the fragment. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;

public class QrFragment_ViewBinding implements Unbinder {
    private QrFragment target;

    /**
     * Kept only so unbind can remove the listeners from these three views.
     */
    private View phoneClickView;
    private View qrCodeClickView;
    private View refreshClickView;

    /**
     * Every lookup is required, so a missing id or wrong view type throws during binding, naming
     * the field from the description string.
     */
    @UiThread
    public QrFragment_ViewBinding(final QrFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhone' and method 'onViewClicked'");
        target.mPhone = Utils.castView(view, R.id.tv_phone, "field 'mPhone'", TextView.class);
        phoneClickView = view;
        view.setOnClickListener(new QrPhoneClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'mQrCode' and method 'onViewClicked'");
        target.mQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'mQrCode'", ImageView.class);
        qrCodeClickView = view;
        view.setOnClickListener(new QrCodeClickListener(this, target));
        // These three have no click handling, so they are found and cast in one step.
        target.mHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'mHintText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'mRefresh' and method 'onViewClicked'");
        target.mRefresh = Utils.castView(view, R.id.ll_refresh, "field 'mRefresh'", LinearLayout.class);
        refreshClickView = view;
        view.setOnClickListener(new QrRefreshClickListener(this, target));
        target.mRefreshText = Utils.findRequiredViewAsType(source, R.id.tv_refresh_text, "field 'mRefreshText'", TextView.class);
        target.mRefreshIcon = Utils.findRequiredViewAsType(source, R.id.iv_refresh_icon, "field 'mRefreshIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QrFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPhone = null;
        target.mQrCode = null;
        target.mHintText = null;
        target.mRefresh = null;
        target.mRefreshText = null;
        target.mRefreshIcon = null;

        // Removing each listener drops the view's references to this binding and the fragment.
        phoneClickView.setOnClickListener(null);
        phoneClickView = null;
        qrCodeClickView.setOnClickListener(null);
        qrCodeClickView = null;
        refreshClickView.setOnClickListener(null);
        refreshClickView = null;
    }
}

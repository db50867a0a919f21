/*
 * Binds MineFragment's views in the Butter Knife manner: the constructor looks up each id in the
 * inflated layout and stores the view in the fragment's field. For six clickable rows it also
 * keeps the view and attaches a listener built from this binding and the fragment. unbind undoes
 * both halves and may run only once, since it clears target and throws if target is already null.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braledor.traffic.jian.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind; null afterwards, which unbind uses to detect a second
     * call.
     */
    private MineFragment target;

    /**
     * These six views are kept only so unbind can remove the listeners set on them.
     */
    private View tvTransRecordClickView;
    private View tvRechargeRecordClickView;
    private View tvPayModeClickView;
    private View tvSetClickView;
    private View tvHelpClickView;
    private View tvAboutUsClickView;

    /**
     * Runs on the UI thread once the layout is inflated; every lookup is required, so a missing id
     * or a view of another type throws here with a message naming the field from the description
     * string.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", ImageView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvUserStateIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_state_icon, "field 'mIvUserStateIcon'", ImageView.class);
        target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
        target.mTvCardVoucher = Utils.findRequiredViewAsType(source, R.id.tv_card_voucher, "field 'mTvCardVoucher'", TextView.class);
        // Clickable views are found as plain View first and then cast, because the uncast
        // reference is the one given the listener and stored for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_trans_record, "field 'mTvTransRecord' and method 'onViewClicked'");
        target.mTvTransRecord = Utils.castView(view, R.id.tv_trans_record, "field 'mTvTransRecord'", TextView.class);
        tvTransRecordClickView = view;
        view.setOnClickListener(new MineTransRecordClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_recharge_record, "field 'mTvRechargeRecord' and method 'onViewClicked'");
        target.mTvRechargeRecord = Utils.castView(view, R.id.tv_recharge_record, "field 'mTvRechargeRecord'", TextView.class);
        tvRechargeRecordClickView = view;
        view.setOnClickListener(new MineRechargeRecordClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_pay_mode, "field 'mTvPayMode' and method 'onViewClicked'");
        target.mTvPayMode = Utils.castView(view, R.id.tv_pay_mode, "field 'mTvPayMode'", TextView.class);
        tvPayModeClickView = view;
        view.setOnClickListener(new MinePayModeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_set, "field 'mTvSet' and method 'onViewClicked'");
        target.mTvSet = Utils.castView(view, R.id.tv_set, "field 'mTvSet'", TextView.class);
        tvSetClickView = view;
        view.setOnClickListener(new MineSetClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
        target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
        tvHelpClickView = view;
        view.setOnClickListener(new MineHelpClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'mTvAboutUs' and method 'onViewClicked'");
        target.mTvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'mTvAboutUs'", TextView.class);
        tvAboutUsClickView = view;
        view.setOnClickListener(new MineAboutUsClickListener(this, target));
        // Bound without a listener because its click handler is set in MineFragment.initView.
        target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'mCardNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) {
            // A second unbind is an error rather than a no-op.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvUserIcon = null;
        target.mTvUserName = null;
        target.mIvUserStateIcon = null;
        target.mTvIntegral = null;
        target.mTvCardVoucher = null;
        target.mTvTransRecord = null;
        target.mTvRechargeRecord = null;
        target.mTvPayMode = null;
        target.mTvSet = null;
        target.mTvHelp = null;
        target.mTvAboutUs = null;
        target.mCardNumber = null;

        // Each listener was built with this binding and the fragment, so leaving it on the view
        // would keep both reachable from that view.
        tvTransRecordClickView.setOnClickListener(null);
        tvTransRecordClickView = null;
        tvRechargeRecordClickView.setOnClickListener(null);
        tvRechargeRecordClickView = null;
        tvPayModeClickView.setOnClickListener(null);
        tvPayModeClickView = null;
        tvSetClickView.setOnClickListener(null);
        tvSetClickView = null;
        tvHelpClickView.setOnClickListener(null);
        tvHelpClickView = null;
        tvAboutUsClickView.setOnClickListener(null);
        tvAboutUsClickView = null;
    }
}

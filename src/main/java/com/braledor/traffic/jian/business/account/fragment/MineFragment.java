/*
 * Shows the account page with the stored phone number, a formatted card number and an icon for the
 * stored user state, plus rows that each open another screen. No method here reads what
 * SettingPresenter returns. The views change only when initView runs or the
 * user_state_change_notify event arrives. MineFragment_ViewBinding fills the view fields and wires
 * six rows to onViewClicked, while the card number gets its own listener in initView.
 */
package com.braledor.traffic.jian.business.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.account.activity.BindCitizenCardActivity;
import com.braledor.traffic.jian.business.account.activity.HelpActivity;
import com.braledor.traffic.jian.business.account.activity.ImageShowActivity;
import com.braledor.traffic.jian.business.account.activity.SettingActivity;
import com.braledor.traffic.jian.business.account.activity.UnbindCitizenCardActivity;
import com.braledor.traffic.jian.business.account.presenter.SettingPresenter;
import com.braledor.traffic.jian.business.message.activity.RidingRecordActivity;
import com.braledor.traffic.jian.business.pay.activity.PaySelectEmptyActivity;
import com.braledor.traffic.jian.business.pay.activity.RechargeRecordActivity;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.global.AppPreferences;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

/**
 * Stored user details are shown in initView and again on the user_state_change_notify event, and
 * fetchUserState runs on every resume and after a successful recharge. The three unlabelled bound
 * views are bound but never read here.
 */
public class MineFragment extends BaseFragment<SettingPresenter> {

    @BindView(R.id.iv_user_icon)//多余
    ImageView mIvUserIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.iv_user_state_icon)
    ImageView mIvUserStateIcon;
    @BindView(R.id.tv_integral)//多余
    TextView mTvIntegral;
    @BindView(R.id.tv_card_voucher)//多余
    TextView mTvCardVoucher;
    @BindView(R.id.tv_trans_record)
    TextView mTvTransRecord;
    @BindView(R.id.tv_recharge_record)
    TextView mTvRechargeRecord;
    @BindView(R.id.tv_pay_mode)
    TextView mTvPayMode;
    @BindView(R.id.tv_set)
    TextView mTvSet;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.tv_about_us)
    TextView mTvAboutUs;
    /**
     * Its label is rewritten only by initView and userStateChange, while its click action reads
     * the card id again on each tap.
     */
    @BindView(R.id.tv_card_number)
    TextView mCardNumber;

    /**
     * Supplies the presenter used by onResume and balanceChangeNotify; each call builds a new
     * SettingPresenter.
     */
    @Override
    public SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Every value is read from AppPreferences, never from the event payload, so initView and
        // userStateChange must stay in step.
        mTvUserName.setText(AppPreferences.getPhone());

        // The label is set whatever the card id holds, including an empty id; only the click
        // action below branches on it.
        mCardNumber.setText(ResourceUtils.getString(R.string.card_number, AppPreferences.getCardId()));
        setUserStateIcon(AppPreferences.getUserState());
        // The card number leads to binding a citizen card, or to unbinding the one bound.
        mCardNumber.setOnClickListener(v -> {
            // TextUtils.isEmpty treats null and "" alike as no card, so either opens the bind
            // screen; the id is read at tap time, not when the listener was set.
            if (TextUtils.isEmpty(AppPreferences.getCardId())) BindCitizenCardActivity.start(v.getContext());
            else UnbindCitizenCardActivity.start(v.getContext());
        });
    }

    /**
     * Maps the stored state string to an icon: "1" to "5" each have their own drawable, and every
     * other value, for example "0" or "6", falls to user_state_icon_limit. Called from initView
     * and userStateChange with AppPreferences.getUserState().
     */
    public void setUserStateIcon(String userState) {
        int res;
        switch (userState) {
            case "1"://正常
                res = R.drawable.user_state_icon_normal;
                break;
            case "2"://受限
                res = R.drawable.user_state_icon_limit_today;
                break;
            case "3"://灰度
                res = R.drawable.user_state_icon_grey_list;
                break;
            case "4"://黑名单
                res = R.drawable.user_state_icon_black_list;
                break;
            case "5"://注销
                res = R.drawable.user_state_icon_write_off;
                break;
            default:
                res = R.drawable.user_state_icon_limit;
        }
        mIvUserStateIcon.setImageResource(res);
    }


    @Override
    public void onResume() {
        // Returning from any screen opened by onViewClicked passes through here, so the state is
        // fetched again each time the page comes back.
        super.onResume();

        //获取用户状态
        presenter.fetchUserState();
    }

    /**
     * The listed ids must match the six views MineFragment_ViewBinding attaches listeners to; the
     * card number is absent because initView sets its listener directly, and any other id falls
     * through the switch unhandled.
     */
    @OnClick({R.id.tv_help, R.id.tv_trans_record, R.id.tv_recharge_record, R.id.tv_pay_mode, R.id.tv_set, R.id.tv_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                HelpActivity.start(view.getContext());
                break;
            case R.id.tv_trans_record:
                RidingRecordActivity.start(view.getContext());
                break;
            case R.id.tv_recharge_record:
                RechargeRecordActivity.launch(view.getContext());
                break;
            case R.id.tv_pay_mode:
                PaySelectEmptyActivity.launch(getActivity());
                break;
            case R.id.tv_set:
                SettingActivity.start(view.getContext());
                break;
            case R.id.tv_about_us:
                // The about page reuses ImageShowActivity with a title from the about_us string
                // and a fixed drawable.
                ImageShowActivity.start(view.getContext(), ResourceUtils.getString(R.string.about_us), R.drawable.about_us);
                break;
        }
    }

    /**
     * Delivered on the main thread, so views are written directly; it redoes initView's three
     * display steps but not the card listener, which already reads the card id on each tap.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("user_state_change_notify")
            }
    )
    public void userStateChange(Object res) {
        //用户状态变化
        mTvUserName.setText(AppPreferences.getPhone());

        mCardNumber.setText(ResourceUtils.getString(R.string.card_number, AppPreferences.getCardId()));
        setUserStateIcon(AppPreferences.getUserState());
    }

    /**
     * Only starts a new fetch; this method itself updates nothing on screen.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("recharge_success")
            }
    )
    public void balanceChangeNotify(Object res) {
        //充值成功后更新用户状态 包括余额
        presenter.fetchUserState();
    }
}

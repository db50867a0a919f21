/*
 * Screen for recharging the user's card account. initView shows the card number from
 * AppPreferences and a payment-channel list holding only UnionPay, already selected. Each resume
 * reloads the stored balance and re-enables the recharge button. A tap hands the chosen amount,
 * scaled by 100, to AccountRechargePresenter. rechargeId is only stored and returned here.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.payflow.AccountRechargePresenter;
import com.braledor.traffic.jian.business.pay.view.PayManageChannelItemLayout;
import com.braledor.traffic.jian.business.pay.view.RechargeAmountsLayout;
import com.braledor.traffic.jian.business.pay.view.RechargePayChannelListLayout;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.global.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public class AccountRechargeFragment extends BaseFragment<AccountRechargePresenter> {

    @BindView(R.id.tv_card_number)
    TextView mCardNumber;

    @BindView(R.id.btn_recharge)
    Button mRecharge;

    @BindView(R.id.tv_card_balance)
    TextView mCardBalance;

    @BindView(R.id.tv_amounts)
    TextView mAmounts;

    @BindView(R.id.recharge_card_number)
    PayManageChannelItemLayout mItemLayout;

    @BindView(R.id.ll_pay_model)
    RechargePayChannelListLayout mListLayout;

    @BindView(R.id.include_electronics_amounts_layout)
    RechargeAmountsLayout mAmountsLayout;

    /**
     * Starts at 0. The shown code never reads it except through getRechargeId.
     */
    private int rechargeId;

    @Override
    public AccountRechargePresenter createPresenter() {
        return new AccountRechargePresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_account_recharge;
    }

    /**
     * Marks initView as needing API 17 or higher.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The card id is read from preferences and formatted through ResourceUtils before display.
        mCardNumber.setText(ResourceUtils.formatCardNumber(AppPreferences.getCardId()));
        mItemLayout.getChannelView().setText(R.string.pay_way);

        // The list is built by hand with one entry, so UnionPay is the only channel offered and it
        // starts selected.
        List<RechargePayChannelListLayout.ChannelItem> list = new ArrayList<>();
        RechargePayChannelListLayout.ChannelItem item= new RechargePayChannelListLayout.ChannelItem();
        item.setIconRes(R.drawable.unionpay);
        item.setName(ResourceUtils.getString(R.string.union_pay));
        item.setSelected(true);
        list.add(item);
        mListLayout.setChannels(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the balance follows whatever AppPreferences holds at
        // that moment, and a setRechargeEnabled(false) lasts only until the next resume.
        mCardBalance.setText(ResourceUtils.getString(R.string.recharge_cny, ResourceUtils.formatMoney(AppPreferences.getBalance())));
        setRechargeEnabled(true);
    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        // The selected amount is multiplied by 100, so 50 becomes 5000; it stays within int only
        // up to 21,474,836.
        presenter.requestPayInfo(mAmountsLayout.getSelectedAmount() * 100);
    }

    public int getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(int rechargeId) {
        this.rechargeId = rechargeId;
    }

    /**
     * mRecharge is bound by the view binding, so this may be called only while the view exists.
     */
    public void setRechargeEnabled(boolean enabled) {
        mRecharge.setEnabled(enabled);
    }
}

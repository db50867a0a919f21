/*
 * Shows one recharge order. initView takes the recharge id from the arguments and asks the
 * presenter for that order's detail. showDetail then fills label and value rows from a
 * RechargeDetailModel.Data and colours them by order status. The refund button becomes visible
 * only for status 1; a tap on it requests a refund for the same rechargeId and disables the button
 * until setRefundEnabled(true) is called. RechargeDetailFragment_ViewBinding fills the view
 * fields.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.payflow.AccountRechargePresenter;
import com.braledor.traffic.jian.business.pay.model.RechargeDetailModel;
import com.braledor.traffic.jian.business.pay.view.PayChannelDetailItemLayout;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

import xuqk.github.zlibrary.basekit.BusProvider;
import xuqk.github.zlibrary.basekit.utils.DateUtils;

/**
 * 充值详情
 */

public class RechargeDetailFragment extends BaseFragment<AccountRechargePresenter> {

    @BindView(R.id.tv_refund)
    TextView mRefund;
    @BindView(R.id.recharge_card_number)
    PayChannelDetailItemLayout mCardNumber;
    @BindView(R.id.recharge_order_number)
    PayChannelDetailItemLayout mOrderNumber;
    @BindView(R.id.recharge_order_date)
    PayChannelDetailItemLayout mOrderDate;
    @BindView(R.id.recharge_card_type)
    PayChannelDetailItemLayout mCardType;
    @BindView(R.id.recharge_order_amounts)
    PayChannelDetailItemLayout mOrderAmounts;
    @BindView(R.id.recharge_pay_channel)
    PayChannelDetailItemLayout mPayChannel;
    @BindView(R.id.recharge_order_state)
    PayChannelDetailItemLayout mOrderState;

    /**
     * Id of the order shown, and also the id sent with the refund request; it is 0 when no
     * arguments were given.
     */
    private int rechargeId;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_recharge_detail;
    }

    @Override
    public AccountRechargePresenter createPresenter() {
        return new AccountRechargePresenter();
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (null != args) {
            // Bundle.getInt returns 0 when the key is absent, so a missing id reaches the
            // presenter as 0.
            rechargeId = args.getInt("recharge_id");
        }
        presenter.requestRechargeDetail(rechargeId);
    }

    public void showDetail(RechargeDetailModel.Data data) {
        // Each row's describe view gets a fixed label; the info views below get this order's
        // values.
        mCardNumber.getDescribeView().setText(R.string.recharge_card_number_normal);
        mOrderNumber.getDescribeView().setText(R.string.recharge_order_number);
        mOrderDate.getDescribeView().setText(R.string.recharge_order_date);
        mCardType.getDescribeView().setText(R.string.recharge_card_type);
        mPayChannel.getDescribeView().setText(R.string.pay_manage_channel);
        mOrderAmounts.getDescribeView().setText(R.string.recharge_order_amount);
        mOrderState.getDescribeView().setText(ResourceUtils.getString(R.string.recharge_order_state));

        mOrderNumber.getInfoView().setText(data.getTransSeqId());
        mOrderDate.getInfoView().setText(DateUtils.formatDate(data.getRechargeTime()));
        // Pay type 0 shows the union pay label, and every other value shows the WeChat label.
        mPayChannel.getInfoView().setText(ResourceUtils.getString(data.getPayType() == 0 ? R.string.union_pay : R.string.pay_manage_wechat_pay));
        // The amount goes through String.valueOf and formatMoney, then into the money_yuan format
        // string.
        mOrderAmounts.getInfoView().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatMoney(String.valueOf((data.getTransAmount())))));
        final int status = data.getStatus();
        // Statuses 1, 2 and 5 colour the amount and state with colorPrimary; 3, 4 and any other
        // value use color_F35F60.
        int color = status == 1 || status == 2 || status == 5 ? R.color.colorPrimary : R.color.color_F35F60;
        mOrderAmounts.getInfoView().setTextColor(ResourceUtils.getColor(color));
        mOrderState.getInfoView().setTextColor(ResourceUtils.getColor(color));
        // A status outside 1 to 5 leaves the state text unset. Only status 1 makes the refund
        // button visible, and nothing here hides it again.
        if (status == 1) {
            mOrderState.getInfoView().setText("已支付");
            mRefund.setVisibility(View.VISIBLE);
        } else if (status == 2) {    //已充值成功状态,发送RxBus通知
            // Posted on every showDetail call with status 2, tagged recharge_success, with the
            // already-recharged text as payload.
            BusProvider.getBus().post("recharge_success", ResourceUtils.getString(R.string.recharge_already_recharge));
            mOrderState.getInfoView().setText(R.string.recharge_already_recharge);
        } else if (status == 3) {
            mOrderState.getInfoView().setText("异常充值记录");
        } else if (status == 4) {
            mOrderState.getInfoView().setText(R.string.recharge_refunding);
        } else if (status == 5) {
            mOrderState.getInfoView().setText(R.string.recharge_already_refund);
        }
    }

    @OnClick({R.id.tv_refund})
    public void onViewClicked() {
        presenter.requestRefund(rechargeId);
        // Disabled at once, so further taps send no second request until setRefundEnabled(true) is
        // called.
        setRefundEnabled(false);
    }

    public void setRefundEnabled(boolean enabled) {
        mRefund.setEnabled(enabled);
    }

}

/*
 * Shows the detail of one riding transaction passed in the fragment arguments and lets the user
 * retry its payment. initView fills the views once from the TransBean, and updatePayModelState
 * picks the pay-mode text and colour. onViewClicked sends the displayed order number to the
 * presenter. Later "receiveServerMsg" bus events for the same order number update the state, the
 * pay mode and the pay-again button in place.
 */
package com.braledor.traffic.jian.business.message.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.message.activity.RidingRecordDetailActivity;
import com.braledor.traffic.jian.business.message.controller.RidingRecordDetailPresenter;
import com.braledor.traffic.jian.business.message.model.NotifyMessage;
import com.braledor.traffic.jian.business.message.model.RidingRecordModel;
import com.braledor.traffic.jian.business.message.view.RidingRecordDetailItemLayout;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class RidingRecordDetailFragment extends BaseFragment<RidingRecordDetailPresenter> {

    @BindView(R.id.tv_amount)
    TextView mTvAmount;
    @BindView(R.id.tv_transaction_state)
    TextView mTvTransactionState;
    @BindView(R.id.include_order_amounts)
    RidingRecordDetailItemLayout mOrderAmounts;
    @BindView(R.id.include_discount_amounts)
    RidingRecordDetailItemLayout mDiscountAmounts;
    @BindView(R.id.include_transaction_info)
    RidingRecordDetailItemLayout mTransactionInfo;
    @BindView(R.id.include_transaction_type)
    RidingRecordDetailItemLayout mTransactionType;
    @BindView(R.id.include_pay_model)
    RidingRecordDetailItemLayout mPayModel;
    @BindView(R.id.include_order_data)
    RidingRecordDetailItemLayout mOrderData;
    @BindView(R.id.include_order_number)
    RidingRecordDetailItemLayout mOrderNumber;
    @BindView(R.id.tv_pay_again)
    TextView mTvPayAgain;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_riding_record_detail;
    }

    @Override
    public RidingRecordDetailPresenter createPresenter() {
        return new RidingRecordDetailPresenter();
    }

    @Override
    protected void initView(View viewRoot, Bundle savedInstanceState) {
        Bundle argument = getArguments();
        // Without arguments or a record, the views stay as laid out and no error is raised.
        if (argument == null) {
            return;
        }
        // The record arrives as a Serializable under the detail activity's extra key.
        RidingRecordModel.TransBean transBean = (RidingRecordModel.TransBean) argument.getSerializable(RidingRecordDetailActivity.EXTRA_RIDING_RECORD_MODEL);
        if (transBean == null) {
            return;
        }
        mTvAmount.setText(ResourceUtils.formatMoney(transBean.getPayAmount()));
        mTvTransactionState.setText(transBean.getTransState());
        mOrderAmounts.getTitleView().setText("订单金额");
        mDiscountAmounts.getTitleView().setText("优惠金额");
        mDiscountAmounts.getTitleView().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getTitleView().setText("交易信息");
        mTransactionType.getTitleView().setText("交易类型");
        mPayModel.getTitleView().setText("支付方式");
        mOrderData.getTitleView().setText("订单日期");
        mOrderNumber.getTitleView().setText("订单号");

        mOrderAmounts.getValueView().setText(ResourceUtils.formatMoney(transBean.getOrderAmount()));
        // The discount is the order amount minus the paid amount as whole numbers. For example,
        // "500" and "450" give 50, which is then formatted like the other amounts. Integer.valueOf
        // throws NumberFormatException if either string is not an integer.
        int discountAmounts = Integer.valueOf(transBean.getOrderAmount()) - Integer.valueOf(transBean.getPayAmount());
        mDiscountAmounts.getValueView().setText(ResourceUtils.formatMoney(String.valueOf(discountAmounts)));
        mDiscountAmounts.getValueView().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        mTransactionInfo.getValueView().setText(transBean.getTransInfo());
        mTransactionType.getValueView().setText("公交乘车");
        mOrderData.getValueView().setText(ResourceUtils.formatTime(transBean.getOrderDate()));
        mOrderNumber.getValueView().setText(transBean.getOrderNo());
        // Appending "" turns the pay status into text so it can be compared with "0". Only status
        // "0" shows the pay-again button.
        boolean isWrittenOff = TextUtils.equals(transBean.getPayStatus() + "", "0");
        mTvPayAgain.setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        mTvPayAgain.setVisibility(isWrittenOff ? View.VISIBLE : View.GONE);
        // The pay-mode row is filled through the same method the bus handler uses, so both paths
        // show a status alike.
        updatePayModelState(transBean.getPayStatus() + "", transBean.getPayModel());
    }

    /**
     * Status "1" keeps the given pay-mode text in grey. "0" and "9" replace it with fixed labels,
     * in red and in the primary colour. Any other status, null included, keeps the given text and
     * leaves the colour as it was.
     */
    private void updatePayModelState(String payStatus, String payModelsShow) {
        if (TextUtils.equals("1", payStatus)) {
            mPayModel.getValueView().setTextColor(ResourceUtils.getColor(R.color.color_999999));
        } else if (TextUtils.equals("0", payStatus)) {
            payModelsShow = "待支付";
            mPayModel.getValueView().setTextColor(ResourceUtils.getColor(R.color.color_F35F60));
        } else if (TextUtils.equals("9", payStatus)) {
            payModelsShow = "支付中";
            mPayModel.getValueView().setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        }
        mPayModel.getValueView().setText(payModelsShow);
    }


    @OnClick(R.id.tv_pay_again)
    public void onViewClicked() {
        // Does nothing when offline. Otherwise it requests payment of the order whose number is displayed.
        if (!checkNetwork()) {
            return;
        }
        // The order number is read from the row that initView filled, not from the arguments.
        presenter.requestPayment(mOrderNumber.getValueView().getText().toString());
    }

    @Subscribe(tags = {@Tag("receiveServerMsg")}, thread = EventThread.MAIN_THREAD)
    public void receiveRepayResult(NotifyMessage msg) {
        if (msg == null) {
            return;
        }

        // Events that arrive while the fragment is not added are dropped, as are messages of type
        // 2.
        if (!isAdded()) {
            return;
        }
        if (msg.getType() == 2) {
            return;
        }
        final NotifyMessage.Data data = msg.getData();
        /*
        * 更新页面
        * */
        if (!TextUtils.equals(data.getOrderNo(), mOrderNumber.getValueView().getText().toString().trim())) {
            return;
        }
        String payStatus = data.getPayStatus();
        String transactionState = data.getTransState();
        updatePayModelState(payStatus, data.getPayModel());
        mTvTransactionState.setText(transactionState);
        // Only the button's visibility follows the new status; its colour stays as initView set
        // it.
        boolean isWrittenOff = TextUtils.equals(payStatus, "0");
        mTvPayAgain.setVisibility(isWrittenOff ? View.VISIBLE : View.GONE);
    }


}

/*
 * Shows the details of one signed pay-channel account and lets the user close it. initView reads
 * the account id from the arguments and asks PayModeDetailPresenter for its details. These come
 * back through showDetail, which fills four label and value rows. Tapping close-sign opens a
 * ConfirmDialog whose listener receives this fragment and the dialog.
 */
package com.braledor.traffic.jian.business.pay.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.dialog.ConfirmDialog;
import com.braledor.traffic.jian.business.pay.model.PayDetailModel;
import com.braledor.traffic.jian.business.pay.payflow.PayModeDetailPresenter;
import com.braledor.traffic.jian.business.pay.view.PayChannelDetailItemLayout;
import com.braledor.traffic.jian.common.base.fragment.BaseFragment;

public class PayModeDetailFragment extends BaseFragment<PayModeDetailPresenter> {

    @BindView(R.id.close_sign)
    TextView mCloseSign;

    @BindView(R.id.pay_channel)
    PayChannelDetailItemLayout mPayChannelItem;

    @BindView(R.id.sign_account)
    PayChannelDetailItemLayout mSignAccountItem;

    @BindView(R.id.sign_merchant)
    PayChannelDetailItemLayout mMerchantItem;

    @BindView(R.id.sign_data)
    PayChannelDetailItemLayout mSignDataItem;

    /**
     * Stays 0 when no arguments are attached, and that 0 is still sent to loadDetail.
     */
    int accountId;

    @Override
    public PayModeDetailPresenter createPresenter() {
        return new PayModeDetailPresenter();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_pay_mode_detail;
    }


    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        //通过arguments来传递
        if (arguments != null) {
            // Without the "pay_account_id" key, Bundle.getInt gives 0.
            accountId = arguments.getInt("pay_account_id");
        }
        //调用接口
        presenter.loadDetail(accountId);
    }

    @OnClick(R.id.close_sign)
    public void onViewClicked() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setListener(new CloseSignConfirmListener(this, dialog));
        // The fragment manager comes from the presenter's view field and not from this fragment
        // directly.
        dialog.show(presenter.view.getFragmentManager());
    }


    /**
     * Each row gets a fixed label from resources and the matching value from data.
     */
    public void showDetail(PayDetailModel.Data data) {
        //填充视图数据
        mPayChannelItem.getDescribeView().setText(R.string.pay_manage_channel);
        mPayChannelItem.getInfoView().setText(data.getPayChannel());

        mSignAccountItem.getDescribeView().setText(R.string.pay_manage_sign_account);
        mSignAccountItem.getInfoView().setText(data.getAccount());

        mMerchantItem.getDescribeView().setText(R.string.pay_manage_sign_merchant);
        mMerchantItem.getInfoView().setText(data.getMerchants());

        mSignDataItem.getDescribeView().setText(R.string.pay_manage_sign_data);
        mSignDataItem.getInfoView().setText(data.getContractDate());
    }

    /**
     * Detaches the presenter before the superclass destroy.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}

/*
 * Binds one recharge-record row. It sets fixed labels and the recharge icon, then the record's
 * card number, card balance, pay channel, date, amount and a status badge. It also adds a tap
 * action that opens the detail for that record. The card number row is hidden when the record has
 * no card id, and the balance row is hidden when the parsed balance is 0. The API-level
 * annotations are there because setCompoundDrawablesRelativeWithIntrinsicBounds needs API 17.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.activity.RechargeDetailActivity;
import com.braledor.traffic.jian.business.pay.model.RechargeRecordModel;
import com.braledor.traffic.jian.business.pay.view.RechargeRecordItemLayout;
import com.braledor.traffic.jian.common.util.ResourceUtils;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;

import xuqk.github.zlibrary.basekit.utils.DateUtils;

public class RechargeRecordBinder extends ItemPresenter {

    /**
     * Callers must pass a RechargeRecordItemLayout and a TransBean; any other type fails the cast.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bind(View itemView, Object item) {
        bindRecordItem((RechargeRecordItemLayout) itemView, (RechargeRecordModel.Data.TransBean) item);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bindRecordItem(RechargeRecordItemLayout itemLayout, RechargeRecordModel.Data.TransBean bean) {

        if (itemLayout == null) {
            return;
        }

        if (bean == null) {
            return;
        }

        // The icon goes on the start side, so it follows the layout direction.
        itemLayout.getTypeView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.account_recharge_card_blue_icon, 0, 0, 0);
        itemLayout.getTypeView().setText(ResourceUtils.getString(R.string.account_recharge));

        //  设置固定显示文案
        itemLayout.getChannelInfo().getDescribeView().setText(R.string.pay_manage_channel);
        // An empty card id hides the whole card-number row instead of showing a blank value.
        if (TextUtils.isEmpty(bean.getCardId())) {
            itemLayout.getCardNumberInfo().setVisibility(View.GONE);
        } else {
            itemLayout.getCardNumberInfo().setVisibility(View.VISIBLE);
            itemLayout.getCardNumberInfo().getDescribeView().setText(R.string.recharge_record_card_number);
            itemLayout.getCardNumberInfo().getInfoView().setText(ResourceUtils.formatCardNumber(bean.getCardId()));
        }
        itemLayout.getDateInfo().getDescribeView().setText(R.string.recharge_date);
        itemLayout.getAmountsInfo().getDescribeView().setText(R.string.recharge_amounts);
        // The balance is parsed to an int, so blank or unparsable text becomes 0 and hides the
        // row.
        int cardBalance = parseAmount(bean.getCardBalance());
        if (cardBalance == 0) {
            itemLayout.getCardBalanceInfo().setVisibility(View.GONE);
        } else {
            itemLayout.getCardBalanceInfo().setVisibility(View.VISIBLE);
            itemLayout.getCardBalanceInfo().getDescribeView().setText(R.string.recharge_card_balance);
            // The amount is formatted from the parsed int, so for example "0120" is displayed from
            // "120".
            itemLayout.getCardBalanceInfo().getInfoView().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatMoney(String.valueOf(cardBalance))));
            itemLayout.getCardBalanceInfo().getInfoView().setTextColor(ResourceUtils.getColor(R.color.color_4CA0FF));
        }

        //  设置动态数据
        itemLayout.getChannelInfo().getInfoView().setText(ResourceUtils.getString(bean.getPayType() == 0 ? R.string.union_pay : R.string.pay_manage_wechat_pay));
        itemLayout.getDateInfo().getInfoView().setText(DateUtils.formatTime(bean.getRechargeTime()));
        itemLayout.getAmountsInfo().getInfoView().setText(ResourceUtils.getString(R.string.money_yuan, ResourceUtils.formatMoney(String.valueOf(bean.getTransAmount()))));
        itemLayout.getAmountsInfo().getInfoView().setTextColor(ResourceUtils.getColor(R.color.color_4CA0FF));
        //  设置订单状态
        if (bean.getStatus() == 2 || bean.getStatus() == 5) {
            itemLayout.getCurrentTypeView().setText(R.string.recharge_is_done);
            itemLayout.getCurrentTypeView().setBackground(ResourceUtils.getDrawable(R.drawable.text_state_gray_bg));
        } else {
            itemLayout.getCurrentTypeView().setText(R.string.recharge_pending_handle);
            itemLayout.getCurrentTypeView().setBackground(ResourceUtils.getDrawable(R.drawable.text_state_orange_bg));
        }

        // The lambda captures this bean, and each bind replaces the listener, so a recycled row
        // opens its current record's id.
        itemLayout.setOnClickListener(v -> RechargeDetailActivity.launch(v.getContext(), bean.getRechargeId()));
    }

    /**
     * Returns 0 for null, empty or non-integer text such as "12.5" or "abc"; "-3" parses to -3,
     * and that row stays visible.
     */
    private int parseAmount(String cardBalance) {
        if (TextUtils.isEmpty(cardBalance)) {
            return 0;
        }
        int balance = 0;
        try {
            balance = Integer.valueOf(cardBalance);
        } catch (Exception e) {
            return 0;
        }
        return balance;
    }
}

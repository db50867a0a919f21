/*
 * Binds one payment mode row of the manage screen from a PayChannelModel: its name, its icon, and
 * either a check box or an action text chosen by state. Clicks go back to PayManagePresenter. The
 * check box sets the default account, the status text opens a channel or cancels a close, and the
 * row itself opens the detail screen. The last bound row and channel are kept in fields, and the
 * listeners read them when they are clicked.
 */
package com.braledor.traffic.jian.business.pay.payflow;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.business.pay.activity.PayModeDetailActivity;
import com.braledor.traffic.jian.business.pay.model.PayChannelModel;
import com.braledor.traffic.jian.business.pay.view.PayManageModeItemLayout;
import com.braledor.traffic.jian.common.base.mvp.ItemPresenter;
import com.braledor.traffic.jian.common.config.AppContextHolder;

public class PayModeItemBinder extends ItemPresenter {

    /**
     * Both fields are overwritten on every bindMode call. The click listeners read channel when
     * clicked, so they use the channel from the latest bind on this binder.
     */
    private PayManageModeItemLayout itemLayout;
    private PayChannelModel channel;

    /**
     * If this stays null, the check box click does nothing at all, including the default-account
     * request.
     */
    private OnAccountSelectListener listener;
    private PayManagePresenter presenter;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bind(View view, Object data) {
        bindMode((PayManageModeItemLayout) view, (PayChannelModel) data);
    }

    /**
     * The presenter receives the setDefaultAccount, openChannel and cancelClose calls made by the
     * listeners.
     */
    public PayModeItemBinder(PayManagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * TargetApi covers the API 17 call to setCompoundDrawablesRelativeWithIntrinsicBounds further
     * down.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void bindMode(PayManageModeItemLayout itemLayout, PayChannelModel payChannelModel) {
        if (itemLayout == null) {
            return;
        }

        if (payChannelModel == null) {
            return;
        }
        // The fields must be set first, because bindClickListeners uses itemLayout and its lambdas
        // read channel.
        channel = payChannelModel;
        this.itemLayout = itemLayout;

        int state = payChannelModel.getState();
        bindClickListeners(state);

        itemLayout.getPayModeView().setText(payChannelModel.getName());

        // states 0 and 1 show the check box instead of the status text
        itemLayout.getPayStatusView().setVisibility(View.VISIBLE);
        // Both visibilities are reset before the switch, so a row bound earlier in another state
        // does not keep them. A state outside 0 to 4 keeps the status text visible with whatever
        // text it already had.
        itemLayout.getSelectBox().setVisibility(View.GONE);
        switch (state) {
            case 0:
            case 1: {
                itemLayout.getPayStatusView().setVisibility(View.GONE);
                itemLayout.getSelectBox().setVisibility(View.VISIBLE);
                // State 0 shows a checked box that cannot be clicked. State 1 shows an unchecked
                // box that can be tapped to make it the default.
                itemLayout.getSelectBox().setChecked(state == 0);
                itemLayout.getSelectBox().setClickable(state != 0);
                break;
            }
            case 2: {
                itemLayout.getPayStatusView().setText(R.string.pay_manage_open);
                break;
            }
            case 3: {
                itemLayout.getPayStatusView().setText(R.string.pay_manage_add);
                break;
            }
            case 4: {
                itemLayout.getPayStatusView().setText(R.string.cancel);
                break;
            }
            default:
                break;
        }

        // The icon depends on whether the name contains the localized wechat string. Any other
        // name, including null, gets the unionpay icon.
        if (payChannelModel.getName() != null && payChannelModel.getName().contains(AppContextHolder.getContext().getString(R.string.wechat))) {
            itemLayout.getPayModeView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.wechat_pay, 0, 0, 0);
        } else {
            itemLayout.getPayModeView().setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.unionpay, 0, 0, 0);
        }
    }

    /**
     * state is the value at bind time. The cancel branch and the row click use it, while the state
     * 2 and state 3 branches read channel's current state when clicked.
     */
    private void bindClickListeners(int state) {

        itemLayout.getSelectBox().setOnClickListener(v -> {
            if (listener != null) {
                listener.onAccountSelected(channel.getName());
                // The listener is told first, and then the channel id is sent as "payAccountId".
                presenter.setDefaultAccount(channel.getId());
            }
        });

        itemLayout.getPayStatusView().setOnClickListener(v -> {
            if (channel.getState() == 2) {
                // The second argument is the channel type that PayChannelInfoCallback switches on:
                // 0 for state 2 here and 1 for state 3.
                presenter.openChannel(channel.getId(), 0);
            } else if (channel.getState() == 3) {
                presenter.openChannel(channel.getId(), 1);
            } else if (state == 4) {
                presenter.cancelClose(channel.getId());
            }
        });

        itemLayout.setOnClickListener(v -> {
            // Clicks on the row itself do nothing for states other than 0 and 1.
            if (state == 0 || state == 1) {
                PayModeDetailActivity.launch(v.getContext(), channel.getId());
            }
        });
    }

    public void setListener(OnAccountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the channel name when the check box is tapped, just before the default-account
     * request is sent.
     */
    public interface OnAccountSelectListener {
        void onAccountSelected(String channelName);
    }
}

/*
 * Two-button confirmation dialog. Callers create it, set the window title, content texts, cancel
 * label and listener, and then show it. When its view is built, initViews copies whichever texts
 * were set and routes the two buttons to a ConfirmListener. The layout and view binding come from
 * BaseDialog through getLayoutRes and the bound fields.
 */
package com.braledor.traffic.jian.business.pay.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.base.dialog.BaseDialog;

public class ConfirmDialog extends BaseDialog {

    public static final String TAG = "ConfirmDialog";

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;

    @BindView(R.id.tv_dialog_title_tips)
    TextView mTvDialogTitleTips;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Each of these texts is read only once, in initViews, so a setter called after the view is
     * built does not change what is on screen.
     */
    private String mTitle;

    private String contentTitle;

    private String contentTips;

    private String cancelText;

    /**
     * If this is null, both buttons do nothing when tapped.
     */
    private ConfirmListener listener;

    /**
     * Arguments are attached before show(manager, TAG) runs, so they are in place when the dialog
     * is created. Returns this for chaining.
     */
    public ConfirmDialog showWithArguments(FragmentManager manager, Bundle arguments) {
        setArguments(arguments);
        show(manager, TAG);
        return this;
    }

    /**
     * Shows the dialog with null arguments.
     */
    public ConfirmDialog show(FragmentManager manager) {
        return showWithArguments(manager, null);
    }

    @Override
    public void initViews(View view) {
        // The title goes to the dialog window, the content texts to the layout; a text that was
        // never set keeps the layout's own.
        if (mTitle != null) {
            getDialog().setTitle(mTitle);
        }
        if (contentTitle != null) {
            mTvDialogTitle.setText(contentTitle);
        }
        if (contentTips != null) {
            mTvDialogTitleTips.setText(contentTips);
        }
        if (cancelText != null) {
            mTvCancel.setText(cancelText);
        }
        // Neither handler dismisses the dialog itself, so closing it is left to the listener.
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        mTvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setContentTitle(String contentTitle) {
        this.contentTitle = contentTitle;
    }

    public void setContentTips(String contentTips) {
        this.contentTips = contentTips;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setListener(ConfirmListener listener) {
        this.listener=listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_comfirm_view;
    }

    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }
}

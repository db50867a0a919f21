/*
 * Confirm/cancel dialog with a title, a tips line and two text buttons, built on BaseDialog.
 * Callers chain setters to change texts, colors and visibility, then call show, which adds the
 * fragment at once. initViews then copies the fields into the bound TextViews and routes clicks to
 * the OnDialogButtonListener. The setters change only fields, so calls made after the view is
 * built do not update what is shown.
 */
package com.braledor.traffic.jian.common.base.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ResourceUtils;

public class CommonDialog extends BaseDialog {

    public final static String TAG = CommonDialog.class.getSimpleName();

    /**
     * Defaults are read from string resources when the object is constructed. These fields are not
     * part of the saved state, so a recreated dialog shows these defaults and has no listener.
     */
    private String confirmText = ResourceUtils.getString(R.string.confirm);
    private String cancelText = ResourceUtils.getString(R.string.cancel);
    private String tipsText = ResourceUtils.getString(R.string.tips);
    private String mTitle = ResourceUtils.getString(R.string.dialog_title_default_text);
    private boolean titleVisible = true;
    /**
     * 确定和取消按钮字体颜色
     */
    private int okTextColor = R.color.color_F35F60;
    /**
     * Both color fields hold color resource ids, not ARGB values; initViews resolves them through
     * ResourceUtils.getColor.
     */
    private int cancelTextColor = R.color.color_4c85c2;
    private boolean cancelVisible = true;


    private OnDialogButtonListener listener;

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_title_tips)
    TextView mTvDialogTitleTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * Arguments must be set before the fragment is added, so setArguments comes first;
     * show(manager) passes null here. The fixed TAG is used as the fragment tag.
     */
    public CommonDialog show(FragmentManager manager, Bundle args) {
        setArguments(args);
        show(manager,TAG);
        return this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits synchronously and tolerates a manager whose state is already saved, so the
        // dialog is added at once even after onSaveInstanceState, where a plain commit would
        // throw.
        ft.commitNowAllowingStateLoss();
    }

    public CommonDialog show(FragmentManager manager) {
        return show(manager, (Bundle) null);
    }


    @Override
    public void initViews(View view) {
        // The listener is read at click time, so a listener set after show still receives clicks.
        // With no listener the buttons do nothing, and neither button dismisses the dialog here.
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(CommonDialog.this);
            }
        });

        mTvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOk(CommonDialog.this);
            }
        });

        mTvOk.setText(confirmText);
        mTvCancel.setText(cancelText);
        mTvDialogTitle.setText(mTitle);
        mTvDialogTitleTips.setText(tipsText);
        mTvDialogTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        mTvOk.setTextColor(ResourceUtils.getColor(okTextColor));
        mTvCancel.setTextColor(ResourceUtils.getColor(cancelTextColor));
        mTvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }

    public CommonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonDialog setConfirmTextRes(int textRes) {
        this.confirmText = ResourceUtils.getString(textRes);
        return this;
    }

    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonDialog setCancelTextRes(int textRes) {
        this.cancelText = ResourceUtils.getString(textRes);
        return this;
    }

    public CommonDialog setTipsText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    public CommonDialog setTipsTextRes(int textRes) {
        this.tipsText = ResourceUtils.getString(textRes);
        return this;
    }

    public CommonDialog setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public CommonDialog setTitleRes(int textRes) {
        this.mTitle = ResourceUtils.getString(textRes);
        return this;
    }

    public CommonDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    /**
     * Expects a color resource id such as R.color.color_F35F60, not a color value.
     */
    public CommonDialog setOkTextColor(int okTextColor) {
        this.okTextColor = okTextColor;
        return this;
    }

    public CommonDialog setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public CommonDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    public CommonDialog setOnButtonClickListener(OnDialogButtonListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_view;
    }

    /**
     * Both callbacks receive this dialog, so the receiver can dismiss it.
     */
    public interface OnDialogButtonListener {

        void onCancel(CommonDialog dialog);

        void onOk(CommonDialog dialog);

    }
}

/*
 * Builds a single-choice list of pay channels: setChannels turns each ChannelItem into a
 * PayManageModeItemLayout row with an icon, a name and a check box, and adds it here. Tapping a
 * row checks it, unchecks the rest and stores its name in selectedChannelName, which
 * getSelectedChannelName returns.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import xuqk.github.zlibrary.basekit.utils.DensityUtils;

import java.util.List;

public class RechargePayChannelListLayout extends LinearLayout {

    /**
     * This default is returned until a row is tapped. It is not taken from the items' selected
     * flags, so it agrees with the initial check state only if the caller marks the same channel.
     */
    private String selectedChannelName = "微信支付";

    public RechargePayChannelListLayout(Context context) {
        super(context);
    }

    public RechargePayChannelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Needs API 17 for setCompoundDrawablesRelativeWithIntrinsicBounds. A null or empty list
     * returns without change, and new rows are appended after any existing children.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setChannels(final List<ChannelItem> list) {
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        for (int position = 0; position < list.size(); position++) {
            ChannelItem item = list.get(position);
            final PayManageModeItemLayout layout = PayManageModeItemLayout.inflate(getContext());
            layout.getSelectBox().setVisibility(VISIBLE);
            layout.getPayStatusView().setVisibility(GONE);
            // The check box ignores taps, so the row's click listener alone decides the check
            // state.
            layout.getSelectBox().setClickable(false);
            layout.getPayModeView().setText(item.getName());
            layout.getSelectBox().setChecked(item.isSelected());

            //设置ID和tag
            layout.setId(position);
            // Ids run from 0 to size-1 so the click handler can find each sibling with
            // findViewById(i); the tag carries the ChannelItem whose name is read back on tap.
            layout.setTag(item);

            //设置点击事件
            layout.setOnClickListener(v -> {
                // Walks every row by its position id, e.g. tapping row 1 of three checks row 1,
                // stores its name, and unchecks rows 0 and 2.
                int viewId = v.getId();
                for (int i = 0; i < list.size(); i++) {
                    final PayManageModeItemLayout mLayout = (PayManageModeItemLayout) findViewById(i);
                    if (viewId == i) {
                        selectedChannelName = ((ChannelItem) mLayout.getTag()).getName();
                        mLayout.getSelectBox().setChecked(true);
                    } else {
                        mLayout.getSelectBox().setChecked(false);
                    }
                }
            });

            layout.getPayModeView().setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Fixed row height of 50dp, converted to pixels for this context's density.
            params.height = DensityUtils.dp2px(getContext(), 50);
            layout.setLayoutParams(params);
            addView(layout);
        }
    }

    public String getSelectedChannelName() {
        return selectedChannelName;
    }

    public static class ChannelItem {
        private int iconRes;
        private String name;
        private int position;
        private boolean selected;

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

/*
 * Lets the user pick one recharge amount from six fixed choices (10, 20, 50, 100, 200 and 500),
 * with 10 picked at first. onFinishInflate ties each text view to an AmountItem holding its amount
 * and view id, sends their clicks to onClick, and calls updateSelection once to paint the default.
 * Each later click calls updateSelection with the clicked id, which restyles every item and writes
 * the chosen amount into selectedAmount for getSelectedAmount.
 */
package com.braledor.traffic.jian.business.pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.config.AppContextHolder;
import com.braledor.traffic.jian.common.util.LayoutInflaters;

import java.util.ArrayList;
import java.util.List;

public class RechargeAmountsLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Filled in onFinishInflate in display order; the capacity matches the six choices.
     */
    private List<AmountItem> amountItems = new ArrayList<>(6);
    /**
     * Starts at 10 to match the default item, so the value is right even before updateSelection
     * runs.
     */
    private int selectedAmount = 10;

    public RechargeAmountsLayout(Context context) {
        super(context);
    }

    public RechargeAmountsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static RechargeAmountsLayout inflate(ViewGroup parent) {
        return LayoutInflaters.inflate(parent, R.layout.recharge_amounts_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        TextView payTenView = (TextView) findViewById(R.id.tv_ten);
        TextView payTwentyView = (TextView) findViewById(R.id.tv_twenty);
        TextView payFiftyView = (TextView) findViewById(R.id.tv_fifty);
        TextView payOneHundredView = (TextView) findViewById(R.id.tv_one_hundred);
        TextView payTwoHundredView = (TextView) findViewById(R.id.tv_two_hundred);
        TextView payFiveHundredView = (TextView) findViewById(R.id.tv_five_hundred);

        payTenView.setOnClickListener(this);
        payTwentyView.setOnClickListener(this);
        payFiftyView.setOnClickListener(this);
        payOneHundredView.setOnClickListener(this);
        payTwoHundredView.setOnClickListener(this);
        payFiveHundredView.setOnClickListener(this);

        // Only this item carries selected=true, and that flag is what the startup call
        // updateSelection(-1) uses to find the default.
        addItem(payTenView, true, 10, R.id.tv_ten);//默认选择10
        addItem(payTwentyView, false, 20, R.id.tv_twenty);
        addItem(payFiftyView, false, 50, R.id.tv_fifty);
        addItem(payOneHundredView, false, 100, R.id.tv_one_hundred);
        addItem(payTwoHundredView, false, 200, R.id.tv_two_hundred);
        addItem(payFiveHundredView, false, 500, R.id.tv_five_hundred);
        //按默认选中项刷新界面
        updateSelection(-1);
    }

    @Override
    public void onClick(View v) {
        int currentId;
        // Maps each of the six amount ids to itself and ignores clicks from any other view, so
        // updateSelection only ever receives a known id.
        switch (v.getId()) {
            case R.id.tv_ten:
                currentId = R.id.tv_ten;
                break;
            case R.id.tv_twenty:
                currentId = R.id.tv_twenty;
                break;
            case R.id.tv_fifty:
                currentId = R.id.tv_fifty;
                break;
            case R.id.tv_one_hundred:
                currentId = R.id.tv_one_hundred;
                break;
            case R.id.tv_two_hundred:
                currentId = R.id.tv_two_hundred;
                break;
            case R.id.tv_five_hundred:
                currentId = R.id.tv_five_hundred;
                break;
            default:
                return;
        }
        updateSelection(currentId);
    }

    private void addItem(TextView view, boolean selected, int amount, int viewId) {
        AmountItem item = new AmountItem();
        item.setTextView(view);
        item.setAmount(amount);
        item.setViewId(viewId);
        item.setSelected(selected);
        amountItems.add(item);
    }

    /**
     * An item gets the selected style if its id equals currentViewId or its default flag is still
     * set. Trace: at startup -1 matches no view id, so only the 10 item is styled as selected,
     * selectedAmount becomes 10 and its flag clears. A later click on tv_fifty then styles only
     * the 50 item and sets selectedAmount to 50, because every flag is false by then. If several
     * items matched, the last one in the list would set selectedAmount.
     */
    private void updateSelection(int currentViewId) {
        for (int i = 0; i < amountItems.size(); i++) {
            AmountItem item = amountItems.get(i);
            int textColor;
            int textBackground;
            if (currentViewId != item.getViewId() && !item.isSelected()) {
                //未选中
                textColor = R.color.color_666666;
                textBackground = R.drawable.text_border_green_bg;
            } else {
                //选中
                textColor = R.color.color_ffffff;
                textBackground = R.drawable.text_border_green_solid_bg;

                selectedAmount = item.getAmount();
                //默认选中标记只生效一次
                item.setSelected(false);
            }
            applyStyle(item, textColor, textBackground);
        }
    }

    /**
     * Resolves the color and drawable through the app-wide context from AppContextHolder, not
     * through this view's own context.
     */
    private void applyStyle(AmountItem item, int textColor, int textBackground) {
        item.getTextView().setTextColor(AppContextHolder.getContext().getResources().getColor(textColor));
        item.getTextView().setBackground(AppContextHolder.getContext().getResources().getDrawable(textBackground));
    }

    public int getSelectedAmount() {
        return selectedAmount;
    }

    /**
     * Plain holder that ties a TextView to its amount and view id; it is private to this layout.
     */
    private class AmountItem {
        private int viewId;
        private int amount;
        private boolean selected;
        private TextView textView;

        private TextView getTextView() {
            return textView;
        }

        private void setTextView(TextView textView) {
            this.textView = textView;
        }

        private boolean isSelected() {
            return selected;
        }

        private void setSelected(boolean selected) {
            this.selected = selected;
        }

        private int getAmount() {
            return amount;
        }

        private void setAmount(int amount) {
            this.amount = amount;
        }

        private int getViewId() {
            return viewId;
        }

        private void setViewId(int viewId) {
            this.viewId = viewId;
        }
    }
}

/*
 * Stands in for the LoopView library (com.weigan.loopview, a wheel picker view), which no registry
 * here serves: a text view that shows the selected item between its neighbours; a tap on the upper
 * third turns the wheel back one item, on the lower third forward one.
 */
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends TextView {

    private List<String> items = new ArrayList<>();
    private int selected;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setLines(3);
    }

    public void setItems(List<String> items) {
        this.items = items != null ? items : new ArrayList<String>();
        setInitPosition(0);
    }

    public void setInitPosition(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(selected > 0 ? items.get(selected - 1) : "").append('\n');
        int start = text.length();
        text.append(items.isEmpty() ? "" : items.get(selected));
        text.setSpan(new StyleSpan(Typeface.BOLD), start, text.length(), 0);
        text.append('\n').append(selected + 1 < items.size() ? items.get(selected + 1) : "");
        setText(text);
    }

    public int getSelectedItem() {
        return selected;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float third = getHeight() / 3f;
            if (event.getY() < third) {
                setInitPosition(selected - 1);
            } else if (event.getY() > 2 * third) {
                setInitPosition(selected + 1);
            }
        }
        return true;
    }
}

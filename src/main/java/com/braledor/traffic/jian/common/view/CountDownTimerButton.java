/*
 * Button that locks itself during a countdown. startTimer disables clicks, switches to the
 * disabled background and builds a one-second ButtonCountDownTimer, which restores the button when
 * it finishes.
 */
package com.braledor.traffic.jian.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ResourceUtils;

public class CountDownTimerButton extends AppCompatButton {

    /**
     * Last accepted duration, starting at 60,000 ms; startTimerDefault reuses it, so after
     * startTimer(30000) the default is 30 seconds.
     */
    private long durationMillis = 60 * 1000;
    private CountDownTimer timer;

    public CountDownTimerButton(Context context) {
        super(context);
    }

    public CountDownTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public CountDownTimer startTimerDefault() {
        return startTimer(durationMillis);
    }

    public CountDownTimer startTimer(long durationMillis) {

        // durations under ten seconds are ignored and the previous one is kept
        if (durationMillis >= 10 * 1000) {
            this.durationMillis = durationMillis;
        }

        setClickable(false);

        setBackground(ResourceUtils.getDrawable(R.drawable.green_button_bg_disable));

        // The timer is returned unstarted; ticks begin only when the caller invokes start() on it.
        timer = new ButtonCountDownTimer(this, this.durationMillis, 1000);

        return timer;
    }

    /**
     * cancel() does not run onFinish, so the button stays unclickable with the disabled
     * background; with no timer held the call does nothing.
     */
    public void cancelTimer() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
    }
}

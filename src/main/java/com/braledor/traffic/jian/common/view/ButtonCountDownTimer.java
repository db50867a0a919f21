/*
 * Drives a CountDownTimerButton. Each tick shows the remaining whole seconds, and finishing
 * restores the resend text, the clickability and the enabled green background.
 */
package com.braledor.traffic.jian.common.view;

import android.os.CountDownTimer;

import com.braledor.traffic.jian.R;
import com.braledor.traffic.jian.common.util.ResourceUtils;

class ButtonCountDownTimer extends CountDownTimer {
    private final CountDownTimerButton button;

    ButtonCountDownTimer(CountDownTimerButton button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,400 ms left shows as 59.
        button.setText(ResourceUtils.getString(R.string.count_down, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        button.setText(ResourceUtils.getString(R.string.resend_verify_code));

        button.setClickable(true);

        // Reverses the disabled background that startTimer set.
        button.setBackground(ResourceUtils.getDrawable(R.drawable.green_button_bg));
    }
}

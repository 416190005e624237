/*
 * Drives a verification-code button with a CountDownTimer. start locks the button and each tick
 * writes the remaining seconds. The timer's own onFinish and cancel both go through finish, which
 * restores the button and the finish text. The running flag decides whether IsFinish may change
 * the label right away.
 */
package com.selsavex.IamBestDoctor.business.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：运行时按钮显示剩余秒数且不可点击，结束或取消后恢复可点击并显示结束文字
 * （默认为按钮原来的文字，可由 IsFinish 修改）。
 */
public class CountDownUtils {

    private TextView textView;
    private CountDownTimer timer;
    /**
     * True from start until finish runs, whether by timeout or by cancel.
     */
    private boolean running = false;
    /**
     * 倒计时结束后按钮上显示的文字
     */
    private String finishText;

    /**
     * @param millisInFuture    总时长（毫秒）
     * @param countDownInterval 每次刷新的间隔（毫秒）
     * @param textView          显示倒计时的按钮
     */
    public CountDownUtils(long millisInFuture, long countDownInterval, TextView textView) {
        this.textView = textView;
        // The label as it was at construction is the default finish text.
        this.finishText = textView.getText().toString();
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction: 59999 ms left shows "59秒".
                CountDownUtils.this.textView.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The timer's onFinish uses the same restore path as cancel.
                finish();
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void start() {
        running = true;
        // Clicks are blocked while counting, so the timer cannot be started twice from the button.
        textView.setClickable(false);
        timer.start();
    }

    /**
     * 停止倒计时并恢复按钮
     */
    public void cancel() {
        timer.cancel();
        finish();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 设置倒计时结束后显示的文字；倒计时没有在运行时立即显示
     */
    public void IsFinish(String text) {
        finishText = text;
        // While counting, the new text is only stored and appears when the countdown ends.
        if (!running) {
            textView.setText(finishText);
        }
    }

    private void finish() {
        running = false;
        textView.setText(finishText);
        textView.setClickable(true);
    }
}

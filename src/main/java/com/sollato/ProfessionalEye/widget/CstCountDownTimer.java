/*
 * Counts down on a TextView used as a send-code button. Each tick disables it and shows the
 * remaining whole seconds with a retry note, and finishing re-enables it and restores the send
 * label.
 */
package com.sollato.ProfessionalEye.widget;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.sollato.ProfessionalEye.util.StringUtils;

public class CstCountDownTimer extends CountDownTimer {
    TextView button;
    public CstCountDownTimer(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Integer division truncates, so 9500 ms left gives 9, which is padded below to "09".
        long second=millisUntilFinished/1000;
        String secondString=second>=10?second+"":"0"+second;
        String forgetShowText=secondString+"秒后再试";
        // The coloured range runs from index 3 to the end; for a two-digit count such as "09秒后再试"
        // it starts after the digits and the first suffix character.
        SpannableStringBuilder spannableStringBuilder = StringUtils.subsectionColorStr(forgetShowText, 3, forgetShowText.length(), Color.parseColor("#989D98"));

        button.setText(spannableStringBuilder);

    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("发送验证码");
    }
}

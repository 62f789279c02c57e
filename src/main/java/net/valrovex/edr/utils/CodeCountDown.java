package net.valrovex.edr.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" button's minute after an SMS code was sent: disabled and showing the seconds left, then enabled
 * again.
 */
public class CodeCountDown extends CountDownTimer {

    private final TextView mCodeTv;
    private boolean mRunning;

    public CodeCountDown(TextView codeTv) {
        super(60000, 1000);
        mCodeTv = codeTv;
    }

    public void begin() {
        mCodeTv.setEnabled(false);
        mRunning = true;
        start();
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCodeTv.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mCodeTv.setEnabled(true);
        mCodeTv.setText("获取验证码");
        mRunning = false;
    }
}

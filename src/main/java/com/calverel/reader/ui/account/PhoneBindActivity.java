/*
 * Screen for binding a phone number, with phone and code inputs and a get-code control. Tapping
 * get-code starts a 60-second countdown that disables the control and shows the seconds left;
 * onFinish restores the text and enables it again. onDestroy cancels the running timer, so no tick
 * touches the views after the screen is gone.
 */
package com.calverel.reader.ui.account;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

public class PhoneBindActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.tv_getCode)
    TextView mTvGetCode;
    @BindView(R.id.btn_bindPhone)
    Button mBtnBindPhone;

    /**
     * Null until get-code is first tapped; only the latest timer is held.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_phone_bind;
    }

    @Override
    protected void initWidget() {
        setStatusBarColor(R.color.white_background);
        mTvTitle.setText(R.string.bindPhone);
    }

    @OnClick({R.id.iv_back, R.id.tv_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_getCode:
                // 60000 ms in total with a tick every 1000 ms; disabling the control right after
                // keeps further taps from starting a second timer.
                mCountDownTimer = new CountDownTimmer(60000, 1000).start();
                mTvGetCode.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when get-code was never tapped, so there is nothing to cancel.
        if (mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    class CountDownTimmer extends CountDownTimer{

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CountDownTimmer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 59999 ms left shows "59s".
            mTvGetCode.setText(millisUntilFinished/1000 + "s");
        }

        @Override
        public void onFinish() {
            mTvGetCode.setText("获取验证码");
            mTvGetCode.setEnabled(true);
        }
    }
}

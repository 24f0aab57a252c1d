/*
 * Shows the splash layout for two seconds and then opens AppMainActivity and closes itself.
 */
package com.calverel.reader.ui.main;

import android.content.Intent;
import android.os.CountDownTimer;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    private CountDownTimer mTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initWidget() {
        // The timer runs 2000 ms in total. Ticks do nothing, so only onFinish matters.
        mTimer = new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, AppMainActivity.class));
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        }.start();// 设置总时间2000ms  间隔时间1000ms
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onDestroy() {
        // Leaving the splash early does not open the main screen.
        mTimer.cancel();
        super.onDestroy();
    }
}

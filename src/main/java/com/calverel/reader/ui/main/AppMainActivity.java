package com.calverel.reader.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.event.GoToBooksEvent;
import com.calverel.reader.utils.event.NightModeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面：底部 书架 / 精选 / 我的 三个标签，由 FragmentFactory 切换
 */
public class AppMainActivity extends BaseActivity {

    private RadioGroup mRgMain;
    private FragmentFactory mFragmentFactory;

    @Override
    protected int getContentId() {
        return R.layout.activity_app_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget() {
        FrameLayout flMain = findViewById(R.id.fl_main);
        mRgMain = findViewById(R.id.rg_main);
        mFragmentFactory = new FragmentFactory(flMain, getSupportFragmentManager());
        mRgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_bookrack:
                        mFragmentFactory.selectFragment(0);
                        break;
                    case R.id.rb_featured:
                        mFragmentFactory.selectFragment(1);
                        break;
                    case R.id.rb_myself:
                        mFragmentFactory.selectFragment(2);
                        break;
                }
            }
        });
        mRgMain.check(R.id.rb_bookrack);
    }

    /**
     * 返回键先交给显示中的标签页（例如书架先退出编辑状态）
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible() && fragment instanceof FragBackHandler
                    && ((FragBackHandler) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * 书架为空时“去书城逛逛”：切到精选
     */
    @Subscribe
    public void goToBooks(GoToBooksEvent event) {
        mRgMain.check(R.id.rb_featured);
    }

    @Subscribe
    public void onNightMode(NightModeEvent event) {
        if (event.isNight()) {
            nightMode();
        } else {
            lightMode();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

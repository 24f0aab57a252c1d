/*
 * Hosts the two channel fragments as tabs in the base tab activity and opens on the channel named
 * by the "shownGender" extra. createTabFragments makes the fragments, and initWidget then reads
 * those fields to pick the current one, so it relies on the fragments existing first. A page
 * listener keeps mCurFragment on the tab being shown, and the toolbar's back icon closes the
 * activity.
 */
package com.calverel.reader.ui.categories;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 查询界面控制器
 */
public class CategoryActivity extends BaseTabActivity {

    private BoyCategoryFragment mBoyCategotyFragment;
    private GirlCategoryFragment mGirlCategoryFragment;
    private BaseCategoryFragment mCurFragment;
    /**
     * 0 opens the male tab; any other value opens the female tab.
     */
    private int shownGender = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * 创建tab分页
     * @return fragment列表
     */
    @Override
    protected List<Fragment> createTabFragments() {
        mBoyCategotyFragment = BoyCategoryFragment.newInstance();
        mGirlCategoryFragment = GirlCategoryFragment.newInstance();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mBoyCategotyFragment);
        fragmentList.add(mGirlCategoryFragment);
        return fragmentList;
    }

    /**
     * 创建tab标题
     * @return 字符串列表
     */
    @Override
    protected List<String> createTabTitles() {
        // Titles are in the same order as the fragment list, so tab 0 is the male channel and tab
        // 1 the female one.
        return Arrays.asList("男频", "女频");
    }

    /**
     * 绑定界面布局
     * @return 界面布局的id
     */
    @Override
    protected int getContentId() {
        return R.layout.activity_category;
    }

    /**
     * 读取要显示的频道
     * @param savedInstanceState 保留属性
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A missing extra gives 0, the male tab.
        shownGender = getIntent().getIntExtra("shownGender", 0);
    }

    /**
     * 控件的初始化
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        if (shownGender == 0) {
            mCurFragment = mBoyCategotyFragment;
        } else {
            mCurFragment = mGirlCategoryFragment;
            // Only the female case switches tabs here.
            mTlIndicator.getTabAt(1).select();
        }
        setUpToolbar();
    }

    /**
     * 事件监听初始化
     */
    @Override
    protected void initListener() {
        super.initListener();
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    mCurFragment = mBoyCategotyFragment;
                } else {
                    mCurFragment = mGirlCategoryFragment;
                }
            }


            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 配置导航栏
     */
    private void setUpToolbar(){
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

package com.calverel.reader.ui.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * A screen of tabs over a pager: subclasses give the fragments and their titles, in the same order.
 * The fragments are made in initData, the pager and tabs are set up in initWidget.
 */
public abstract class BaseTabActivity extends BaseActivity {

    /**
     * Filled by BaseTabActivity_ViewBinding during BaseActivity.onCreate, before initWidget uses
     * them.
     */
    protected TabLayout mTlIndicator;
    protected ViewPager mVp;

    private List<Fragment> mFragmentList;
    private List<String> mTitleList;

    protected abstract List<Fragment> createTabFragments();

    protected abstract List<String> createTabTitles();

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Built in initData because initWidget, which runs next, reads both lists.
        mFragmentList = createTabFragments();
        mTitleList = createTabTitles();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The titles list must be at least as long as the fragments list, or getPageTitle
                // throws.
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitleList.get(position);
            }
        });
        // A limit equal to the tab count keeps every tab's fragment alive, so switching never
        // recreates them.
        mVp.setOffscreenPageLimit(mFragmentList.size());
        // Must follow setAdapter, since the tabs are built from the pager's page titles.
        mTlIndicator.setupWithViewPager(mVp);
    }
}

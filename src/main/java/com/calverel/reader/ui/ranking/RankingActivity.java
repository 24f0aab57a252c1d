/*
 * Shows three ranking lists as swipeable tabs. createTabFragments builds one RankingFragment per
 * tab with ids 0, 1 and 2, and createTabTitles supplies the labels in the same order. The base tab
 * activity pairs each fragment with its label in the pager mVp. initWidget sets up a toolbar whose
 * back arrow finishes the activity. initListener watches page changes so that mCurFragment follows
 * the selected tab.
 */
package com.calverel.reader.ui.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.base.BaseTabActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RankingActivity extends BaseTabActivity {


    /**
     * Kept as fields so the page listener can map a pager position back to its fragment.
     */
    private RankingFragment mMonthlyRankingFragment;
    private RankingFragment mNewBookRankingFragment;
    private RankingFragment mOriginalRankingFragment;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private BaseFragment mCurFragment;

    @Override
    protected int getContentId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected List<Fragment> createTabFragments() {
        // The number given to newInstance is the ranking id each fragment requests, and it equals
        // the tab position. The list order must match the title order in createTabTitles and the
        // cases in onPageSelected, or tabs get the wrong labels.
        mMonthlyRankingFragment = RankingFragment.newInstance(0);
        mNewBookRankingFragment = RankingFragment.newInstance(1);
        mOriginalRankingFragment = RankingFragment.newInstance(2);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(mMonthlyRankingFragment);
        fragments.add(mNewBookRankingFragment);
        fragments.add(mOriginalRankingFragment);

        return fragments;
    }

    @Override
    protected List<String> createTabTitles() {
        return Arrays.asList("月度榜", "新书榜", "原创榜");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // ViewPager calls onPageSelected only on later changes, not for the first page, so the
        // starting fragment is set here. The field is null if createTabFragments has not run yet.
        mCurFragment = mMonthlyRankingFragment;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setUpToolbar();

    }


    @Override
    protected void initListener() {
        super.initListener();

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // A position outside 0 to 2 leaves mCurFragment unchanged; the pager holds only
                // three pages.
                switch (position) {
                    case 0:
                        mCurFragment = mMonthlyRankingFragment;

                        break;
                    case 1:
                        mCurFragment = mNewBookRankingFragment;
                        break;
                    case 2:
                        mCurFragment = mOriginalRankingFragment;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setUpToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        // The built-in title is blanked so only the mToolbarTitle text shows.
        toolbar.setTitle("");
        mToolbarTitle.setText("榜单");
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

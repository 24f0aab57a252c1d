/*
 * Shows the collection screen's title and closes it when the back arrow is tapped.
 */
package com.calverel.reader.ui.bookdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

/**
 * 我的收藏: the title and the back button.
 */
public class CollectBookActivity extends BaseActivity {

    /**
     * Bound by BaseActivity.onCreate before initWidget runs, so it is set when the title is
     * written.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected int getContentId() {
        return R.layout.activity_collect_book;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.title_collect);
    }

    /**
     * ButterKnife wires the click on iv_back to this method.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        finish();
    }
}

/*
 * Screen with a title bar: initWidget sets the title and makes the right-hand "clear" label
 * visible, and the back icon closes the activity.
 */
package com.calverel.reader.ui.message;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_titleRight)
    TextView mTvTitleRight;

    @Override
    protected int getContentId() {
        return R.layout.activity_message;
    }

    /**
     * Only iv_back is wired to this handler. The id check makes that explicit.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.title_message);
        mTvTitleRight.setText(R.string.clear);
        mTvTitleRight.setVisibility(View.VISIBLE);
    }
}

/*
 * Activity that shows the activity_main layout and opens AboutActivity when its sample text view
 * is tapped.
 */
package com.calverel.reader;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.ui.about.AboutActivity;
import com.calverel.reader.ui.base.BaseActivity;

public class MainActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    /**
     * Filled in by the MainActivity_ViewBinding binder.
     */
    @BindView(R.id.sample_text)
    TextView mTvSampleText;

    @OnClick(R.id.sample_text)
    public void onClick(View view){
        startActivity(AboutActivity.class);
    }

}

/*
 * Fills the about screen with the app's name followed by its version name, for example "name 1.0",
 * and closes on the back arrow.
 */
package com.calverel.reader.ui.about;

import android.view.View;
import android.widget.TextView;

import com.calverel.reader.BuildConfig;
import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_about);
        ((TextView) findViewById(R.id.tv_about_version)).setText(
                getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME);
        // This screen's only action is the back arrow, which finishes the activity.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

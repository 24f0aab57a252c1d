/*
 * Shows the user agreement, a page bundled in the app's assets, in a WebView under a title bar
 * whose back icon closes the screen.
 */
package com.calverel.reader.ui.login;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

/**
 * 名称：AgreementActivity
 * 描述：用户使用协议
 */

public class AgreementActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_agreement)
    WebView mWvAgreement;

    @Override
    protected int getContentId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText(R.string.agreement);

        // Loads a bundled asset file, so the page needs no network.
        mWvAgreement.loadUrl("file:///android_asset/index.html");
        // Together these settings fit the page to the screen width and let the user zoom by
        // pinching or with the built-in controls.
        mWvAgreement.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWvAgreement.getSettings().setLoadWithOverviewMode(true);
        mWvAgreement.getSettings().setSupportZoom(true);
        mWvAgreement.getSettings().setUseWideViewPort(true);
        mWvAgreement.getSettings().setBuiltInZoomControls(true);
        mWvAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every clicked link in this same WebView and returns true, so the link is
                // not handed to another app.
                view.loadUrl(url);
                return true;
            }
        });



    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back icon is wired to this handler.
            case R.id.iv_back:
                finish();
                break;
        }
    }

}

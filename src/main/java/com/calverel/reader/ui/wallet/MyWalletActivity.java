/*
 * Shows the coin balance passed in the launching intent's "egold" extra, or 0 when it is missing,
 * with buttons for top-up and the top-up records. BaseActivity takes the layout from getContentId
 * and lets initWidget wire the views, so the balance is read once per screen.
 */
package com.calverel.reader.ui.wallet;

import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

/**
 * The wallet: the coin balance handed over as extra "egold", top-up and the top-up records.
 */
public class MyWalletActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.myWallet_title);
        ((TextView) findViewById(R.id.tv_balance)).setText(String.valueOf(getIntent().getIntExtra("egold", 0)));
        // Back only finishes this screen; top-up and records each start their own activity on top
        // of it.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_topup).setOnClickListener(v -> startActivity(TopUpActivity.class));
        findViewById(R.id.rl_topupRecord).setOnClickListener(v -> startActivity(TopupRecordActivity.class));
    }
}

/*
 * Sets the bind-account title, closes on back, and opens the phone-binding screen from the phone
 * row.
 */
package com.calverel.reader.ui.account;

import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.ui.base.BaseActivity;

/**
 * Lists the accounts to bind: the phone row opens PhoneBindActivity.
 */
public class BindAccountActivity extends BaseActivity {

    @Override
    protected int getContentId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bindAccount_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Uses BaseActivity's startActivity(Class) helper, which builds the explicit Intent.
        findViewById(R.id.rl_bindPhone).setOnClickListener(v -> startActivity(PhoneBindActivity.class));
    }
}

/*
 * Checks the new password locally before sending it to the server. The entry must be non-empty and
 * equal to the confirmation. On a 200 status_code the screen closes; otherwise the server's
 * message is shown. Nothing is stored on the device.
 */
package com.calverel.reader.ui.account;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.R;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.ToastUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a new password, typed twice; an empty or mismatched entry is refused before sending.
 */
public class ChangePwdActivity extends BaseActivity {

    private EditText mEtNewPwd;
    private EditText mEtConfirmPwd;

    @Override
    protected int getContentId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.changePwd_title);
        mEtNewPwd = findViewById(R.id.et_newPwd);
        mEtConfirmPwd = findViewById(R.id.et_confirmPwd);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> changePwd());
    }

    private void changePwd() {
        // The text is not trimmed, so spaces count as part of the password and a lone space passes
        // the empty check.
        String pwd = mEtNewPwd.getText().toString();
        if (pwd.isEmpty()) {
            ToastUtils.show("请输入新密码");
            return;
        }
        // The comparison is exact and case-sensitive. "abc" and "abc " do not match.
        if (!pwd.equals(mEtConfirmPwd.getText().toString())) {
            ToastUtils.show("两次输入的密码不一致");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("password", pwd);
        Call<String> call = RetrofitClient.getRetrofit().create(RequestApi.class).changePwd(map);
        // Added to the screen's call list so onDestroy cancels it if the reply is still pending.
        addCalls(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body means a non-2xx HTTP reply, and nothing is shown for it.
                if (response.body() != null) {
                    JSONObject obj = JSON.parseObject(response.body());
                    if (obj.getIntValue("status_code") == 200) {
                        ToastUtils.show("修改成功");
                        finish();
                    } else {
                        ToastUtils.show(obj.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Skipping cancelled calls avoids a failure toast after the screen has closed.
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }
}

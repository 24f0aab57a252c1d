/*
 * Prefills an edit box with the stored nickname and sends the trimmed text to the server when Save
 * is tapped. The new name is stored and broadcast only when the reply's status_code is 200.
 * Otherwise the server's message is shown.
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
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.ChangePersonInfoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Edits the nickname: the server's 200 stores it as "nickName" and posts ChangePersonInfoEvent(1).
 */
public class ChangeNameActivity extends BaseActivity {

    private EditText mEtNickName;

    @Override
    protected int getContentId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.changeName_title);
        mEtNickName = findViewById(R.id.et_nickName);
        // Reads the key "nickName", while the request below sends the field "nickname". The two
        // spellings are used as they stand.
        mEtNickName.setText(SharedPreUtils.getInstance().getString("nickName"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_save).setOnClickListener(v -> changeName());
    }

    private void changeName() {
        // Trimmed and final so the callback can store exactly the text that was sent. For example,
        // "  Ann " is sent and saved as "Ann".
        final String name = mEtNickName.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", name);
        Call<String> call = RetrofitClient.getRetrofit().create(RequestApi.class).changeNickName(map);
        // Registered with BaseActivity so the call is cancelled if the screen is destroyed before
        // the reply arrives.
        addCalls(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves the body null for non-2xx HTTP replies, so those replies show
                // nothing.
                if (response.body() != null) {
                    JSONObject obj = JSON.parseObject(response.body());
                    // fastjson's getIntValue yields 0 when status_code is absent, so such a reply
                    // takes the message branch.
                    if (obj.getIntValue("status_code") == 200) {
                        SharedPreUtils.getInstance().putString("nickName", name);
                        EventBus.getDefault().post(new ChangePersonInfoEvent(1));
                        ToastUtils.show("修改成功");
                        finish();
                    } else {
                        ToastUtils.show(obj.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Cancellation from onDestroy also arrives here. The toast is skipped in that case
                // because the screen is already gone.
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                }
            }
        });
    }
}

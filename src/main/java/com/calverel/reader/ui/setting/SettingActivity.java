/*
 * Settings screen: it keeps the notification checkbox in preferences under "isNotifi", shows and
 * clears the image cache, shows a version label, checks for updates and keeps the auto-subscribe
 * checkbox in step with the server. initWidget restores the local state and, only for a logged-in
 * user, asks the server for the subscribe state. Each server call is queued through Retrofit and
 * expects a JSON body with status_code, message and data. Controls that start a request are
 * disabled until its callback runs, so that taps cannot overlap.
 */
package com.calverel.reader.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.R;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.glide.GlideCacheUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * These fields are filled by SettingActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.cb_message)
    CheckBox mCbMessage;
    //清除缓存
    @BindView(R.id.rl_clearCache)
    RelativeLayout mRlClearCache;
    @BindView(R.id.tv_memory)
    TextView mTvMemory;
    //应用版本
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.rl_version)
    RelativeLayout mRlVersion;
    @BindView(R.id.cb_subscribe)
    CheckBox mCbSubscribe;


    @Override
    protected int getContentId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.reader_setting);
        // With no stored value the default is true, so on first run notifications show as on.
        if (SharedPreUtils.getInstance().getBoolean("isNotifi", true)) {
            mCbMessage.setChecked(true);
        } else {
            mCbMessage.setChecked(false);
        }
        // The listener is attached after the stored state is restored, so restoring it does not
        // write the value back.
        mCbMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SharedPreUtils.getInstance().putBoolean("isNotifi", true);
                } else {
                    SharedPreUtils.getInstance().putBoolean("isNotifi", false);
                }
            }
        });
        //显示图片缓存大小
        mTvMemory.setText("(" + GlideCacheUtil.getInstance().getCacheSize(this) + ")");
        // The version text is fixed here, not read from the installed package.
        mTvVersion.setText("v1.0.1");

        // When logged out, the subscribe box keeps the state given in the layout.
        if (CheckLoginStatus.checkLogin()) {
            getSubscribe();
        }
        // A plain click listener runs after the CheckBox has already toggled itself, so
        // isChecked() here is the new state. Logged-out taps undo that toggle and open login.
        mCbSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoginStatus.checkLogin()) {
                    changeStatus();
                } else {
                    mCbSubscribe.setChecked(!mCbSubscribe.isChecked());
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }

            }
        });
    }

    //改变自动订阅的状态
    private void changeStatus() {
        // The box stays disabled until the request returns or fails, so taps cannot send
        // overlapping toggles.
        mCbSubscribe.setEnabled(false);
        // The map is sent empty; nothing is added to it.
        HashMap<String, String> map = new HashMap<>();
        // 获取服务
        RequestApi service = RetrofitClient.getRetrofit().create(RequestApi.class);
        service.changeSubscribeStstus(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // The body must hold an integer status_code; it is unboxed for this
                    // comparison.
                    if (jsonObject.getInteger("status_code") == 200) {
                        mCbSubscribe.setEnabled(true);
                        // Setting the box to its own value keeps the state the tap produced: for
                        // example, off, then tapped to on, then success leaves it on.
                        mCbSubscribe.setChecked(mCbSubscribe.isChecked());
                    } else {
                        mCbSubscribe.setEnabled(true);
                        // The server kept its state, so the box's own toggle is undone.
                        mCbSubscribe.setChecked(!mCbSubscribe.isChecked());
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                } else {
                    // An HTTP error changed nothing either.
                    mCbSubscribe.setEnabled(true);
                    mCbSubscribe.setChecked(!mCbSubscribe.isChecked());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mCbSubscribe.setEnabled(true);
                // A failed request reverts the tap the same way a refused one does.
                mCbSubscribe.setChecked(!mCbSubscribe.isChecked());
            }
        });
    }

    //获取自动订阅的状态
    private void getSubscribe() {
        // 获取服务
        RequestApi service = RetrofitClient.getRetrofit().create(RequestApi.class);
        service.subscribeStstus().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject.getInteger("status_code") == 200) {
                        // A status of 1 checks the box and any other value clears it. Because
                        // setChecked does not fire the click listener, this sends no toggle
                        // request. Failures leave the box as it was.
                        mCbSubscribe.setChecked(jsonObject.getJSONObject("data").getInteger("status") == 1);
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }


    /**
     * Called through the debounced listeners that SettingActivity_ViewBinding attaches to these
     * three views.
     */
    @OnClick({R.id.iv_back, R.id.rl_clearCache, R.id.rl_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_clearCache:
                clearGlideCache();
                break;
            case R.id.rl_version:
                updateVersion();
                break;
        }
    }

    private void updateVersion() {
        // The row stays disabled until a callback runs, and both callbacks re-enable it first.
        mRlVersion.setEnabled(false);
        // 获取服务
        RequestApi service = RetrofitClient.getRetrofit().create(RequestApi.class);
        service.updateVerison().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mRlVersion.setEnabled(true);
                // An empty body only re-enables the row; no message is shown.
                if (response.body() != null) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    if (jsonObject.getInteger("status_code") == 200) {
                        //0不需要更新 1建议更新 2强制更新
                        if (jsonObject.getJSONObject("data").getInteger("upgrade") == 1) {
                            DialogUtils.showDialog(SettingActivity.this, R.string.version_content, false);
                        } else if (jsonObject.getJSONObject("data").getInteger("upgrade") == 2) {
                            DialogUtils.showDialog(SettingActivity.this, R.string.version_content1, true);
                        } else {
                            ToastUtils.show(R.string.update_version);
                        }
                    } else {
                        ToastUtils.show(jsonObject.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mRlVersion.setEnabled(true);
                ToastUtils.show(R.string.onFailure);

            }
        });
    }


    /**
     * The label is set to "(0.0B)" directly after clearing rather than measured again. The disable
     * and enable happen in the same synchronous call.
     */
    private void clearGlideCache() {
        mRlClearCache.setEnabled(false);
        //清理缓存
        GlideCacheUtil.getInstance().clearImageDiskCache(SettingActivity.this);
        mTvMemory.setText("(0.0B)");
        mRlClearCache.setEnabled(true);
    }

}

/*
 * Signs a user in by phone number and SMS code, or through QQ or WeChat. On the phone path,
 * tapping tv_get_num checks the number, starts a 60-second countdown and asks the server for a
 * code. btn_login then sends phone and code, and on status 200 with data stores uid and appToken
 * in shared preferences and posts LoginStatusEvent(true). On the QQ path, mTencent is built in
 * initData and loginQq starts the Tencent flow, whose result returns through onActivityResult into
 * BaseUiListener. That listener fetches the profile, calls qqLogin and stores the same two keys.
 * The WeChat path only sends an auth request and closes the screen.
 */
package com.calverel.reader.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.LoginBean;
import com.calverel.reader.data.bean.ThirdLoginBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.Constant;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.StringUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.LoginStatusEvent;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {


    private static final String TAG = "LoginActivity";
    @BindView(R.id.toolbar_quick_login)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_num)
    TextView tvGetNum;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_login_qq)
    ImageView ivLoginQq;
    @BindView(R.id.iv_login_wechat)
    ImageView ivLoginWechat;
    /**
     * Created in initData; loginQq and BaseUiListener both use it, so initData must have run
     * before the QQ icon is tapped.
     */
    private Tencent mTencent;
    /**
     * Set from the QQ login result and read later by the nested profile callback, which sends it
     * to the server.
     */
    private String openId;
    /**
     * Held in a field because onActivityResult must pass this same listener to
     * Tencent.onActivityResultData; it stays null until loginQq runs.
     */
    private BaseUiListener uiListener;
    /**
     * 60000 ms in total with a tick each 1000 ms; onTick and onFinish together keep the code label
     * from being tapped again while a code may be on its way.
     */
    private CountDownTimer mTimer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetNum.setClickable(false);
            // Integer division truncates, so 45900 ms left shows as "45S  ".
            tvGetNum.setText(millisUntilFinished / 1000 + "S  ");
        }

        @Override
        public void onFinish() {
            // Also reached directly from getCode's failure path, not only when the full minute
            // runs out.
            tvGetNum.setText("重新获取验证码");
            tvGetNum.setClickable(true);
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTencent = Tencent.createInstance(Constant.QQ_APP_ID, CommonApplication.getContext());

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Both social icons are made clickable here, and again on the failure and cancel paths
        // below so the user can retry.
        ivLoginQq.setClickable(true);
        ivLoginWechat.setClickable(true);
        setUpToolbar("");
    }

    private void setUpToolbar(String title) {
        toolbar.setNavigationIcon(R.drawable.back);
        tvToolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        /*
         * 返回
         */
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping the timer before finish keeps it from updating this screen's label
                // after it closes.
                mTimer.cancel();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        mTimer.cancel();
        super.onBackPressed();
    }

    /**
     * One handler serves five views; the generated binding attaches it to each of them.
     */
    @OnClick({R.id.btn_login, R.id.tv_get_num, R.id.iv_login_qq, R.id.iv_login_wechat,R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_get_num:
                // Only a number that StringUtils accepts triggers a request; the code field gets
                // focus either way.
                if (StringUtils.isPhoneLegal(etPhone.getText().toString())) {
                    getCode();
                } else {
                    ToastUtils.show("请输入正确的手机号");
                }
                etCode.setFocusable(true);
                etCode.setFocusableInTouchMode(true);
                etCode.requestFocus();

                break;
            case R.id.iv_login_qq:
                loginQq();
                break;
            case R.id.iv_login_wechat:
                loginWx();
                break;
            case R.id.tv_agreement:
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     */
    private void loginWx() {
        // Without the WeChat app no request is sent, and the screen stays open for another choice.
        if (!CommonApplication.mWxApi.isWXAppInstalled()) {
            ToastUtils.show("您还未安装微信客户端");
            ivLoginQq.setClickable(true);
            ivLoginWechat.setClickable(true);
            return;
        }

        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for user info; the state value travels with the request and is echoed
        // back in WeChat's reply.
        req.scope = "snsapi_userinfo";
        req.state = "yuewei_wx_login";
        CommonApplication.mWxApi.sendReq(req);
        // The screen closes right after sending; nothing in this class waits for WeChat's answer.
        finish();
    }

    private void loginQq() {
        // A fresh listener for each attempt replaces the field, so onActivityResult routes the
        // result to the latest one.
        uiListener = new BaseUiListener();
        mTencent.login(this, "all", uiListener);
    }

    /**
     * 手机登录
     */
    private void login() {
        // Phone and code are sent as typed; nothing here checks the code before the request.
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        map.put("code", etCode.getText().toString());
        RetrofitClient.getRetrofit().create(RequestApi.class)
                .login(map)
                .enqueue(new Callback<LoginBean>() {
                    @Override
                    public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                        // A null body ends the callback with no message to the user.
                        if (response.body() != null) {
                            Log.e(TAG, "onResponse: getStatus_code = " + response.body().getStatus_code());
                            // Success needs status 200 and a data object; only then are
                            // credentials saved, the countdown stopped and the screen closed.
                            if (response.body().getStatus_code() == 200) {
                                if (response.body().getData() != null) {
                                    saveUserData(response.body().getData());
                                    mTimer.cancel();
                                    finish();
                                } else {
                                    // A 200 reply without data shows the status code instead.
                                    ToastUtils.show("错误信息：" + response.body().getStatus_code());
                                }
                            } else {
                                // Any other status shows the server's message.
                                ToastUtils.show(response.body().getMessage());
                                response.body().getStatus_code();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginBean> call, Throwable t) {
                        // A cancelled call shows nothing; any other failure shows the generic
                        // failure string.
                        if (!call.isCanceled()) {
                            ToastUtils.show(R.string.onFailure);
                        }
                    }
                });
    }

    /**
     * Writes the "uid" and "appToken" keys, the same ones the QQ path writes, then tells event
     * subscribers the user is now logged in.
     */
    private void saveUserData(LoginBean.DataBean data) {
        SharedPreUtils.getInstance().putInt("uid", data.getUid());
        SharedPreUtils.getInstance().putString("appToken", data.getToken());
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatusEvent(true));
    }

    private void getCode() {
        // The countdown starts before the request is queued, so it runs while the request is
        // pending; the failure callback undoes it.
        mTimer.start();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", etPhone.getText().toString());
        RetrofitClient.getRetrofit().create(RequestApi.class)
                .sendCode(map)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        response.body();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // No code is coming: the countdown stops and the button can ask again.
                        mTimer.cancel();
                        // cancel() does not invoke onFinish, so it is called by hand to restore
                        // the label and make it clickable.
                        mTimer.onFinish();
                        ToastUtils.show(R.string.onFailure);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
        // Forwarded to the superclass whether or not the code matched.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles three stages in turn. The Tencent login result comes first, then the profile fetched
     * with that token, then the app server's qqLogin reply.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // getString throws JSONException if openid, expires_in or access_token is missing; the
            // catch at the end only prints it, and the user sees no message.
            JSONObject resultData = (JSONObject) o;
            Log.e(TAG, "onComplete");
            try {
                openId = resultData.getString("openid");
                String expires_in = resultData.getString("expires_in");
                String access_token = resultData.getString("access_token");
                // The openid and token must be set before getQQToken, so that UserInfo queries
                // with these credentials.
                mTencent.setOpenId(openId);
                mTencent.setAccessToken(access_token, expires_in);
                com.tencent.connect.auth.QQToken qqToken = mTencent.getQQToken();
                UserInfo mInfo = new UserInfo(getApplicationContext(), qqToken);
                mInfo.getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        // A null profile ends the flow silently, and the icons are not re-enabled.
                        if (o == null) {
                            return;
                        }
                        JSONObject response = (JSONObject) o;
                        Log.e(TAG, "onComplete: " + o);
                        try {
                            response.getInt("ret");
                            String nickName = response.getString("nickname");
                            String gender = response.getString("gender");
                            // The two gender strings map to 1 and 2; any other value is sent as 0.
                            int sex = 0;
                            if (gender.equals("男")) {
                                sex = 1;
                            } else if (gender.equals("女")) {
                                sex = 2;
                            }
                            // figureurl_qq_2 is read first, with figureurl_qq_1 as the fallback.
                            String headImgUrl = response.getString("figureurl_qq_2");
                            if (headImgUrl == null) {
                                headImgUrl = response.getString("figureurl_qq_1");
                            }
                            HashMap<String, String> map = new HashMap<>();
                            map.put("openid", openId);
                            map.put("nickname", nickName);
                            map.put("head", headImgUrl);
                            map.put("gender", String.valueOf(sex));
                            RetrofitClient.getRetrofit()
                                    .create(RequestApi.class)
                                    .qqLogin(map)
                                    .enqueue(new Callback<ThirdLoginBean>() {
                                        @Override
                                        public void onResponse(Call<ThirdLoginBean> call, Response<ThirdLoginBean> response) {
                                            if (response.body() != null) {
                                                // Only status 200 acts; other statuses or a null
                                                // body show nothing. Unlike the phone path, this
                                                // does not cancel mTimer.
                                                if (response.body().getStatus_code() == 200) {
                                                    ThirdLoginBean thirdLoginBean = response.body();
                                                    SharedPreUtils.getInstance().putInt("uid", thirdLoginBean.getData().getUid());
                                                    SharedPreUtils.getInstance().putString("appToken", thirdLoginBean.getData().getToken());
                                                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginStatusEvent(true));
                                                    ToastUtils.show("登录成功");
                                                    finish();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<ThirdLoginBean> call, Throwable t) {
                                            // A cancelled call stays silent; otherwise a toast
                                            // shows and the icons are re-enabled for another try.
                                            if (!call.isCanceled()) {
                                                ToastUtils.show("登录失败");
                                                ivLoginQq.setClickable(true);
                                                ivLoginWechat.setClickable(true);
                                            }
                                        }
                                    });
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.tencent.tauth.UiError uiError) {
                        // A profile error shows the SDK's error text and re-enables both icons.
                        Toast.makeText(LoginActivity.this, "登录失败：" + uiError.toString(),
                                Toast.LENGTH_SHORT).show();
                        ivLoginQq.setClickable(true);
                        ivLoginWechat.setClickable(true);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(LoginActivity.this, "登录取消：", Toast.LENGTH_SHORT).show();
                        ivLoginQq.setClickable(true);
                        ivLoginWechat.setClickable(true);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        @Override
        public void onError(com.tencent.tauth.UiError e) {
            // A login error shows the error code and message but leaves the icons' clickable state
            // as it is.
            Toast.makeText(LoginActivity.this, e.errorCode + ";" + e.errorMessage,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
        }
    }
}

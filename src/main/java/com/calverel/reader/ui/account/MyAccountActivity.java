/*
 * Shows the signed-in account's avatar, nickname and gender, all read from SharedPreUtils, and
 * sends taps on its rows to the other account screens. Gender is changed through a two-row dialog
 * and a server request, and signing out clears the stored credentials. initWidget registers the
 * activity with EventBus and onDestroy unregisters it; in between, a ChangePersonInfoEvent of type
 * 1 reloads the nickname from preferences. Gender is stored as the int 1 or 2 and sent to the
 * server as the matching string.
 */
package com.calverel.reader.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calverel.reader.R;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.ChangePersonInfoEvent;
import com.calverel.reader.utils.event.LoginStatusEvent;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_accountHeader)
    ImageView mIvAccountHeader;
    @BindView(R.id.tv_nickName)
    TextView mTvNickName;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_changePwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.rl_bindAccount)
    RelativeLayout mRlBindAccount;
    @BindView(R.id.tv_outLogin)
    TextView mTvOutLogin;

    /**
     * Order matters: the dialog's row index picks an entry here, and index 0 maps to gender "1"
     * while any other entry maps to "2". SexAdapter renders this same array, so row position and
     * index always agree.
     */
    public String[] datas = {"男", "女"};

    @Override
    protected int getContentId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.myAccount_title);
        EventBus.getDefault().register(this);
        // The signature key changes on every load, so Glide never matches a cached copy and
        // fetches the avatar again each time the screen opens, even when the URL is unchanged.
        RequestOptions requestOption = new RequestOptions().signature(
                new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis())).transform(new CircleCrop());
        GlideApp.with(this).load(SharedPreUtils.getInstance().getString("headUrl")).apply(requestOption).
                error(R.drawable.err_head).placeholder(R.drawable.err_head).into(mIvAccountHeader);
        mTvNickName.setText(SharedPreUtils.getInstance().getString("nickName"));
        // With no stored value the default 1 applies; any stored value other than 1 shows the
        // second label.
        mTvSex.setText(SharedPreUtils.getInstance().getInt("gender", 1) == 1 ? "男" : "女");
    }

    /**
     * rv_nickName and rl_sex are bound only for clicks and have no field in this class.
     */
    @OnClick({R.id.tv_outLogin, R.id.iv_back, R.id.rv_nickName, R.id.rl_sex,
            R.id.rl_changePwd, R.id.rl_bindAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rv_nickName:
                startActivity(new Intent(this, ChangeNameActivity.class));
                break;
            case R.id.rl_bindAccount:
                startActivity(new Intent(this, BindAccountActivity.class));
                break;
            case R.id.rl_changePwd:
                startActivity(new Intent(this, ChangePwdActivity.class));
                break;
            case R.id.rl_sex:
                showSexDialog();
                break;
            case R.id.tv_outLogin:
                outLogin();
                break;
        }
    }

    /**
     * Blanks the token and sets uid to 0 rather than removing the keys, posts
     * LoginStatusEvent(false) for any subscribers, then closes the screen.
     */
    private void outLogin(){
        SharedPreUtils.getInstance().putString("appToken", "");
        SharedPreUtils.getInstance().putInt("uid", 0);
        EventBus.getDefault().post(new LoginStatusEvent(false));
        finish();
    }

    private void showSexDialog(){
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(17);
        tv.setTextColor(getResources().getColor(R.color.black));
        tv.setText("性别");
        tv.setPadding(0, 50, 0, 0);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        new AlertDialog.Builder(this).setCustomTitle(tv)
                .setAdapter(new SexAdapter(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped row's position and indexes datas directly, e.g. row
                        // 1 gives the second label.
                        changeGender(datas[which]);
                    }
                }).create().show();
    }

    /**
     * Example: the second label gives gender "2"; if the server answers status_code 200, the view
     * shows that label and 2 is stored, so the next initWidget shows it too.
     */
    private void changeGender(String data){
        String gender;
        if (data.equals("男")){
            gender = "1";
        }else{
            gender = "2";
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("gender", gender);

        RetrofitClient.getRetrofit().create(RequestApi.class).changeSex(map).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A null body ends the callback silently, with no toast and no change.
                if (response.body() != null) {
                    JSONObject obj = JSON.parseObject(response.body());
                    // On any other status the server's message is shown, and neither the view nor
                    // the stored gender changes.
                    if (obj.getInteger("status_code") == 200){
                        mTvSex.setText(data);
                        SharedPreUtils.getInstance().putInt("gender", Integer.valueOf(gender));
                        ToastUtils.show("修改成功");
                    }else {
                        ToastUtils.show(obj.getString("message"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only a toast is shown and nothing is stored.
                ToastUtils.show(R.string.onFailure);
            }
        });
    }

    @org.greenrobot.eventbus.Subscribe
    public void changePersonInfo(ChangePersonInfoEvent event){
        // Only type 1 is handled here; any other type is ignored.
        if (event.getType() == 1){
            mTvNickName.setText(SharedPreUtils.getInstance().getString("nickName"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initWidget, so the bus holds no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Exactly two rows, matching the length of datas; getItem and getItemId both return the
     * position itself.
     */
    private class SexAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call instead of reusing convertView, which costs
            // little with only two rows.
            View view = LayoutInflater.from(MyAccountActivity.this).inflate(R.layout.item_sex, null);
            TextView tvSex = view.findViewById(R.id.tv_sex);
            tvSex.setText(datas[position]);
            return view;
        }
    }
}

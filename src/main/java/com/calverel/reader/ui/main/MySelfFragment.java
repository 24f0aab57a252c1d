/*
 * Runs the profile screen, which shows the user's nickname, a round avatar, the coin balance, VIP
 * status and a daily check-in button, along with rows that open other screens. initView restores
 * the night-mode box and then checks login. When logged in, it starts a pull refresh whose
 * listener calls getPersonCenter, and that fills the header and saves profile values to
 * SharedPreUtils. EventBus events for login changes, profile edits and payments either rerun that
 * fetch or reset the header, and a successful check-in calls getBalance. The three Retrofit calls
 * are kept in fields so onDestroyView can cancel them.
 */
package com.calverel.reader.ui.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.CenterPersonBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.about.AboutActivity;
import com.calverel.reader.ui.account.MyAccountActivity;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.bookdetail.BrowseRecordActivity;
import com.calverel.reader.ui.bookdetail.CollectBookActivity;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.message.MessageActivity;
import com.calverel.reader.ui.setting.SettingActivity;
import com.calverel.reader.ui.wallet.MyWalletActivity;
import com.calverel.reader.ui.wallet.RewardRecordActivity;
import com.calverel.reader.ui.wallet.TopUpActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.DensityUtils;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.ChangePersonInfoEvent;
import com.calverel.reader.utils.event.LoginStatusEvent;
import com.calverel.reader.utils.event.NightModeEvent;
import com.calverel.reader.utils.event.PaySuccessEvent;
import com.calverel.reader.utils.event.UpdateEgoldEvent;
import com.calverel.reader.utils.glide.GlideApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class MySelfFragment extends BaseFragment{


    /**
     * Log tag used by checkin and updateEgold.
     */
    private static final String TAG = "MySelfFragment";
    @BindView(R.id.img_myself_headPic)
    ImageView mImgMyselfHeadPic;
    @BindView(R.id.rl_myAccount)
    RelativeLayout mRlMyAccount;
    @BindView(R.id.cb_night)
    CheckBox mCbNight;
    @BindView(R.id.tv_bookEgold)
    TextView mTvBookEgold;
    /**
     * Host activity saved in onAttach and used for Glide loads, intents, dialogs and dp conversion
     * for the life of the fragment.
     */
    private Context mContext;
    @BindView(R.id.tv_myself_name)
    TextView mTvMyselfName;
    @BindView(R.id.tv_myself_login)
    TextView mTvMyselfLogin;
    @BindView(R.id.smr_myself)
    SmartRefreshLayout mSmrMyself;
    @BindView(R.id.btn_checkin)
    Button mBtnCheckin;
    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.tv_vipTime)
    TextView mTvVipTime;
    /**
     * Circle-crop options for the fallback avatar, built in initView before checkLoginStatus needs
     * them on the logged-out path.
     */
    private RequestOptions mRequestOptions;
    /**
     * Each of these three fields holds only the most recent request of its kind, because each
     * fetch overwrites it; onDestroyView cancels whatever is stored.
     */
    private Call<CenterPersonBean> mCenterPersonBeanCall;
    private Call<String> mStringCall;
    private Call<String> mUserBalance;
    Unbinder unbinder;
    /**
     * Last known coin balance, set by getPersonCenter or getBalance and passed to
     * MyWalletActivity; it stays 0 until one of them succeeds.
     */
    private int mEgold;


    /**
     * A new fragment each time, so none outlives the activity that it was added to.
     */
    public static MySelfFragment newInstance() {
        return new MySelfFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment can only be attached to AppMainActivity, and any other host
        // throws ClassCastException here.
        mContext = (AppMainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_my_self;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This registers with the default EventBus so the @Subscribe handlers below receive login,
        // profile, payment and night-mode events. The onDestroyView method unregisters it, and the
        // two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Widget setup runs after initData, so the EventBus registration is already in place when
        // checkLoginStatus may start a refresh.
        initView();
    }

    private void initView() {

        // Called first so the checkbox state is restored before anything else on the screen is
        // touched.
        systemLight();

        mRequestOptions = new RequestOptions().transform(new CircleCrop());

        // Load-more is switched off, so the layout only offers pull-to-refresh, while overscroll
        // drag still lets the content bounce.
        mSmrMyself.setEnableAutoLoadMore(true);
        mSmrMyself.setEnableOverScrollDrag(true);
        mSmrMyself.setEnableLoadMore(false);
        // Both a manual pull and autoRefresh end up here, and the request callbacks call
        // finishRefresh to stop the spinner.
        mSmrMyself.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                getPersonCenter();

            }
        });


        checkLoginStatus();


    }

    private void checkLoginStatus() {
        // Logged in: show the name and coins, then start a refresh after a 200 ms delay so the
        // profile is fetched through the same listener as a manual pull.
        if (CheckLoginStatus.checkLogin()) {

            mTvBookEgold.setVisibility(View.VISIBLE);
            mTvMyselfLogin.setVisibility(View.GONE);
            mTvMyselfName.setVisibility(View.VISIBLE);

            mSmrMyself.autoRefresh(200);

        } else {

            // Logged out: pull-to-refresh is disabled, so there is no way to fetch a profile until
            // loginStatus enables it. The name is made INVISIBLE rather than GONE, so it keeps its
            // space in the layout.
            mSmrMyself.setEnableRefresh(false);
            mTvMyselfLogin.setVisibility(View.VISIBLE);
            mTvMyselfName.setVisibility(View.INVISIBLE);
            mTvBookEgold.setVisibility(View.GONE);

            // The default head image is shown with the same circle crop used for real avatars.
            GlideApp.with(mContext)
                    .load(R.drawable.err_head)
                    .apply(mRequestOptions)
                    .into(mImgMyselfHeadPic);

        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private void getPersonCenter() {
        // A new Call is created for every fetch because a Retrofit Call can be executed only once.
        mCenterPersonBeanCall = RetrofitClient.getRetrofit().create(RequestApi.class).getPersonCenter();
        mCenterPersonBeanCall.enqueue(new retrofit2.Callback<CenterPersonBean>() {
            @Override
            public void onResponse(Call<CenterPersonBean> call, Response<CenterPersonBean> response) {

                // The spinner is stopped first, so it ends whatever status code or body comes
                // back.
                mSmrMyself.finishRefresh();
                // Retrofit gives a null body for non-2xx HTTP responses, and in that case nothing
                // is shown at all; onFailure covers only network errors.
                if (response.body() != null) {

                    if (response.body().getStatus_code() == 200) {
                        mTvMyselfName.setText(response.body().getData().getNickname());
                        // The current time is used as the Glide signature, so each load gets a new
                        // cache key and an avatar changed at the same URL is fetched again instead
                        // of read from cache.
                        RequestOptions options = new RequestOptions()
                                .signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()))
                                .transform(new CircleCrop());
                        GlideApp.with(mContext)
                                .load(response.body().getData().getHead())
                                .apply(options)
                                .error(R.drawable.err_head)
                                .placeholder(R.drawable.err_head)
                                .into(mImgMyselfHeadPic);

                        // For example, a balance of 35 becomes a font tag around "35" followed by
                        // a space, and Html.fromHtml renders it as coloured text.
                        String egolds = "<font color=\"#0fb9a7\">" + response.body().getData().getEgold() + "</font> ";

                        mTvBookEgold.setText(Html.fromHtml(egolds));
                        // These values are saved for other screens; changePersonInfo reads
                        // "nickName" back from here.
                        SharedPreUtils.getInstance().putInt("gender", response.body().getData().getGender());
                        SharedPreUtils.getInstance().putString("headUrl", response.body().getData().getHead());
                        SharedPreUtils.getInstance().putString("nickName", response.body().getData().getNickname());


                        // Other EventBus subscribers are told the new balance, and the same value
                        // is kept in mEgold for the wallet intent.
                        EventBus.getDefault().post(new UpdateEgoldEvent(response.body().getData().getEgold()));
                        mEgold = response.body().getData().getEgold();


                        // Checked in today disables the button; a new day (or logout in
                        // loginStatus) enables it again.
                        if (response.body().getData().isIsSign()) {
                            mBtnCheckin.setBackgroundResource(R.drawable.shape_btn_checkin_bg);
                            mBtnCheckin.setEnabled(false);
                        } else {
                            mBtnCheckin.setBackgroundResource(R.drawable.shape_btn_checkin);
                            mBtnCheckin.setEnabled(true);
                        }

                        // For VIP users, the name loses vertical centring and moves to fixed
                        // margins to make room for the badge and the end date below it.
                        // RelativeLayout.LayoutParams.removeRule requires API 17 or later.
                        if (response.body().getData().isVip()) {
                            mIvVip.setVisibility(View.VISIBLE);
                            mTvVipTime.setVisibility(View.VISIBLE);
                            // The end date from the response is followed by a fixed suffix.
                            mTvVipTime.setText(response.body().getData().getVipEnd() + "  到期");

                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvMyselfName.getLayoutParams();
                            params.leftMargin = DensityUtils.dp2px(mContext, 21);
                            params.topMargin = DensityUtils.dp2px(mContext, 9);
                            params.removeRule(RelativeLayout.CENTER_VERTICAL);

                            mTvMyselfName.setLayoutParams(params);

                        } else {
                            // Only CENTER_VERTICAL is restored here, so margins set earlier by the
                            // VIP branch remain on the name.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTvMyselfName.getLayoutParams();
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                            mTvMyselfName.setLayoutParams(params);
                            mIvVip.setVisibility(View.GONE);
                            mTvVipTime.setVisibility(View.GONE);
                        }

                    } else if (response.body().getStatus_code() == 2005) {

                        DialogUtils.showDialog(mContext, R.string.version_content1, true);

                    } else {
                        // Any other status shows the server's message as a toast.
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<CenterPersonBean> call, Throwable t) {

                // On a network failure the spinner is stopped and a generic failure toast is
                // shown.
                mSmrMyself.finishRefresh();
                ToastUtils.show(R.string.onFailure);

            }
        });

    }

    /**
     * Fetches only the balance as a raw JSON string and parses it with fastjson. It runs nothing
     * when logged out and is used after a successful check-in.
     */
    private void getBalance() {

        if (CheckLoginStatus.checkLogin()) {

            mUserBalance = RetrofitClient.getRetrofit().create(RequestApi.class).getUserBalance();
            mUserBalance.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (response.body() != null) {
                        JSONObject obj = JSON.parseObject(response.body());
                        if (obj.getInteger("status_code") == 200) {

                            // The coins value is read three times from the same object, so the
                            // shown text, mEgold and the posted event all carry one number.
                            String balance = "<font color=\"#0fb9a7\">" + obj.getJSONObject("data").getInteger("egold") + "</font>";
                            mTvBookEgold.setText(Html.fromHtml(balance));

                            mEgold = obj.getJSONObject("data").getInteger("egold");

                            EventBus.getDefault().post(new UpdateEgoldEvent(obj.getJSONObject("data").getInteger("egold")));

                        } else {
                            ToastUtils.show(obj.getString("message"));
                        }

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ToastUtils.show(R.string.onFailure);
                }
            });
        }

    }


    /**
     * One handler serves all ten views listed here, and MySelfFragment_ViewBinding forwards each
     * click to it.
     */
    @OnClick({R.id.rl_myAccount, R.id.btn_checkin, R.id.rl_mywallet, R.id.rl_collectBook, R.id.rl_browserRecord, R.id.rl_message,
            R.id.rl_setting, R.id.rl_about, R.id.btn_topup, R.id.rl_rewardRecord})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_myAccount:

                // The account, wallet, collection, history, message, top-up and reward rows send a
                // logged-out user to LoginActivity instead; settings and about open without a
                // check.
                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, MyAccountActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;
            case R.id.rl_mywallet:


                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, MyWalletActivity.class).putExtra("egold", mEgold));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));


                break;
            case R.id.rl_collectBook:


                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, CollectBookActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));


                break;
            case R.id.rl_browserRecord:

                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, BrowseRecordActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;
            case R.id.rl_message:

                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, MessageActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;
            case R.id.rl_setting:


                startActivity(new Intent(mContext, SettingActivity.class));

                break;
            case R.id.rl_about:

                startActivity(new Intent(mContext, AboutActivity.class));

                break;
            case R.id.btn_checkin:

                // checkin does its own login check and redirects to login on failure.
                checkin();

                break;
            case R.id.btn_topup:

                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, TopUpActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;

            case R.id.rl_rewardRecord:

                if (CheckLoginStatus.checkLogin())
                    startActivity(new Intent(mContext, RewardRecordActivity.class));
                else
                    startActivity(new Intent(mContext, LoginActivity.class));

                break;
        }
    }

    /**
     * Posts a check-in with an empty map. On status 200 it shows a confirmation dialog, disables
     * the button and then calls getBalance so the coin count reflects the check-in reward.
     */
    private void checkin() {

        if (CheckLoginStatus.checkLogin()) {

            HashMap<String, String> map = new HashMap<>();

            mStringCall = RetrofitClient.getRetrofit().create(RequestApi.class).checkin(map);
            mStringCall.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response.body() != null) {

                        // The raw response body is logged at error level before parsing.
                        Log.e(TAG, response.body().toString());

                        JSONObject obj = JSON.parseObject(response.body());
                        if (obj.getInteger("status_code") == 200) {
                            ToastUtils.show(R.string.checkin_success);
                            // A new dialog is built for each success, with a transparent window
                            // background so only the layout's own shape is visible. setContentView
                            // must run before findViewById, because the lookup searches the
                            // content view.
                            final Dialog dialog = new Dialog(mContext);
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.setContentView(R.layout.dialog_checkin);

                            Button mBtnCheckinSuccess = dialog.findViewById(R.id.btn_checkin_success);
                            mBtnCheckinSuccess.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();

                            // The button is disabled and restyled the same way getPersonCenter
                            // does for a day already signed, so the screen matches without
                            // fetching the profile again.
                            mBtnCheckin.setEnabled(false);
                            mBtnCheckin.setBackgroundResource(R.drawable.shape_btn_checkin_bg);


                            //签到成功 查询余额
                            getBalance();

                        } else if (obj.getInteger("status_code") == 1004) {
                            ToastUtils.show(R.string.checkin_finish);
                        } else {

                            ToastUtils.show(obj.getString("message"));
                        }
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                    ToastUtils.show(R.string.onFailure);
                }
            });
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }


    }

    /***
     * EventBus 获取登录注销广播
     *
     */
    @org.greenrobot.eventbus.Subscribe
    public void loginStatus(LoginStatusEvent loginStatusEvent) {

        // On login, pull-to-refresh is enabled again (the logged-out state disabled it) and a
        // refresh starts. On logout, the same reset as checkLoginStatus is done, and the check-in
        // button and VIP views are also cleared so nothing from the previous account stays
        // visible.
        if (loginStatusEvent.isLogin()) {

            mTvBookEgold.setVisibility(View.VISIBLE);
            mTvMyselfLogin.setVisibility(View.GONE);
            mTvMyselfName.setVisibility(View.VISIBLE);
            mSmrMyself.setEnableRefresh(true);
            mSmrMyself.autoRefresh(200);


        } else {

            mSmrMyself.setEnableRefresh(false);
            mTvMyselfLogin.setVisibility(View.VISIBLE);
            mTvMyselfName.setVisibility(View.INVISIBLE);
            mTvBookEgold.setVisibility(View.GONE);

            GlideApp.with(mContext)
                    .load(R.drawable.err_head)
                    .apply(mRequestOptions)
                    .into(mImgMyselfHeadPic);

            mBtnCheckin.setBackgroundResource(R.drawable.shape_btn_checkin);
            mBtnCheckin.setEnabled(true);
            mIvVip.setVisibility(View.GONE);
            mTvVipTime.setVisibility(View.GONE);

        }

    }

    /***
     * EventBus 获取个人信息更改广播
     *
     */
    @org.greenrobot.eventbus.Subscribe
    public void changePersonInfo(ChangePersonInfoEvent changePersonInfoEvent) {
        // Only type 1 is handled. It shows whatever is stored under "nickName" when the event
        // arrives, so the new name must be saved before the event is posted.
        if (changePersonInfoEvent.getType() == 1) {

            mTvMyselfName.setText(SharedPreUtils.getInstance().getString("nickName"));


        }

    }

    @org.greenrobot.eventbus.Subscribe
    public void updateEgold(PaySuccessEvent paySuccessEvent) {

        Log.e(TAG, "更新书币");
        // A payment runs the full profile fetch, which updates the balance and posts
        // UpdateEgoldEvent.
        getPersonCenter();

    }

    @org.greenrobot.eventbus.Subscribe
    public void lightMode(NightModeEvent nightModeEvent) {
        // setChecked fires the box's listener only when the state actually changes. An event that
        // this box posted itself comes back with the same value and stops here instead of looping.
        if (nightModeEvent.isNight())
            mCbNight.setChecked(true);
        else
            mCbNight.setChecked(false);
    }

    private void systemLight() {

        // The saved state, defaulting to light mode, is restored before the listener is attached,
        // so starting the screen posts no NightModeEvent.
        mCbNight.setChecked(SharedPreUtils.getInstance().getBoolean("nightMode", false));

        mCbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle posts the new mode and saves it, so the next systemLight call
                // restores it.
                if (isChecked) {

                    EventBus.getDefault().post(new NightModeEvent(true));
                    SharedPreUtils.getInstance().putBoolean("nightMode", true);

                } else {

                    EventBus.getDefault().post(new NightModeEvent(false));
                    SharedPreUtils.getInstance().putBoolean("nightMode", false);

                }

            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again through show or hide and the user is logged in, the
        // profile is fetched directly without the refresh animation.
        if (!hidden && CheckLoginStatus.checkLogin()) {

            getPersonCenter();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any request still running is cancelled; the isCanceled check skips calls that were
        // already cancelled.
        if (mCenterPersonBeanCall != null && !mCenterPersonBeanCall.isCanceled())
            mCenterPersonBeanCall.cancel();

        if (mUserBalance != null && !mUserBalance.isCanceled())
            mUserBalance.cancel();

        if (mStringCall != null && !mStringCall.isCanceled())
            mStringCall.cancel();

        // BaseFragment has unbound the views; unregistering stops the event handlers that use
        // them.
        EventBus.getDefault().unregister(this);
    }
}

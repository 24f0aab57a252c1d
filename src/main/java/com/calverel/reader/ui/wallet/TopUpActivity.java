/*
 * Loads a list of recharge options from the server into a grid, lets the user pick one option and
 * one of two payment methods, and then asks the server for payment parameters that it hands to
 * ALipayUtils or WxPayUtils. mRechargeId and payType are the shared state. The grid click and the
 * first server response set mRechargeId; the checkbox listeners, which the row clicks trigger, set
 * payType; pay() reads both to build its request. The two checkboxes work as a radio pair: the
 * checked box is disabled so the user cannot uncheck it directly, and checking one box unchecks
 * the other. The nested TopupAdapter draws the options and highlights the selected index.
 */
package com.calverel.reader.ui.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.TopupBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.view.TopUpGridView;
import com.calverel.reader.utils.ALipayUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.WxPayUtils;
import com.calverel.reader.utils.event.PaySuccessEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:充值
 */

public class TopUpActivity extends BaseActivity {
    private static final String TAG = "TopUpActivity";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.gv_topup)
    TopUpGridView mGvTopup;
    @BindView(R.id.cb_wx)
    CheckBox mCbWx;
    @BindView(R.id.cb_ali)
    CheckBox mCbAli;
    @BindView(R.id.rl_wx)
    RelativeLayout mRlWx;
    @BindView(R.id.rl_ali)
    RelativeLayout mRlAli;
    @BindView(R.id.btn_topup)
    Button mBtnTopup;
    @BindView(R.id.tv_explain)
    TextView mTvExplain;
    private TopupAdapter mTopupAdapter;
    private Call<TopupBean> mTopupBeanCall;
    private int mRechargeId;

    /**
     * Starts at 1 to match mCbAli, which initWidget checks. Only the checked-true branches of the
     * two checkbox listeners change this value.
     */
    private int payType=1; // 1 支付宝，2微信支付

    @Override
    protected int getContentId() {
        return R.layout.activity_top_up;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.topup);
        String contactPrompt = getResources().getString(R.string.topup_string);
        String topupContact = "12300000000";
        // Html.fromHtml returns a Spanned; TextUtils.concat keeps its spans, so the contact number
        // shows in its font colour in mTvExplain.
        Spanned spanned = Html.fromHtml("<font color=\"#247be3\">" +topupContact +"</font>"+"。");
        mTvExplain.setText(TextUtils.concat(contactPrompt, spanned));
        // Starts with an empty list so the grid has an adapter before recharge() returns. setData
        // later replaces the list with the one from the server.
        mTopupAdapter = new TopupAdapter(new ArrayList<TopupBean.DataBean.RechargeBean>());
        mGvTopup.setAdapter(mTopupAdapter);
        //充值金额信息
        recharge();

        //选择充值金额
        mGvTopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTopupAdapter.setSelection(position);
                // Reads the id from the list the adapter currently holds, so the position indexes
                // the same list the grid is showing.
                mRechargeId = mTopupAdapter.mTopupBeans.get(position).getId();
            }
        });

        // The box is checked before its listener is attached below, so this first check does not
        // fire the listener. Disabling the box keeps the user from unchecking it, so one method
        // always stays selected.
        mCbAli.setChecked(true);
        mCbAli.setEnabled(false);

        // When this box becomes checked, payType becomes 2, this box is locked and the other box
        // is unlocked and unchecked. Unchecking mCbAli fires its listener with false, and that
        // listener only re-enables mCbAli. The else branch here runs when mCbAli's listener
        // unchecks this box.
        mCbWx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    payType = 2;
                    mCbWx.setEnabled(false);
                    mCbAli.setEnabled(true);
                    mCbAli.setChecked(false);
                }else {
                    mCbWx.setEnabled(true);
                }
            }
        });

        mCbAli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    payType =1;
                    mCbAli.setEnabled(false);
                    mCbWx.setEnabled(true);
                    mCbWx.setChecked(false);
                }else {
                    mCbAli.setEnabled(true);
                }
            }
        });

    }

    /**
     * Fetches the options asynchronously and keeps the Call in mTopupBeanCall so that onDestroy
     * can cancel it. On status 200, the id of the first option becomes mRechargeId, which matches
     * the adapter's default select index of 0. Any other status shows the server's message.
     */
    private void recharge() {
        mTopupBeanCall = RetrofitClient.getRetrofit().create(RequestApi.class).recharge();
        mTopupBeanCall.enqueue(new Callback<TopupBean>() {
            @Override
            public void onResponse(Call<TopupBean> call, Response<TopupBean> response) {
                // A reply can arrive after the user has left this screen. Returning here leaves a
                // finishing activity's views untouched.
                if (isFinishing()) return;
                if (response == null) return;
                if (response.body().getStatus_code() == 200) {

                    // Index 0 is read before setData, so this branch expects at least one option
                    // in the list.
                    mRechargeId = response.body().getData().getRecharge().get(0).getId();//初次进来，默认选第一项
                    mTopupAdapter.setData(response.body().getData().getRecharge());
                } else {
                    ToastUtils.show(response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<TopupBean> call, Throwable t) {
                if (isFinishing()) return;
                ToastUtils.show(R.string.onFailure);
            }
        });

    }


    /**
     * Handles the four views that TopUpActivity_ViewBinding wires to this method. Tapping the row
     * of an unchecked box calls setChecked(true), which fires that box's listener and so sets
     * payType. Tapping the row of a box that is already checked only reapplies the enabled states
     * and unchecks the other box.
     */
    @OnClick({R.id.rl_wx, R.id.rl_ali, R.id.btn_topup, R.id.iv_back})
    public void onClick(View view) {
        //充值，这儿选择支付方式和跳转页面
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_topup:
                pay();
                break;
            case R.id.rl_wx:
                if (mCbWx.isChecked()){
                    mCbWx.setEnabled(false);
                    mCbAli.setEnabled(true);
                    mCbAli.setChecked(false);
                }else {
                    mCbWx.setEnabled(false);
                    mCbAli.setEnabled(true);
                    mCbWx.setChecked(true);
                }
                break;
            case R.id.rl_ali:
                if (mCbAli.isChecked()){
                    mCbAli.setEnabled(false);
                    mCbWx.setEnabled(true);
                    mCbWx.setChecked(false);
                }else {
                    mCbAli.setChecked(true);
                    mCbAli.setEnabled(false);
                    mCbWx.setEnabled(true);
                }
                break;
        }

    }

    /**
     * Sends mRechargeId as gid and payType as paymethod through aliPay for either method. The sign
     * field inside data is read as a string for payType 1 and as an object for payType 2. The
     * button stays disabled until the call returns, so a second tap cannot send a duplicate
     * request.
     */
    private void pay() {

        // 0 means no option id has been stored yet, for example before the first recharge()
        // response has arrived.
        if(mRechargeId==0){
            ToastUtils.show("请选择支付金额");
            return;
        }
        mBtnTopup.setEnabled(false);
        Map<String,String> params=new HashMap<>();
        params.put("gid",mRechargeId+"");
        if(payType==1){
            //支付宝
            params.put("paymethod","alipay");
        }else{
            //微信
            params.put("paymethod","wechat");
        }
        RetrofitClient.getRetrofit().create(RequestApi.class).aliPay(params).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Re-enabled on every reply, including non-200 replies and replies with a null
                // body, so the user can try again.
                mBtnTopup.setEnabled(true);
               if(response.body()!=null){
                   // The body is parsed as generic fastjson rather than as a typed bean because
                   // the shape of data.sign depends on the payment method.
                   JSONObject jsonObject = JSON.parseObject(response.body().toString());
                   if(jsonObject.getInteger("status_code")==200){
                       JSONObject dataObject = jsonObject.getJSONObject("data");
                       //支付宝参数
                       if(payType==1) {
                           String signData = dataObject.getString("sign");
                           new ALipayUtils.ALiPayBuilder()
                                   .setPayListener(new ALipayUtils.payResultListener() {
                                       @Override
                                       public void onPaySuccess() {
                                           // Success is posted as a PaySuccessEvent on the default
                                           // EventBus for any subscriber.
                                           EventBus.getDefault().post(new PaySuccessEvent());
                                       }
                                   }).build().toALiPay(TopUpActivity.this, signData);
                       }else{
                           //微信参数
                           JSONObject signObject = dataObject.getJSONObject("sign");
                           // Each WxPayUtils value comes from the key of the same name inside
                           // data.sign. Only the package value is fixed in the app.
                           WxPayUtils instance = new WxPayUtils.WXPayBuilder()
                                   .setAppId(signObject.getString("appid"))
                                   .setTimeStamp(signObject.getString("timestamp"))
                                   .setSign(signObject.getString("sign"))
                                   .setPartnerId(signObject.getString("partnerid"))
                                   .setPrepayId(signObject.getString("prepayid"))
                                   .setNonceStr(signObject.getString("noncestr"))
                                   .setPackageValue("Sign" +"=" + "WXPay")
                                   .build();
                           instance.toWXPayNotSign(TopUpActivity.this);
                       }
                   }else {
                       // A non-200 status shows the server's message. A null body skips this whole
                       // block and only re-enables the button.
                       ToastUtils.show(jsonObject.getString("message"));
                   }
               }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mBtnTopup.setEnabled(true);
                ToastUtils.show(R.string.onFailure);
            }
        });


    }

    /**
     * Grid adapter over the recharge options. select holds the highlighted index; it starts at 0
     * and setData does not reset it. getItem returns the position itself rather than the bean, so
     * callers read mTopupBeans directly, as the click listener does.
     */
    class TopupAdapter extends BaseAdapter {
        private List<TopupBean.DataBean.RechargeBean> mTopupBeans;
        private int select = 0;

        public TopupAdapter(List<TopupBean.DataBean.RechargeBean> topupBeans) {
            mTopupBeans = topupBeans;
        }

        @Override
        public int getCount() {
            return mTopupBeans.size();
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
            // Inflates a new view on every call and does not reuse convertView, so every cell is
            // rebuilt on each notifyDataSetChanged. A null parent means the layout params of the
            // item's root are not resolved against the grid.
            convertView = LayoutInflater.from(TopUpActivity.this).inflate(R.layout.item_topup, null);
            TextView tv_topup_price = convertView.findViewById(R.id.tv_topup_price);
            TextView text_topupAct = convertView.findViewById(R.id.text_topupAct);
            ImageView mIvFirst = convertView.findViewById(R.id.iv_first);
            if (mTopupBeans.get(position).getIsFirst() == 1) {
                mIvFirst.setVisibility(View.VISIBLE);
            } else {
                mIvFirst.setVisibility(View.GONE);
            }
            // Splits tipsFirst at its first '+'. The part up to and including the '+' stays plain
            // and the rest is coloured. For example, "A+B" gives a plain "A+" and a coloured "B";
            // "+B" gives a plain "+" and a coloured "B".
            if (mTopupBeans.get(position).getTipsFirst().contains("+")) {
                String afterPlus = mTopupBeans.get(position).getTipsFirst().substring(mTopupBeans.get(position).getTipsFirst().indexOf("+") + 1, (mTopupBeans.get(position).getTipsFirst().length()));
                String upToPlus = mTopupBeans.get(position).getTipsFirst().substring(0, mTopupBeans.get(position).getTipsFirst().indexOf("+") + 1);
                Spanned spanned = Html.fromHtml(upToPlus + "<font color=\"#247be3\">" + afterPlus + "</font> ");
                text_topupAct.setText(spanned);
            } else {
                text_topupAct.setText(mTopupBeans.get(position).getTipsFirst());
            }

            tv_topup_price.setText(mTopupBeans.get(position).getTitle());
            // Only the cell at select gets the border drawable; every other cell gets a white
            // background.
            if (position == select) {
                convertView.setBackgroundResource(R.drawable.shape_border);
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }

            return convertView;
        }

        /**
         * Moves only the highlight. The caller stores the matching id itself.
         */
        public void setSelection(int position) {
            select = position;
            notifyDataSetChanged();
        }

        public void setData(List<TopupBean.DataBean.RechargeBean> rechargeBeanList) {
            // A null list is replaced with an empty one, so getCount never reads null.
            mTopupBeans = rechargeBeanList == null ? new ArrayList<TopupBean.DataBean.RechargeBean>() : rechargeBeanList;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The options request is the only call held in a field, so it is the only one cancelled
        // here, and only if it has not been cancelled already.
        super.onDestroy();
        if (mTopupBeanCall != null && !mTopupBeanCall.isCanceled()) {
            mTopupBeanCall.cancel();
        }
    }
}

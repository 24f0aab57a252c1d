/*
 * Lists the user's reward records in pages. The automatic first refresh or a pull loads page 1 and
 * replaces the list, and loading more asks for the page the server last named as next and appends
 * it. getData sends the request, ends the refresh or load-more animation and hands any body to
 * setData. setData switches on the status code: 200 fills the list and moves mPage on, 1001 means
 * no records, and any other code shows the server's message. mPage is shared by the listener and
 * setData.
 */
package com.calverel.reader.ui.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.data.bean.RewardRecordBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打赏记录: the user's own rewards, paged as the top-up records are.
 */
public class RewardRecordActivity extends BaseActivity {

    private SmartRefreshLayout mSrlRewardRecord;
    private RewardRecordAdapter mAdapter;
    /**
     * The page the next load-more asks for. It is set to 1 on refresh and to the server's next
     * page after any page that is not the last.
     */
    private int mPage = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_reward_record;
    }

    @Override
    protected void initWidget() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_rewardrecord);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_rewardRecord);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RewardRecordAdapter(R.layout.item_my_reward_record);
        recyclerView.setAdapter(mAdapter);
        mSrlRewardRecord = findViewById(R.id.srl_rewardRecord);
        // With auto load-more, reaching the list's end starts onLoadMore without a pull.
        mSrlRewardRecord.setEnableAutoLoadMore(true);
        mSrlRewardRecord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false, mPage);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData(true, mPage);
            }
        });
        // Starts a refresh after 200 ms, which runs onRefresh and so loads page 1 as the first
        // screen.
        mSrlRewardRecord.autoRefresh(200);
    }

    private void getData(final boolean isRefresh, int page) {
        Call<RewardRecordBean> call = RetrofitClient.getRetrofit().create(RequestApi.class).getRewardRecord(page);
        addCalls(call);
        call.enqueue(new Callback<RewardRecordBean>() {
            @Override
            public void onResponse(Call<RewardRecordBean> call, Response<RewardRecordBean> response) {
                // The refresh or load-more is ended before the body is checked, so an answer
                // without a body still stops the spinner.
                if (isRefresh) {
                    mSrlRewardRecord.finishRefresh();
                } else {
                    mSrlRewardRecord.finishLoadMore();
                }
                // An HTTP error with no body leaves the list as it was and shows no message.
                if (response.body() != null) {
                    setData(isRefresh, response.body());
                }
            }

            @Override
            public void onFailure(Call<RewardRecordBean> call, Throwable t) {
                // A canceled call neither ends the spinner nor shows a toast.
                if (call.isCanceled()) return;
                if (isRefresh) {
                    mSrlRewardRecord.finishRefresh();
                } else {
                    mSrlRewardRecord.finishLoadMore();
                }
                ToastUtils.show(R.string.onFailure);
            }
        });
    }

    private void setData(boolean isRefresh, RewardRecordBean bean) {
        if (bean.getStatus_code() == 200) {
            if (isRefresh) {
                // setNewData replaces the rows on refresh; addData appends them on load-more.
                mAdapter.setNewData(bean.getData().getRecord());
            } else {
                mAdapter.addData(bean.getData().getRecord());
            }
            RewardRecordBean.DataBean.PageBean page = bean.getData().getPage();
            // For example, cur 2 and total 3 takes next as mPage and keeps load-more on, while cur
            // 3 and total 3 leaves mPage and turns load-more off.
            if (page.getCur() < page.getTotal()) {
                mPage = page.getNext();
            }
            mSrlRewardRecord.setEnableLoadMore(page.getCur() < page.getTotal());
        } else if (bean.getStatus_code() == 1001) {
            // Code 1001 gives the empty view on a refresh, but only a toast on load-more, so rows
            // already shown stay.
            if (isRefresh) {
                mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_nodata, null));
            } else {
                ToastUtils.show(R.string.loadmore_nodata);
            }
        } else {
            // Any other code shows the server's message as a toast and leaves the list unchanged.
            ToastUtils.show(bean.getMessage());
        }
    }
}

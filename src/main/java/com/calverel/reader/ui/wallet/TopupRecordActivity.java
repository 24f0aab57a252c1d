/*
 * Shows the user's top-up records page by page in a RecyclerView inside a SmartRefreshLayout. A
 * refresh resets mPage to 1 and replaces the rows; a load-more requests mPage and appends to the
 * rows. Each reply stops the matching spinner, and then setData updates the list, moves mPage
 * forward using the server's paging data and switches load-more on or off. A network failure
 * during a refresh shows an error view whose button starts a new refresh.
 */
package com.calverel.reader.ui.wallet;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calverel.reader.R;
import com.calverel.reader.data.bean.TopUpRecordBean;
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
 *   充值记录
 */

public class TopupRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_topupRecord)
    RecyclerView mRvTopupRecord;
    @BindView(R.id.srl_topupRecord)
    SmartRefreshLayout mSrlTopupRecord;
    private TopUpAdapter mTopUpAdapter;
    /**
     * The next page to request. It is set to 1 on refresh and to page.next after a successful page
     * that has more pages after it.
     */
    private int mPage = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_topup_record;
    }

    @Override
    protected void initWidget() {
        setStatusBarColor(R.color.white);
        mTvTitle.setText(R.string.title_topuprecord);
        mRvTopupRecord.setLayoutManager(new LinearLayoutManager(this));
        mTopUpAdapter = new TopUpAdapter(R.layout.item_topup_record);
        mRvTopupRecord.setAdapter(mTopUpAdapter);

        //刷新
        mSrlTopupRecord.setEnableOverScrollDrag(true);//开启下拉刷新
        mSrlTopupRecord.setEnableAutoLoadMore(true);//启用列表惯性滑动到底部时自动加载更多
        mSrlTopupRecord.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
        //一开始就刷新
        mSrlTopupRecord.autoRefresh(200);

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * isRefresh is final so the callback can tell which spinner to stop and whether to replace the
     * rows or append to them.
     */
    private void getData(final boolean isRefresh, int page) {
        RetrofitClient.getRetrofit().create(RequestApi.class)
                .getTopUpRecord(page).enqueue(new Callback<TopUpRecordBean>() {
            @Override
            public void onResponse(Call<TopUpRecordBean> call, Response<TopUpRecordBean> response) {
                if (isFinishing()) return;
                // The spinner is stopped before the body is checked, so it also stops when the
                // body is null.
                finishRefreshLoad(isRefresh);

                if (response.body() != null)
                    setData(isRefresh, response.body());
            }

            @Override
            public void onFailure(Call<TopUpRecordBean> call, Throwable t) {
                if (isFinishing()) return;
                finishRefreshLoad(isRefresh);
                // Only a refresh shows the error view. A failed load-more keeps the rows that are
                // already shown.
                if (isRefresh)
                    mTopUpAdapter.setEmptyView(getNetErrorView());
                ToastUtils.show(R.string.onFailure);
            }
        });

    }

    /**
     * On status 200, a refresh replaces the rows and a load-more appends to them. If page.cur <
     * page.total, mPage becomes page.next and load-more stays enabled; for example, cur 2 of total
     * 3 with next 3 allows loading page 3, while cur 3 of 3 turns load-more off. Status 1001 shows
     * the empty view on a refresh and only a toast on a load-more.
     */
    private void setData(boolean isRefresh, TopUpRecordBean topUpRecordBean) {
        if (topUpRecordBean.getStatus_code() == 200) {
            if (isRefresh)
                mTopUpAdapter.setNewData(topUpRecordBean.getData().getRecord());
            else
                mTopUpAdapter.addData(topUpRecordBean.getData().getRecord());

            if (topUpRecordBean.getData().getPage().getCur() < topUpRecordBean.getData().getPage().getTotal()) {
                //可以加载更多
                mPage = topUpRecordBean.getData().getPage().getNext();
                mSrlTopupRecord.setEnableLoadMore(true);
            } else {
                mSrlTopupRecord.setEnableLoadMore(false);
            }
        } else if (topUpRecordBean.getStatus_code() == 1001) {//没有更多数据
            if (isRefresh) {
                ToastUtils.show(R.string.nodata);
                mTopUpAdapter.setEmptyView(getEmptyView());
            }
            else
                ToastUtils.show(R.string.loadmore_nodata);
        } else
            ToastUtils.show(topUpRecordBean.getMessage());

    }

    //结束加载或刷新 来区分是刷新还是加载
    private void finishRefreshLoad(boolean isRefresh) {
        if (isRefresh) {
            mSrlTopupRecord.finishRefresh();
        } else {
            mSrlTopupRecord.finishLoadMore();
        }
    }
//没数据时显示的空视图
    private View getEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_nodata, null);
        return view;
    }
//网络错误视图，点击按钮重新加载
    private View getNetErrorView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null);
        Button btn_net_error = view.findViewById(R.id.btn_net_error);
        // Retries through the same delayed refresh that initWidget uses, which resets mPage to 1.
        btn_net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSrlTopupRecord.autoRefresh(200);
            }
        });
      return view;
    }

}

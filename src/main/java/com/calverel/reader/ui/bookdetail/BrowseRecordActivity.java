/*
 * Shows the user's browse history as a paged list with pull-to-refresh and load-more. A refresh
 * resets to page 1 and replaces the list. A load-more appends the page the server named as next.
 * Each reply stops the matching spinner before the data is handled. It then turns load-more on or
 * off from the page info, or shows an empty or network-error view. Tapping a record opens the book
 * detail screen with that record's book id, and the latest request is cancelled when the activity
 * is destroyed.
 */
package com.calverel.reader.ui.bookdetail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BrowserBean;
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
 * 浏览记录
 */

public class BrowseRecordActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_browser)
    RecyclerView mRvBrowser;
    @BindView(R.id.srl_browser)
    SmartRefreshLayout mSrlBrowser;

    private BrowserAdapter mBrowserAdapter;
    /**
     * Holds only the most recent request, because each getData overwrites it; onDestroy can cancel
     * just that one.
     */
    private Call<BrowserBean> mBrowserBeanCall;
    /**
     * Next page to load: set to 1 on refresh and then taken from the server's next field in
     * setData.
     */
    private int mPage = 1;

    @Override
    protected int getContentId() {
        return R.layout.activity_browse_record;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText(R.string.title_browseRecord);
        mRvBrowser.setLayoutManager(new LinearLayoutManager(this));
        mBrowserAdapter = new BrowserAdapter(R.layout.item_browserecord, this);
        mRvBrowser.setAdapter(mBrowserAdapter);
        mSrlBrowser.setEnableOverScrollDrag(true);
        mSrlBrowser.setEnableAutoLoadMore(true);
        mSrlBrowser.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPage = 1;
                getData(true, mPage);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData(false, mPage);
            }
        });
        // Starts the first load after 200 ms by running onRefresh.
        mSrlBrowser.autoRefresh(200);

        mBrowserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's items are RecordBean objects, so the clicked item is cast to read
                // its book id.
                int bid = ((BrowserBean.DataBean.RecordBean) adapter.getData().get(position)).getBid();
                startActivity(new Intent(BrowseRecordActivity.this, BookDetailActivity.class)
                        .putExtra("bid", bid));
            }
        });

    }




    /**
     * isRefresh is captured per call, so every reply stops the spinner and applies its data the
     * way its own request asked for.
     */
    private void getData(final boolean isRefresh, int page) {
        mBrowserBeanCall = RetrofitClient.getRetrofit().create(RequestApi.class).getBrowserRecord(page);
        mBrowserBeanCall.enqueue(new Callback<BrowserBean>() {
            @Override
            public void onResponse(Call<BrowserBean> call, Response<BrowserBean> response) {
                // Replies that arrive while the activity is finishing are ignored, so no views are
                // touched.
                if (isFinishing()) return;
                // Runs before the body check, so the spinner stops even when the body is null.
                finishRefreshLoad(isRefresh);
                if (response.body() != null) {
                    setData(isRefresh, response.body());
                }
            }

            @Override
            public void onFailure(Call<BrowserBean> call, Throwable t) {
                if (isFinishing()) return;
                finishRefreshLoad(isRefresh);
                // The error view replaces the list only after a failed refresh; a failed load-more
                // keeps the rows already shown.
                if (isRefresh) {
                    mBrowserAdapter.setEmptyView(getNetErrorView());
                }
                ToastUtils.show(R.string.onFailure);
            }
        });
    }

    private void setData(boolean isRefresh, BrowserBean browserBean) {
        if (browserBean.getStatus_code() == 200) {
            if (isRefresh) {
                mBrowserAdapter.setNewData(browserBean.getData().getRecord());
            } else {
                mBrowserAdapter.addData(browserBean.getData().getRecord());
            }
            // Worked example: cur 2, total 5, next 3 sets mPage to 3 and keeps load-more on. cur 5
            // with total 5 turns load-more off.
            if (browserBean.getData().getPage().getCur() < browserBean.getData().getPage().getTotal()) {
                mPage = browserBean.getData().getPage().getNext();
                mSrlBrowser.setEnableLoadMore(true);
            } else {
                mSrlBrowser.setEnableLoadMore(false);
            }
        } else {
            if (browserBean.getStatus_code() == 1001) {//没有更多数据
                if (isRefresh) {
                    ToastUtils.show(R.string.nodata);
                    mBrowserAdapter.setEmptyView(getEmptyView());
                } else {
                    ToastUtils.show(R.string.loadmore_nodata);
                }
            } else {
                ToastUtils.show(browserBean.getMessage());
            }
        }
    }

    @OnClick(R.id.iv_back)
    public void onCick(View view) {
        // Only the back icon is bound to this handler, so any click here finishes the screen.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    private void finishRefreshLoad(boolean isRefresh) {
        if (isRefresh) {
            // The null checks cover replies that arrive after the fields have been cleared.
            if (mSrlBrowser != null) {
                mSrlBrowser.finishRefresh();
            }
        } else {
            if (mSrlBrowser != null) mSrlBrowser.finishLoadMore();
        }
    }

    private View getEmptyView() {
        return LayoutInflater.from(this).inflate(R.layout.layout_nodata, null);
    }

    private View getNetErrorView() {
        View netErrorView = LayoutInflater.from(this).inflate(R.layout.layout_net_error, null);
        Button btn_net_error = netErrorView.findViewById(R.id.btn_net_error);
        btn_net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The retry button triggers the same automatic refresh as the first load, so it
                // starts again at page 1.
                mSrlBrowser.autoRefresh(200);
            }
        });
        return netErrorView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the last request; onFailure then returns early, because the activity is
        // finishing.
        if (mBrowserBeanCall != null && !mBrowserBeanCall.isCanceled()) {
            mBrowserBeanCall.cancel();
        }
    }
}

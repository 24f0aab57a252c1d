/*
 * Lists the books of one recommendation and refreshes that list from the network. initData reads
 * the recommendation id and title from the launching Intent. initWidget sets up the adapter, the
 * row click, pull-to-refresh and the toolbar, and processLogic then starts the first refresh. Each
 * refresh builds a Retrofit call through RequestApi and fills the adapter on success. Otherwise it
 * shows an update dialog, an empty view or a retry view, depending on the response. Fields bound
 * by Butter Knife must be ready before initWidget uses them.
 */
package com.calverel.reader.ui.morebook;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.RecommendBooksBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 功能描述： 更多书籍
 */

public class MoreBookActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_more_book)
    RecyclerView mMoreBookRecycle;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.srl_more_book)
    SmartRefreshLayout mSrlMoreBook;
    private Context mContext;
    private MoreBookAdapter mMoreBookAdapter;
    private List<RecommendBooksBean.DataBean.BookListBean> mBooks;
    private int rid;
    private String mTitle;

    /**
     * Intent extra keys that callers use to pass the recommendation id and title.
     */
    public static final String RECOMMEND_ID = "rid";
    public static final String RECOMMEND_TITLE = "rTitle";

    @Override
    protected int getContentId() {
        return R.layout.activity_more_book;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mContext = this;
        // A missing extra gives rid 0, which is still sent to the server as-is.
        rid = getIntent().getIntExtra(RECOMMEND_ID,0);
        mTitle = getIntent().getStringExtra(RECOMMEND_TITLE);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mMoreBookAdapter = new MoreBookAdapter(R.layout.item_more_book);
        mMoreBookRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mMoreBookRecycle.setAdapter(mMoreBookAdapter);
        // Opening a row passes that book's bid to BookDetailActivity under the key "bid".
        mMoreBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(mContext,BookDetailActivity.class)
                        .putExtra("bid",mMoreBookAdapter.getItem(position).getBid()));
            }
        });

        // Each pull re-requests the same rid. The indicator is closed right after the call is
        // queued, not when it returns.
        mSrlMoreBook.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestNetworkData(rid);
                mSrlMoreBook.finishRefresh();
            }
        });
        // Load-more is turned off because one request returns the whole list.
        mSrlMoreBook.setEnableLoadMore(false);
        setUpToolbar(mTitle);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Starts a refresh after a 200 ms delay, which in turn calls the refresh listener and so
        // loads the first data.
        mSrlMoreBook.autoRefresh(200);
    }

    /**
     * 获取更多书籍
     */
    private void requestNetworkData(int rid) {
        Call<RecommendBooksBean> recommendBooksCall = RetrofitClient.getRetrofit()
                .create(RequestApi.class).getRecommendBooks(rid);
        // The call is handed to the base activity's addCalls before it is queued.
        addCalls(recommendBooksCall);
        recommendBooksCall.enqueue(new retrofit2.Callback<RecommendBooksBean>() {
            @Override
            public void onResponse(Call<RecommendBooksBean> call, Response<RecommendBooksBean> response) {
                // A null body leaves the list unchanged and shows nothing.
                if (response.body() != null) {
                    // Status 200 replaces the adapter data with the returned list. Status 2005
                    // shows the version_content1 dialog. Any other code shows the no-data view.
                    if (response.body().getStatus_code() == 200) {
                        mBooks = response.body().getData().getBookList();
                        mMoreBookAdapter.setNewData(mBooks);
                    } else if (response.body().getStatus_code() == 2005) {
                        DialogUtils.showDialog(mContext, R.string.version_content1, true);
                    } else {
                        mMoreBookAdapter.setEmptyView(getEmptyView());
                    }
                }
            }

            @Override
            public void onFailure(Call<RecommendBooksBean> call, Throwable t) {
                // A cancelled call is not reported as a network error.
                if (!call.isCanceled()) {
                    mMoreBookAdapter.setEmptyView(getNetErrorView());
                }
            }
        });


    }

    /**
     * Clears the toolbar's own title so that only the custom centred TextView shows it. The
     * navigation icon finishes the activity.
     */
    private void setUpToolbar(String title) {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        mToolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private View getEmptyView() {
        // Inflated with no parent, so its root layout params are not applied.
        @SuppressLint("InflateParams")
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata,null);
        return emptyView;
    }

    private View getNetErrorView(){
        @SuppressLint("InflateParams")
        View errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_net_error,null);
        // The retry button triggers the same delayed auto-refresh used at start-up.
        Button button = errorView.findViewById(R.id.btn_net_error);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSrlMoreBook.autoRefresh(200);
            }
        });
        return errorView;
    }
}

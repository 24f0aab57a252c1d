/*
 * Shows a pull-to-refresh list of time-limited free books and counts their remaining free time
 * down on screen. A refresh cancels the countdown, fetches the list, and on a 200 status hands the
 * list to the adapter and restarts the timer. A refresh starts on every resume, on a pull, or from
 * the retry button in the error view. Once running, the timer lowers each book's remaining time by
 * one on every one-second tick and redraws the list, for at most twenty minutes per start.
 * mFreeBooks is shared by the fetch callback, the tick handler and item clicks, so all three see
 * the list the adapter shows.
 */
package com.calverel.reader.ui.free;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.calverel.reader.data.bean.FreeBookBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 名称：FreeBookActivity
 * 描述：免费书籍
 */
public class FreeBookActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.srl_free_book)
    SmartRefreshLayout mSrlFreeBook;
    @BindView(R.id.rv_free_book)
    RecyclerView mFreeRecycle;

    private Context mContext;
    private FreeBookAdapter mFreeBookAdapter;
    /**
     * The same list object that fillData hands to the adapter, so an adapter position indexes it
     * directly; null until the first successful reply.
     */
    private List<FreeBookBean.DataBean> mFreeBooks;

    /**
     * Runs 1,200,000 ms in 1,000 ms steps, so about 1,200 ticks before it stops on its own; set to
     * null when leaving by the toolbar arrow or the back key, which is why every use checks for
     * null.
     */
    private CountDownTimer mTimer = new CountDownTimer(1200000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            //表示生命期内每一秒都会执行这里的内容
            startCount();
        }

        @Override
        public void onFinish() {
        }
    };

    @Override
    protected int getContentId() {
        return R.layout.activity_free_book;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFreeBookAdapter = new FreeBookAdapter(R.layout.item_free_book);
        mFreeBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bid from mFreeBooks rather than from the adapter; this works because
                // both hold the same list after fillData.
                startActivity(new Intent(mContext, BookDetailActivity.class)
                        .putExtra("bid", mFreeBooks.get(position).getBid()));
            }
        });
        mFreeRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        mFreeRecycle.setAdapter(mFreeBookAdapter);

        // Only pull-down refresh is used; the whole list comes back in one request.
        mSrlFreeBook.setEnableLoadMore(false);
        mSrlFreeBook.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Stops the running countdown so ticks do not change the old list while the new
                // one loads; a successful reply starts it again.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                requestNetworkData();
                // Ends the refresh animation at once, before the enqueued request answers.
                mSrlFreeBook.finishRefresh();
            }
        });
        setUpToolbar();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    private void requestNetworkData() {
        Call<FreeBookBean> call = RetrofitClient.getRetrofit().create(RequestApi.class).getFreeBooks();
        addCalls(call);
        call.enqueue(new Callback<FreeBookBean>() {
            @Override
            public void onResponse(Call<FreeBookBean> call, Response<FreeBookBean> response) {
                // A null body, as Retrofit gives for a non-2xx HTTP reply, leaves the list and the
                // empty view unchanged.
                if (response.body() != null) {
                    if (response.body().getStatus_code() == 200) {
                        // The status field in the body, not the HTTP code, picks the branch: 200
                        // replaces the whole list, 2005 shows the version_content1 dialog, and any
                        // other value shows the empty view.
                        mFreeBooks = response.body().getData();
                        fillData();
                        // Back (which nulls the timer) may come before the reply.
                        if (mTimer != null) {
                            mTimer.start();
                        }
                    } else if (response.body().getStatus_code() == 2005) {
                        DialogUtils.showDialog(mContext, R.string.version_content1, true);
                    } else {
                        mFreeBookAdapter.setEmptyView(getEmptyView());
                    }
                }
            }

            @Override
            public void onFailure(Call<FreeBookBean> call, Throwable t) {
                // A cancelled call also arrives here; only real failures show the toast and the
                // error view with its retry button.
                if (!call.isCanceled()) {
                    ToastUtils.show(R.string.onFailure);
                    mFreeBookAdapter.setEmptyView(getNetErrorView());
                }
            }
        });
    }

    private void fillData() {
        mFreeBookAdapter.setNewData(mFreeBooks);
    }

    private void startCount() {
        // There is nothing to count on a missing or empty list.
        if (mFreeBooks == null || mFreeBooks.size() == 0) {
            return;
        } else {
            for (FreeBookBean.DataBean book : mFreeBooks) {
                // limitTime drops by one per one-second tick, so a book at 61 reads 60 after the
                // next tick; values keep going below zero, and the adapter shows those as ended.
                book.setLimitTime(book.getLimitTime() - 1);
            }
            // Sets the same list again so every row's time text is bound anew.
            fillData();
        }

    }


    /**
     * 设置头部显示
     */
    private void setUpToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        mToolbarTitle.setText("限时免费");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the field makes a reply that arrives later skip mTimer.start.
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }
                finish();
            }
        });
    }

    private View getEmptyView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, null);
        return view;
    }

    private View getNetErrorView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_net_error, null);
        Button button = view.findViewById(R.id.btn_net_error);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry goes through the same refresh path, after a 200 ms delay.
                mSrlFreeBook.autoRefresh(200);
            }
        });
        return view;
    }

    @Override
    protected void onResume() {
        // Refreshes each time the screen comes back to the front, so the list and the countdown
        // reload on every resume.
        mSrlFreeBook.autoRefresh(200);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Same teardown as the toolbar back arrow.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onBackPressed();
    }
}

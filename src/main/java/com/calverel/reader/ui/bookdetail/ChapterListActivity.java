/*
 * Shows a book's chapter list fetched from the server and opens the reader at a tapped chapter.
 * initData reads the book id, title and collected flag from the launching intent, initWidget sets
 * up the toolbar, adapter and pull-to-refresh, and then each onResume and each pull calls
 * requestNetworkData. A successful response replaces the adapter's rows and also stores a
 * converted copy through BookRepository. The row position handed to the reader and the chapterSort
 * written to storage both count from 0 in the server's order, so they name the same chapter.
 */
package com.calverel.reader.ui.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.bean.ChapterListBean;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.reader.ReaderActivity;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChapterListActivity extends BaseActivity {

    private static final String TAG = "ChapterListActivity";
    private int bid;
    private String bookTitle;
    private boolean isCollected;
    /**
     * Holds the list from the last successful response; it is replaced wholesale, never merged.
     */
    private List<ChapterListBean.DataBean.ChaptersBean> chapterList;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_chapater_list)
    Toolbar toolbar;
    @BindView(R.id.rv_chapter_list)
    RecyclerView mChapterRecycle;
    @BindView(R.id.srl_chapter_list)
    SmartRefreshLayout mSrlChapterList;
    private ChapterListAdapter mChapterListAdapter;
    /**
     * Set in initData and used later by the click listener and by getEmptyView, so initData must
     * run before those are reached.
     */
    private Context mContext;

    @Override
    protected int getContentId() {
        return R.layout.activity_chapter_list;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mContext = this;
        // Missing extras fall back quietly: bid becomes 0, bookTitle null, and isCollected is true
        // only when the extra is exactly 1, so 0, 2 or an absent extra all give false.
        bid = getIntent().getIntExtra("bid",0);
        bookTitle = getIntent().getStringExtra("bookTitle");
        isCollected = (getIntent().getIntExtra("isCollected" ,0) == 1);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setUpToolbar();
        mChapterListAdapter = new ChapterListAdapter(R.layout.item_chapter_list);
        mChapterRecycle.setLayoutManager(new LinearLayoutManager(getParent()));
        mChapterRecycle.setAdapter(mChapterListAdapter);
        mChapterListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is the chapter's index in the list shown, which the reader
                // receives with the book id, title and collected flag.
                ReaderActivity.startActivity(mContext,bid,bookTitle,isCollected,position);
            }
        });
        // The chapter request takes only the book id and returns the whole list, so paging by
        // load-more is turned off and only pull-down refresh is used.
        mSrlChapterList.setEnableLoadMore(false);
        mSrlChapterList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestNetworkData();
            }
        });
    }

    private void setUpToolbar() {
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setTitle("");
        mToolbarTitle.setText("全部目录");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here re-reads the list whenever the screen comes back to the foreground, for
        // example after the reader closes, so a changed buy state from the server is picked up.
        requestNetworkData();
    }

    public void requestNetworkData() {
        // Ends the refresh indicator at once, without waiting for the chapter list.
        mSrlChapterList.finishRefresh();
        RequestApi api = RetrofitClient.getRetrofit().create(RequestApi.class);
        Call<ChapterListBean> chapterListCall = api.getChapterList(bid);
        // The call is registered with the base activity before it is enqueued; onFailure returns
        // without a message when the call was cancelled.
        addCalls(chapterListCall);
        chapterListCall.enqueue(new retrofit2.Callback<ChapterListBean>() {
            @Override
            public void onResponse(Call<ChapterListBean> call, Response<ChapterListBean> response) {
                // Retrofit leaves the body null for a non-2xx HTTP response; in that case the list
                // and the view stay as they were and no message is shown.
                if(response.body() != null) {
                    // Success is judged by the status code inside the body, not by HTTP; any other
                    // code shows the empty layout instead of rows.
                    if(response.body().getStatus_code() == 200) {
                        chapterList = response.body().getData().getChapterList();
                        mChapterListAdapter.setNewData(chapterList);
                        BookRepository.getInstance().saveBookChapterList
                                (convertChapterList(bid,bookTitle,chapterList));
                    }else {
                        mChapterListAdapter.setEmptyView(getEmptyView());
                    }
                }
            }

            @Override
            public void onFailure(Call<ChapterListBean> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                ToastUtils.show(R.string.onFailure);
            }
        });
    }

    /**
     * Turns the server chapters into storage rows: each row gets the book id, the book title (not
     * the chapter title) as title, cid, order, chapter title and vip flag. buy is copied only when
     * vipflag is "1"; any other flag stores 0. Example: [free chapter, VIP chapter with buy 1]
     * gives sorts 0 and 1 and buys 0 and 1.
     */
    public List<BookChapterListBean> convertChapterList(int bid, String bookTitle, List<ChapterListBean.DataBean.ChaptersBean> chapterList) {
        List<BookChapterListBean> bookChapterListBeanArrayList = new ArrayList<>();
        for (ChapterListBean.DataBean.ChaptersBean dataBean : chapterList) {
            BookChapterListBean bookChapterList = new BookChapterListBean();
            bookChapterList.setBid(bid);
            bookChapterList.setTitle(bookTitle);//set to book title
            bookChapterList.setCid(dataBean.getCid());
            // The sort is the chapter's place in the server's list, counted from 0.
            bookChapterList.setChapterSort(bookChapterListBeanArrayList.size());
            bookChapterList.setChapterTitle(dataBean.getChapterTitle());
            bookChapterList.setVipflag(dataBean.getVipflag());
            if(dataBean.getVipflag().equals("1")) {
                bookChapterList.setBuy(dataBean.getBuy());
            }else {
                bookChapterList.setBuy(0);
            }
            bookChapterListBeanArrayList.add(bookChapterList);
        }
        return bookChapterListBeanArrayList;
    }

    private View getEmptyView() {
        // Inflated with no parent, so the root's layout_ attributes are not applied until the
        // adapter attaches the view.
        return LayoutInflater.from(mContext).inflate(R.layout.layout_empty_bookrack,null);
    }
}

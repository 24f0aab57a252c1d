/*
 * Runs the book search screen. A hot-search list is loaded once at start; it fills a grid sized by
 * title width and supplies the fallback keyword. The search box, pull-to-refresh and load-more all
 * lead into getSearchResult, which pages through results with mCurPage. isRefresh is set by
 * whichever trigger fired, and fillResult uses it to decide whether a response replaces or extends
 * the adapter's list. The clear button and an emptied search box switch back from the results
 * panel to the hot-search panel. Tapping a result opens its detail screen; its add-to-rack button
 * registers the book on the server, stores a local record and posts an event for the book rack.
 */
package com.calverel.reader.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.HotSearchBean;
import com.calverel.reader.data.bean.SearchResultBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.search.adapter.SearchResultAdapter;
import com.calverel.reader.ui.search.adapter.SearchTopAdapter;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.ScreenUtils;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.ToastUtils;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 搜索界面
 */

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText mSearchText;
    @BindView(R.id.iv_clear)
    ImageView mClearText;
    @BindView(R.id.iv_result_recycle)
    RecyclerView mResultRecycle;
    @BindView(R.id.iv_top_search_recycle)
    RecyclerView mTopRecycle;
    @BindView(R.id.rl_normal)
    RelativeLayout mNormal;
    @BindView(R.id.tv_error)
    TextView mError;
    @BindView(R.id.srl_search_result)
    SmartRefreshLayout mSrlSearchResult;

    /**
     * Holds only the most recently received page of results; the adapter holds everything shown.
     */
    private List<SearchResultBean.DataBean.BookListBean> mResult;
    private SearchResultAdapter mResultAdapter;
    private SearchTopAdapter mTopAdapter;
    private Context mContext;
    /**
     * Paging info from the last successful search response, read to decide whether more pages can
     * be loaded.
     */
    private SearchResultBean.DataBean.PageBean mPages;
    /**
     * Trimmed text of the last submitted search; when null or empty, refresh and load-more search
     * the first hot-search title instead.
     */
    private String mKeyword;
    /**
     * Page number sent with the next search request; it starts at 1 and is advanced to the
     * server's next page after each successful response.
     */
    private int mCurPage;

    private boolean isRefresh;//是否刷新标记

    /**
     * Set only by a successful hot-search response, so it stays null until then and every reader
     * checks it first.
     */
    private List<HotSearchBean.DataBean> mHotSearchList;
    /**
     * Used only to measure hot-search titles when sizing grid spans; it is created when the hot
     * list arrives.
     */
    private Paint mSearchHistoryPaint;
    private int mPaddingSize;//条目中的 padding 值，目的是为了控制 Text 到 条目边沿的距离

    @Override
    protected int getContentId() {
        return R.layout.activity_search;
    }

    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Clearing the text also fires the watcher's empty branch, which sets the same panel
        // visibilities.
        switch (view.getId()) {
            case R.id.iv_clear:
                mSearchText.setText("");
                mSrlSearchResult.setVisibility(View.GONE);
                mNormal.setVisibility(View.VISIBLE);
                mError.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Each later search starts as a replacing request for page 1.
        mContext = SearchActivity.this;
        mResult = new ArrayList<>();
        mCurPage = 1;
        isRefresh = true;
    }

    @Override
    protected void initWidget() {
        // Change animations are turned off, so updating an item in place does not cross-fade it;
        // the cast expects the recycler's default animator.
        DefaultItemAnimator itemAnimator = (DefaultItemAnimator) mResultRecycle.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mResultAdapter = new SearchResultAdapter(R.layout.item_search_result);
        mResultRecycle.setLayoutManager(layoutManager);
        mResultRecycle.setAdapter(mResultAdapter);
        mResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultBean.DataBean.BookListBean item = mResultAdapter.getItem(position);
                // The tapped book's bid is passed as the "bid" extra for the detail screen.
                startActivity(new Intent(mContext, BookDetailActivity.class).putExtra("bid", item.getBid()));
            }
        });
        mResultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the add-to-rack button is handled; a user who is not logged in is sent to
                // the login screen, and the book is not added.
                if (view.getId() == R.id.btn_add_rack) {
                    if (CheckLoginStatus.checkLogin()) {
                        addBookToRack(mResultAdapter.getItem(position).getBid());
                    } else {
                        startActivity(LoginActivity.class);
                    }
                }
            }
        });
        // The hot list is requested once here; its response also sets the search hint.
        getSearchTop();
        setListener();
    }

    private void setListener() {
        mSrlSearchResult.setEnableOverScrollDrag(true);
        // Auto load-more starts onLoadMore when the list is scrolled to its end, without a drag.
        mSrlSearchResult.setEnableAutoLoadMore(true);
        mSrlSearchResult.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and replaces the list when the response arrives.
                isRefresh = true;
                mCurPage = 1;
                if (mKeyword == null || mKeyword.equals("")) {
                    // Without a hot list there is nothing to search, as in the editor action.
                    if (mHotSearchList != null && mHotSearchList.size() != 0) {
                        getSearchResult(mHotSearchList.get(0).getTitle());
                    }
                } else {
                    getSearchResult(mKeyword);
                }
                // This runs right after the request is queued, so the refresh indicator stops
                // before results arrive.
                mSrlSearchResult.finishRefresh();
            }
        });
        mSrlSearchResult.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more keeps mCurPage, which the previous successful response already
                // advanced, and appends the new page.
                isRefresh = false;
                if (mKeyword == null || mKeyword.equals("")) {
                    if (mHotSearchList != null && mHotSearchList.size() != 0) {
                        getSearchResult(mHotSearchList.get(0).getTitle());
                    }
                } else {
                    getSearchResult(mKeyword);
                }
                mSrlSearchResult.finishLoadMore();
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the box also hides
                // results and returns to the hot-search panel.
                if (s.length() != 0) {
                    mClearText.setVisibility(View.VISIBLE);
                } else {
                    mClearText.setVisibility(View.GONE);
                    mSrlSearchResult.setVisibility(View.GONE);
                    mNormal.setVisibility(View.VISIBLE);
                    mError.setVisibility(View.GONE);

                }
            }
        });

        mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    //搜索功能的实现
                    mKeyword = mSearchText.getText().toString().trim();
                    // The old results (a new list, as the adapter may hold the old one) and the page
                    // counter are reset before a new query, so the first response replaces the
                    // list instead of adding to it.
                    mResult = new ArrayList<>();
                    isRefresh = true;
                    mCurPage = 1;
                    mSrlSearchResult.setVisibility(View.VISIBLE);
                    mError.setVisibility(View.GONE);
                    mNormal.setVisibility(View.GONE);
                    // An empty query searches the first hot-search title, which is also the hint
                    // shown in the box.
                    if (mKeyword == null || mKeyword.equals("")) {
                        if (mHotSearchList == null || mHotSearchList.size() == 0) {
                            return true;
                        }
                        getSearchResult(mHotSearchList.get(0).getTitle());
                    } else {
                        getSearchResult(mKeyword);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void getSearchTop() {
        // The call is passed to addCalls, and the same is done for every search request.
        final Call<HotSearchBean> hotSearch = RetrofitClient.getRetrofit().create(RequestApi.class).getHotSearch();
        addCalls(hotSearch);
        hotSearch.enqueue(new retrofit2.Callback<HotSearchBean>() {

            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                // A null body is ignored, and the failure callback is empty, so a failed
                // hot-search load leaves the grid blank and the hint unchanged.
                if (response.body() != null) {
                    if (response.body().getStatus_code() == 200) {
                        mHotSearchList = response.body().getData();
                        mSearchHistoryPaint = new Paint();
                        mSearchHistoryPaint.setTextSize(ScreenUtils.spToPx(20));
                        mPaddingSize = ScreenUtils.dpToPx(10);
                        final int width = getWindowManager().getDefaultDisplay().getWidth();
                        // The grid has one span per screen pixel, so each span size acts as a
                        // pixel width and items fill a row until their widths no longer fit.
                        final GridLayoutManager layoutManager = new GridLayoutManager(mContext, width);
                        mTopAdapter = new SearchTopAdapter(R.layout.item_search_top, mHotSearchList);
                        mTopRecycle.setLayoutManager(layoutManager);
                        mTopRecycle.setAdapter(mTopAdapter);
                        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                String content = mHotSearchList.get(position).getTitle();
                                // For example, on a screen 1080 wide, a title measuring 200 with a
                                // padding of 30 gets a span of 260, so four such titles share a
                                // row.
                                int contentWidth = (int) mSearchHistoryPaint.measureText(content) + mPaddingSize * 2;
                                // A title wider than the screen is capped at the span count and
                                // takes a whole row, since a span size cannot exceed the span
                                // count.
                                return contentWidth > width ? width : contentWidth;
                            }
                        });
                        mTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                startActivity(new Intent(mContext, BookDetailActivity.class).putExtra("bid", mHotSearchList.get(position).getBid()));
                            }
                        });
                        mTopAdapter.notifyDataSetChanged();
                        // The hint becomes the first title, which matches the fallback keyword
                        // used by an empty search.
                        if (mHotSearchList.size() != 0) {
                            mSearchText.setHint(mHotSearchList.get(0).getTitle());
                        }
                    } else {
                        ToastUtils.show(response.body().getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {

            }
        });
    }

    private void getSearchResult(String keyword) {
        // The box shows the keyword actually searched, so a hot-title fallback becomes visible
        // text.
        setSearchText(keyword);
        if (keyword != null) {
            // mCurPage is read when the request is built, so it must be set before this call.
            Call<SearchResultBean> call = RetrofitClient.getRetrofit().create(RequestApi.class).searchBooks(keyword, mCurPage);
            addCalls(call);
            call.enqueue(new retrofit2.Callback<SearchResultBean>() {

                @Override
                public void onResponse(Call<SearchResultBean> call, Response<SearchResultBean> response) {
                    if (response.body() != null) {
                        // A reply without books shows none, rather than the previous page again.
                        mResult = new ArrayList<>();
                        if (response.body().getStatus_code() == 200) {
                            mResult = response.body().getData().getBookList();
                            mPages = response.body().getData().getPage();
                            // For example, with mCurPage 1, next 2 and total 5, load-more stays on
                            // and mCurPage becomes 2; if the server reports next equal to the
                            // current page, or the page is past the total, load-more is turned off
                            // and mCurPage stays.
                            if (mCurPage == mPages.getNext() || mCurPage > mPages.getTotal()) {
                                mSrlSearchResult.setEnableLoadMore(false);
                            } else {
                                mSrlSearchResult.setEnableLoadMore(true);
                                mCurPage = mPages.getNext();
                            }
                        } else if (response.body().getStatus_code() == 2005) {
                            // Status 2005 shows a dialog with R.string.version_content1, and
                            // mResult stays empty for fillResult.
                            DialogUtils.showDialog(mContext, R.string.version_content1, true);
                        } else {
                            // For any other status, a refresh shows the no-data toast and an empty
                            // view, while a load-more only shows its own toast.
                            if (isRefresh) {
                                ToastUtils.show(R.string.nodata);
                                mResultAdapter.setEmptyView(getEmptyView());
                            } else {
                                ToastUtils.show(R.string.loadmore_nodata);
                            }

                        }
                        // This runs for every non-null body, so a refresh that fails by status
                        // empties the list, while a load-more that fails by status appends
                        // nothing.
                        fillResult();
                    }
                }

                @Override
                public void onFailure(Call<SearchResultBean> call, Throwable t) {
                    // Cancelled calls skip this, so the error view appears only for real network
                    // failures.
                    if (!call.isCanceled()){
                        mResultAdapter.setEmptyView(getNetErrorView());
                        // Load-more is turned off until a refresh succeeds again.
                        mSrlSearchResult.setEnableLoadMore(false);
                    }
                }
            });
        }
    }

    /**
     * Replaces the adapter's data on a refresh or a new query, and appends mResult for load-more.
     */
    public void fillResult() {
        if (isRefresh) {
            mResultAdapter.setNewData(mResult);
        } else {
            mResultAdapter.addData(mResult);
        }
    }

    /**
     * Writes text into the search box and moves the cursor to its end; the clear icon is shown
     * directly as well as through the text watcher.
     */
    public void setSearchText(String text) {
        mSearchText.setText(text);
        Editable etext = mSearchText.getText();
        Selection.setSelection(etext, text.length());
        mClearText.setVisibility(View.VISIBLE);
    }

    private View getEmptyView() {
        // A new view is inflated for each call, with no parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, null);
        return view;
    }

    private View getNetErrorView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_net_error, null);
        Button btnLoadAgain = view.findViewById(R.id.btn_net_error);
        btnLoadAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts the refresh indicator after a 200 ms delay, which runs onRefresh
                // and searches page 1 again.
                mSrlSearchResult.autoRefresh(200);
            }
        });
        return view;
    }

    /**
     * Two steps run in order: the server adds the book to the shelf, and only on status 200 are
     * the book details fetched to build the local record and notify the rack.
     */
    private void addBookToRack(final int bid) {
        Map<String, String> params = new HashMap<>();
        // The bid is sent as a string form parameter.
        params.put("bid", "" + bid);
        Call<String> call = RetrofitClient.getRetrofit().create(RequestApi.class).addBookShelf(params);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response.body() != null) {
                    String res = response.body().toString();
                    // The body arrives as a raw string and is parsed with fastjson to read
                    // status_code.
                    JSONObject json = JSON.parseObject(res);
                    int status_code = json.getInteger("status_code");
                    if (status_code == 200) {
                        ToastUtils.show("添加书籍成功");
                        // save the book record locally and notify the book rack
                        Call<BookDetailBean> bookDataCall = RetrofitClient.getRetrofit().create(RequestApi.class).getBookDetail(bid);
                        bookDataCall.enqueue(new retrofit2.Callback<BookDetailBean>() {
                            @Override
                            public void onResponse(Call<BookDetailBean> call, Response<BookDetailBean> response) {
                                if (response.body() != null) {
                                    if (response.body().getStatus_code() == 200) {

                                        BookDetailBean.DataBean.BooksBean book = response.body().getData().getBooks();

                                        // A uid of 0 is used when none is stored.
                                        int uid = SharedPreUtils.getInstance().getInt("uid", 0);

                                        BookRecordBean mBookRecord = new BookRecordBean();
                                        // The local record id holds uid in its high 32 bits and bid
                                        // in its low ones. insertOrReplace then overwrites any
                                        // earlier record of this user's book instead of adding a
                                        // duplicate.
                                        mBookRecord.setId(((long) uid << 32) + book.getBid());
                                        mBookRecord.setBid(book.getBid());
                                        mBookRecord.setTitle(book.getTitle());
                                        mBookRecord.setCoveUrl(book.getCoverUrl());
                                        mBookRecord.setXstype(book.getStatus());
                                        mBookRecord.setLastcid(book.getLastCid());
                                        mBookRecord.setLastcp(book.getLastCp());
                                        mBookRecord.setUid(uid);
                                        // Stored as whole seconds since the epoch, cast to int.
                                        mBookRecord.setTime((int)(new Date().getTime()/1000));
                                        mBookRecord.setIsRead(false);
                                        mBookRecord.setIsUpdate(false);
                                        mBookRecord.setChecked(false);
                                        CommonApplication.getDaoSession().getBookRecordBeanDao().insertOrReplace(mBookRecord);

                                        // The event carries the bid so the book rack can refresh.
                                        EventBus.getDefault().post(new UpdateBookRackEvent(bid));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Call<BookDetailBean> call, Throwable t) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a failure to add shows a toast; a failed detail fetch is silent, so the
                // server shelf and the local record can differ.
                ToastUtils.show(R.string.onFailure);
            }
        });
    }
}

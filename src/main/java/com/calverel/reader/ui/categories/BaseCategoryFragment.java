/*
 * Shows a grid of filter choices (a theme row supplied by the subclass and a fixed status row)
 * above a paged list of books fetched from the server for one gender channel. Tapping a book opens
 * its detail page. Choosing a filter in typeSelected writes the choice into mSelectMap, which
 * drives the highlighting, and into mData, the query sent by loadCategoryList. Each successful
 * reply moves mCurPage to the server's next page, and showResult replaces the list when isRefresh
 * is set or appends to it otherwise. isloadingdata lets only one request start at a time, and the
 * adapters and maps created in initData are used by every later setup method.
 */
package com.calverel.reader.ui.categories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.CategoryBean;
import com.calverel.reader.data.db.BookType;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.base.BaseRecyclerAdapter;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.ui.search.NoScrollGridLayoutManager;
import com.calverel.reader.utils.DialogUtils;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 所有种类的顶层类，传入的参数为性别和分类
 */
public abstract class BaseCategoryFragment extends BaseFragment {

    private static final String TAG = "BaseCategoryFragment";


    @BindView(R.id.rv_select)
    RecyclerView mSelectRecyclerView;
    @BindView(R.id.rv_bookshelf)
    RecyclerView mSelectListRecyclerView;
    @BindView(R.id.srl_categotylist)
    SmartRefreshLayout mSrlCategoryList;
    /**
     * Query parameters for each list request: "page" always, plus "cid" and "status" only while a
     * theme or status other than 99 is chosen.
     */
    protected HashMap<String, Integer> mData;
    /**
     * Page number to request; it starts at 1 and is reset to 1 by refresh and filter changes.
     * After each successful reply it becomes the server's next page, so load more asks for the
     * page after the last one shown.
     */
    protected int mCurPage;
    /**
     * Set while a request is pending so that loadCategoryList ignores further calls; cleared when
     * the current call replies or fails, and by typeSelected.
     */
    protected boolean isloadingdata;
    /**
     * True when the next reply should replace the list (first load, pull-to-refresh, filter
     * change), false when it should be appended (load more).
     */
    protected boolean isRefresh;
    protected CategoryBean.DataBean.PageBean mPages;
    protected List<CategoryBean.DataBean.BookListBean> mList;
    /**
     * 主题选择
     */
    protected String[] themes;
    /**
     * Parallel to themes: cids[i] is the value sent as "cid" for themes[i], and 99 removes the
     * filter.
     */
    protected Integer[] cids;
    /**
     * 状态选择 全部、连载、完结
     */
    protected String[] status;

    protected String mCategroyTitle;
    /**
     * These two keys tag every BookType in mSelectList and key mSelectMap, so typeSelected can
     * tell whether a value goes to "status" or to "cid".
     */
    protected final String CATEGORY_TITLE_THEME ="theme";
    protected final String CATEGORY_TITLE_STATUS ="status";
    protected CategoryAdapter mSelectAdapter;
    protected CategoryListAdapter mCategoryAdapter;
    protected List<BookType> mSelectList;
    /**
     * Chosen value per row type, 99 meaning all; the select adapter highlights the item whose
     * value matches, and getTitle reads it.
     */
    protected Map<String,Integer> mSelectMap;
    protected CategoryActivity mContext;
    /** The latest list request; replies to an earlier one (an older filter) are dropped. */
    private Call<CategoryBean> mCategoryCall;

    /**
     * 设置主题
     * @return 主题列表
     */
    protected abstract String[] setThemes();
    /**
     * 设置主题对应的cids
     *
     * @return cids列表
     */
    protected abstract Integer[] setCids();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is attached to any other
        // activity.
        mContext =(CategoryActivity)context;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mSelectAdapter =new CategoryAdapter(getActivity(),R.layout.item_categroy_select);
        mCategoryAdapter =new CategoryListAdapter(R.layout.item_category_book);
        mSelectList =new ArrayList<>();
        mList =new ArrayList<>();
        mSelectMap =new HashMap<>();
        isloadingdata =false;
        mCurPage =1;
        isRefresh =true;
        mSelectMap.put(CATEGORY_TITLE_THEME,99);
        mSelectMap.put(CATEGORY_TITLE_STATUS,99);
        mData =new HashMap<>();
        mData.put("page",mCurPage);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pull-to-refresh restarts at page 1 and replaces the list; load more keeps the page that
        // the last reply already advanced mCurPage to.
        mSrlCategoryList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh=true;
                mCurPage=1;
                mData.put("page",mCurPage);
                loadCategoryList();
                // The indicator is closed as soon as the request is queued, not when the reply
                // arrives.
                mSrlCategoryList.finishRefresh();
            }
        });
        mSrlCategoryList.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh=false;
                loadCategoryList();
                mSrlCategoryList.finishLoadMore();
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        mSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                BookType item =mSelectAdapter.getItems(position);
                typeSelected(item);
            }

        });
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(position>=0){
                    CategoryBean.DataBean.BookListBean item =mCategoryAdapter.getItem(position);
                    startActivity(new Intent(getActivity(), BookDetailActivity.class).putExtra("bid",item.getBid()));
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The filter grid has six columns and does not scroll, so the theme and status items each
        // fill whole rows of six cells; the book list is a single scrolling column.
        NoScrollGridLayoutManager mCategoryLayoutManager =new NoScrollGridLayoutManager(getActivity(),6);
        mCategoryLayoutManager.setScrollEnabled(false);
        mSelectRecyclerView.setLayoutManager(mCategoryLayoutManager);
        mSelectRecyclerView.setAdapter(mSelectAdapter);
        NoScrollGridLayoutManager mBookListRecyclerViewLayoutManager =new NoScrollGridLayoutManager(getActivity(),1);
        mBookListRecyclerViewLayoutManager.setScrollEnabled(true);
        mSelectListRecyclerView.setLayoutManager(mBookListRecyclerViewLayoutManager);
        mSelectListRecyclerView.setAdapter(mCategoryAdapter);
        themes = setThemes();
        cids = setCids();
        // Reads cids[i] for each theme, so a subclass must return at least as many cids as themes.
        for (int i = 0; i <themes.length ; i++) {
            BookType themeselect =new BookType(CATEGORY_TITLE_THEME,cids[i],themes[i]);
            mSelectList.add(themeselect);
        }
        // Padded with nulls to six entries so the status row fills a full grid row; the values 99,
        // 0 and 1 line up with the three titles.
        status=new String[]{"全部","连载","完结",null,null,null};
        Integer[] statuscid=new Integer[]{99,0,1,null,null,null};
        for (int i = 0; i < 6; i++) {
            BookType statusselect =new BookType(CATEGORY_TITLE_STATUS,statuscid[i],status[i]);
            mSelectList.add(statusselect);
        }

        mSelectAdapter.setSelectMap(mSelectMap);
        mSelectAdapter.updateWithClear(mSelectList);
        mSelectAdapter.notifyDataSetChanged();
        loadCategoryList();
    }


    /**
     * 分页拿取当前类别下的书籍
     *
     */
    protected void loadCategoryList() {
        // A call made while a request is pending does nothing, so a load more during a refresh is
        // dropped rather than queued.
        if (!isloadingdata) {
            isloadingdata = true;
            RequestApi requestApi = RetrofitClient.getRetrofit().create(RequestApi.class);
            Call<CategoryBean> categoryBeanCall = requestApi.getCategoryBooks(getGender(), mData);
            mCategoryCall = categoryBeanCall;
            categoryBeanCall.enqueue(new retrofit2.Callback<CategoryBean>() {
                @Override
                public void onResponse(Call<CategoryBean> call, Response<CategoryBean> response) {
                    if (call != mCategoryCall) return;
                    if (response.body() != null) {
                        // A reply without books shows none, rather than the previous page again.
                        mList = new ArrayList<>();
                        if (response.body().getStatus_code() == 200) {
                            mPages = response.body().getData().getPage();
                            // Example: mCurPage 1 and a reply with next 2 and total 5 enable load
                            // more and store page 2 for the next request. On the last page, when
                            // next equals mCurPage or mCurPage exceeds total, load more is turned
                            // off and the page stays put.
                            if (mCurPage != mPages.getNext() && mCurPage<=mPages.getTotal()) {
                                mSrlCategoryList.setEnableLoadMore(true);
                                mCurPage = mPages.getNext();
                                mData.put("page",mCurPage);
                            } else {
                                mSrlCategoryList.setEnableLoadMore(false);
                            }
                            mList = response.body().getData().getBookList();
                        } else if (response.body().getStatus_code() == 2005) {
                            DialogUtils.showDialog(mContext, R.string.version_content1, true);
                        } else {
                            // For other codes, a refresh shows the no-data toast and empty view
                            // and stops load more; a load more only shows a different toast.
                            if(isRefresh){
                                ToastUtils.show(R.string.nodata);
                                mCategoryAdapter.setEmptyView(getEmptyView());
                                mSrlCategoryList.setEnableLoadMore(false);
                            }else {
                                ToastUtils.show(R.string.loadmore_nodata);
                            }

                        }
                        isloadingdata = false;
                        // In the non-200 branches mList is empty: a refresh clears the list and a
                        // load-more adds nothing.
                        showResult(mList);
                    } else {
                        isloadingdata = false;
                    }
                }

                @Override
                public void onFailure(Call<CategoryBean> call, Throwable t) {
                    if (call != mCategoryCall) return;
                    isloadingdata = false;
                    mCategoryAdapter.setEmptyView(getNetErrorView());
                    mSrlCategoryList.setEnableLoadMore(false);
                }
            });
        }
    }

    protected int getGender() {
        return 1;
    }

    /**
     * 输出查询结果
     * @param mList 查询到的书籍列表
     */
    protected void showResult(List<CategoryBean.DataBean.BookListBean> mList) {
        if(isRefresh){
            Log.e(TAG, "showResult: 刷新" );
            mCategoryAdapter.setNewData(mList);
        }else {
            Log.e(TAG, "showResult: 加载" );
            mCategoryAdapter.addData(mList);
        }

    }

    /**
     * 选中项目
     *
     * @param item 选中的分类
     */
    protected void typeSelected(BookType item) {
        if (item.getTitle() != null) {
            mSelectMap.put(item.getType(),item.getValue());
            // Passes the same map to the select adapter, which redraws so the highlight moves.
            setMap(mSelectMap);
            // A new mList (the adapter may hold the old one) and a cleared isloadingdata let the
            // new filter start at once, even if a request is still in flight.
            mList = new ArrayList<>();
            mCurPage=1;
            isloadingdata =false;
            isRefresh = true;
            if(item.getType() == CATEGORY_TITLE_STATUS){
                if(item.getValue() ==99){
                    mData.remove("status");
                }else{
                    mData.put("status",item.getValue());
                }
            }else {
                if(item.getValue() ==99){
                    mData.remove("cid");
                }else{
                    mData.put("cid",item.getValue());
                }
            }
            mData.put("page",mCurPage);
            loadCategoryList();
        }
    }

    protected void setMap(Map<String,Integer> map){
        mSelectAdapter.setSelectMap(map);
    }



    /**
     * The stored values are cids and statuses, 99 meaning all: a theme is named by the index of
     * its cid, and the statuses 0 and 1 are "连载" and "完结", right after "全部".
     */
    protected String getTitle() {
        mCategroyTitle = "·精品";
        if (mSelectMap.get("theme") != 99) {
            mCategroyTitle += "&" + themes[Arrays.asList(cids).indexOf(mSelectMap.get("theme"))];
        }
        if (mSelectMap.get("status") != 99) {
            mCategroyTitle += "&" + status[mSelectMap.get("status") + 1];
            mCategroyTitle += "·";
        } else {
            mCategroyTitle += "·";
        }
        return mCategroyTitle;
    }

    protected View getEmptyView(){
        return LayoutInflater.from(mContext).inflate(R.layout.layout_nodata, null);
    }

    protected View getNetErrorView(){
        View view=LayoutInflater.from(mContext).inflate(R.layout.layout_net_error, null);
        Button btn_reset=view.findViewById(R.id.btn_net_error);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Waits 200 ms, then runs the refresh listener, which reloads from page 1.
                mSrlCategoryList.autoRefresh(200);
            }
        });
        return view;
    }

}

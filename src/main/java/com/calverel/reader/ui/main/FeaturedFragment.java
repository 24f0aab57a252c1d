/*
 * Featured-books screen: a refreshable grid whose first row is a header with a banner and shortcut
 * buttons, followed by recommendation groups. initWidget builds the adapter, the header and the
 * span rules. processLogic then starts three separate Retrofit requests, for recommendations,
 * banner images and the top hot search. fillData flattens the recommendation response into
 * mBookSectionList, which both the adapter and the span lookup read. Pull-to-refresh and the retry
 * view both re-run the recommendation and banner requests.
 */
package com.calverel.reader.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BannerBean;
import com.calverel.reader.data.bean.FeaturedBean;
import com.calverel.reader.data.bean.HotSearchBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.ui.categories.CategoryActivity;
import com.calverel.reader.ui.free.FreeBookActivity;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.morebook.MoreBookActivity;
import com.calverel.reader.ui.ranking.RankingActivity;
import com.calverel.reader.ui.search.SearchActivity;
import com.calverel.reader.ui.wallet.TopUpActivity;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.GlideImageLoader;
import com.calverel.reader.utils.ScreenUtils;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeaturedFragment extends BaseFragment{
    private static final String TAG = "FeaturedFragment";
    @BindView(R.id.rv_featured)
    RecyclerView mFeaturedRecycle;
    @BindView(R.id.srl_featured)
    SmartRefreshLayout mSrlFeatured;
    @BindView(R.id.edit_search)
    LinearLayout mLlSearch;
    @BindView(R.id.tv_search_bar)
    TextView mTvSearchBar;
    @BindView(R.id.iv_recharge)
    ImageView mIvRecharge;

    /**
     * The banner sits inside mHeaderView, not in the fragment layout, so it is found by hand
     * rather than bound.
     */
    private Banner mBanner;
    /**
     * Null until the first banner response; its order matches the banner images, so a click
     * position maps to a book id.
     */
    private List<BannerBean.DataBean> mBannerList;
    private FeaturedAdapter mFeaturedAdapter;
    /**
     * The same list object is handed to the adapter; fillData clears and refills it in place so
     * the adapter sees the change.
     */
    private List<BookSection> mBookSectionList = new ArrayList<>();
    /**
     * Maps recommendation id to title and is rebuilt on each fillData; a repeated id keeps the
     * last title.
     */
    private Map<Integer,String> mRecommandLists = new HashMap<>();
    /**
     * Holds the books of the group fillData is currently processing and is replaced for each
     * group.
     */
    private List<FeaturedBean.DataBean.BookListBean> mBookList = new ArrayList<>();

    private View mHeaderView;

    public FeaturedFragment(){}

    /**
     * The empty bundle is set so that getArguments returns a Bundle rather than null.
     */
    public static FeaturedFragment newInstance(){
        Bundle bundle = new Bundle();
        FeaturedFragment fragment =new FeaturedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        mSrlFeatured.setEnableLoadMore(false);//不允许上拉加载更多
        // A refresh re-requests recommendations and banner; the search bar text is loaded only
        // once, in processLogic.
        mSrlFeatured.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestNetworkData();
                setBanner();
            }
        });

        mFeaturedAdapter = new FeaturedAdapter(R.layout.item_featured_book,
                R.layout.item_featured_title,mBookSectionList);

        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_featured_header,null);
        // The header view takes adapter position 0, which the span lookup below depends on.
        mFeaturedAdapter.addHeaderView(mHeaderView);
        // BookSection.FOUR+2 evaluates to 4 spans per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),BookSection.FOUR+2);
        mFeaturedRecycle.setLayoutManager(manager);
        mFeaturedRecycle.setAdapter(mFeaturedAdapter);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //判断是否是头部 是头部就占四份
                if(position == 0) return BookSection.FOUR+2;
                // Subtracting 1 skips the header view and reaches the matching entry. ONE takes
                // all 4 spans, TWO takes 2 (two per row) and FOUR takes 1 (four per row). Section
                // headers keep itemType 0, so they also fill a whole row; for example a FOUR group
                // of four books fills exactly one row.
                switch (mBookSectionList.get(position - 1).getItemType()){
                    case BookSection.ONE:
                        return BookSection.FOUR + 2;
                    case BookSection.TWO:
                        return 2;
                    case BookSection.FOUR:
                        return 1;
                }
                // Any other item type falls back to a full row.
                return BookSection.FOUR+2;
            }
        });

        //设置Banner
        mBanner = mHeaderView.findViewById(R.id.banner);
        // The banner keeps a 375:155 width-to-height ratio; with integer maths a 1080-pixel screen
        // gives 1080*155/375 = 446 pixels.
        int width =ScreenUtils.getScreenWidth(getActivity());
        int height = width*155/375;
        ViewGroup.LayoutParams layoutParams = mBanner.getLayoutParams();
        layoutParams.height = height;
        // A single local placeholder image shows until setBanner replaces it with the server's
        // pictures.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.err_bookcover);
        mBanner.setBannerStyle(1)
                .setImageLoader(new GlideImageLoader())
                .setImages(images)
                .setBannerAnimation(com.youth.banner.Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(6).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The guard covers clicks on the placeholder before any banner data has
                        // arrived.
                        if (mBannerList!=null && mBannerList.size() != 0)
                            startActivity(new Intent(getActivity(), BookDetailActivity.class)
                                    .putExtra("bid",mBannerList.get(position).getBid()));
                    }
                }).start();
        mFeaturedAdapter.notifyDataSetChanged();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The three requests run in parallel and their callbacks may come back in any order; each
        // one updates only its own views.
        requestNetworkData();
        setBanner();
        setSearchBarText();
    }

    private void setSearchBarText(){
        RetrofitClient.getRetrofit().create(RequestApi.class).getHotSearch().enqueue(new Callback<HotSearchBean>() {
            @Override
            public void onResponse(Call<HotSearchBean> call, Response<HotSearchBean> response) {
                // A missing body, a non-200 code or an empty list leaves the search bar text
                // unchanged; failures are ignored.
                if (response.body() == null) return;
                if (response.body().getStatus_code() == 200 && !response.body().getData().isEmpty())
                    mTvSearchBar.setText(response.body().getData().get(0).getTitle());
            }

            @Override
            public void onFailure(Call<HotSearchBean> call, Throwable t) {}
        });
    }

    private void requestNetworkData(){
        //网络请求数据
        //开始刷新
        mSrlFeatured.finishRefresh();
        RetrofitClient.getRetrofit().create(RequestApi.class).getRecommend()
                .enqueue(new Callback<FeaturedBean>() {
                    @Override
                    public void onResponse(Call<FeaturedBean> call, Response<FeaturedBean> response) {
                        // A null body is ignored, a non-200 status shows the server's message, and
                        // 200 with a null or empty list shows the status code; only a non-empty
                        // list reaches fillData.
                        if (response.body() == null) return;
                        if (response.body().getStatus_code() != 200){
                            ToastUtils.show(response.body().getMessage());
                            return;
                        }
                        if (response.body().getData() != null && response.body().getData().size()>0){
                            fillData(response.body().getData());
                        }else {
                            ToastUtils.show("错误信息："+response.body().getStatus_code());
                        }
                    }

                    @Override
                    public void onFailure(Call<FeaturedBean> call, Throwable t) {
                        // A network or parsing failure shows a generic failure text and keeps the
                        // current list.
                        ToastUtils.show(R.string.onFailure);
                    }
        });
    }

    private void setBanner(){
        RetrofitClient.getRetrofit().create(RequestApi.class).getBanner()
                .enqueue(new Callback<BannerBean>() {
                    @Override
                    public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                        if (response.body() == null) return;
                        if (response.body().getStatus_code() == 200){
                            // The list is replaced before the images update, so banner clicks
                            // index the same list that supplied the pictures.
                            mBannerList = response.body().getData();
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i < mBannerList.size(); i++) {
                                images.add(mBannerList.get(i).getPicUrl());
                            }
                            // startAutoPlay restarts paging over the new images.
                            mBanner.update(images);
                            mBanner.startAutoPlay();
                        }
                    }

                    @Override
                    public void onFailure(Call<BannerBean> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void initClick() {
        // This method uses mFeaturedAdapter and mHeaderView, so initWidget must have run before
        // it.
        super.initClick();
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        mIvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始充值  看是否已经登录如果登录就直接进充值，没有就先登录
                if (CheckLoginStatus.checkLogin()){
                    startActivity(new Intent(getActivity(), TopUpActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        mFeaturedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取item
                BookSection bookSection = (BookSection)adapter.getItem(position);
                // Header entries open the more-books list for their recommendation id and title;
                // book entries open the book detail by bid.
                if (bookSection.isHeader){
                    //SectionItem
                    startActivity(new Intent(getActivity(), MoreBookActivity.class)
                            .putExtra("rid",bookSection.getRid())
                            .putExtra("rTitle",bookSection.header));
                }else {
                    startActivity(new Intent(getActivity(), BookDetailActivity.class)
                            .putExtra("bid",bookSection.t.getBid()));
                }
            }
        });

        //以下点击事件是Banner头
        mHeaderView.findViewById(R.id.ll_catagoty_boy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //男生
                startActivity(new Intent(getActivity(), CategoryActivity.class)
                        .putExtra("shownGender", 0));
            }
        });
        mHeaderView.findViewById(R.id.ll_catagoty_girl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //女生
                startActivity(new Intent(getActivity(), CategoryActivity.class)
                        .putExtra("shownGender", 1));
            }
        });
        mHeaderView.findViewById(R.id.ll_ranking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //排行榜
                startActivity(new Intent(getActivity(), RankingActivity.class));
            }
        });
        mHeaderView.findViewById(R.id.ll_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //限时免费
                startActivity(new Intent(getActivity(), FreeBookActivity.class));
            }
        });
    }

    /**
     * Rebuilds mBookSectionList from scratch. Each group adds a header entry with its id and
     * title, then one entry per book. The group's id sets the layout: id 1 (TWO) puts two books in
     * a row, and id 2 (FOUR) puts four in a row and keeps only the first four books. Any other id
     * puts one book in a row and flags its last book so no divider is drawn after it.
     */
    private void fillData(List<FeaturedBean.DataBean> data){
        //把推荐列表填充到mRecommandLists中
        mRecommandLists.clear();
        mBookSectionList.clear();
        for (FeaturedBean.DataBean datum:data) {
            mRecommandLists.put(datum.getRecommendId(),datum.getRecommendTitle());
            BookSection bookSection = new BookSection(true, datum.getRecommendTitle(),
                    datum.getRecommendId());
            mBookSectionList.add(bookSection);
            if (datum.getRecommendId() == BookSection.FOUR){
                // Math.min keeps subList in range: a group of 7 keeps books 0 to 3, and a group of
                // 3 keeps all three.
                mBookList = datum.getBookList().subList(0,Math.min(4, datum.getBookList().size()));
            }else {
                mBookList = datum.getBookList();
            }

            for (int i = 0; i < mBookList.size(); i++) {
                FeaturedBean.DataBean.BookListBean bookListBean = mBookList.get(i);
                BookSection section = new BookSection(bookListBean);
                //四个 两个 一个 就是设置不同样式
                if (datum.getRecommendId() == BookSection.TWO){
                    section.setItemType(BookSection.TWO);
                }else if (datum.getRecommendId() == BookSection.FOUR){
                    section.setItemType(BookSection.FOUR);
                }else {
                    //其他的按照一行一个显示
                    section.setItemType(BookSection.ONE);
                    //设置每个模块最后一个
                    if (i == mBookList.size() - 1)section.t.setLastItem(true);
                }
                mBookSectionList.add(section);
            }
        }
        // One full refresh after the whole list is rebuilt, since entries may have been both
        // removed and added.
        mFeaturedAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a retry view whose button re-runs the recommendation and banner requests.
     */
    private View getNetErrorView(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_net_error, null);
        Button btnNetError = view.findViewById(R.id.btn_net_error);
        btnNetError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新
                requestNetworkData();
                setBanner();
            }
        });
        return view;
    }

    /**
     * Inflates the no-data layout with no listeners attached.
     */
    private View getEmptyView(){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_nodata, null);
        return view;
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_featured;
    }
}

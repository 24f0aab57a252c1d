/*
 * Shows one ranking list fetched from the server. newInstance stores the ranking id in the
 * arguments, and initData reads it back. initWidget wires the list, the row click into the book
 * detail screen and pull-to-refresh. processLogic starts a refresh, whose listener calls
 * requestNetworkData; the reply then replaces the list, opens a dialog, or sets an empty or
 * network-error view. The error view's reload button starts the same refresh again.
 */
package com.calverel.reader.ui.ranking;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.RankingBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseFragment;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.utils.DialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RankingFragment extends BaseFragment {

    @BindView(R.id.rv_ranking_monthly)
    RecyclerView mRankingRecycle;

    @BindView(R.id.srl_ranking)
    SmartRefreshLayout mSrlRanking;

    private RankingAdapter mRankingAdapter;

    /**
     * Ranking id sent with each request, 0 to 2 as created by RankingActivity.
     */
    private int mRid;

    @Override
    protected int getContentId() {
        return R.layout.fragment_ranking_monthly;
    }

    public static RankingFragment newInstance(int ranking){
        Bundle bundle = new Bundle();
        // Stored in the arguments rather than passed to a constructor, so the id survives when the
        // system recreates the fragment.
        bundle.putInt("rid",ranking);

        RankingFragment rankingFragment = new RankingFragment();
        rankingFragment.setArguments(bundle);
        return rankingFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Falls back to list 0 if the key is missing.
        mRid = getArguments().getInt("rid",0);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        mRankingAdapter = new RankingAdapter(R.layout.item_ranking_book);
        mRankingRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRankingRecycle.setAdapter(mRankingAdapter);

        mRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Looks up the bean at the clicked position and passes its bid as the "bid" extra
                // to BookDetailActivity.
                startActivity(new Intent(getActivity(), BookDetailActivity.class).
                        putExtra("bid", mRankingAdapter.getItem(position).getBid()));
            }
        });

        mSrlRanking.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The call is asynchronous, so finishRefresh closes the indicator right after the
                // request is queued, before any reply arrives.
                requestNetworkData();
                mSrlRanking.finishRefresh();
            }
        });

        // Only refresh is enabled, and each reply replaces the whole list through setNewData, so
        // there is no paging.
        mSrlRanking.setEnableLoadMore(false);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Triggers the refresh listener after a 200 ms delay, so the first load runs through the
        // same path as a pull.
        mSrlRanking.autoRefresh(200);
    }

    private void requestNetworkData() {


        // Creates a service proxy from the RetrofitClient instance for each request.
        RequestApi api = RetrofitClient.getRetrofit().create(RequestApi.class);
        api.getRankingBooks(mRid).enqueue(new retrofit2.Callback<RankingBean>() {
            @Override
            public void onResponse(Call<RankingBean> call, Response<RankingBean> response) {
                // A reply after the fragment left its activity has no screen to show on.
                if (!isAdded()) return;
                // A null body, as Retrofit gives for a non-2xx HTTP reply, changes nothing and
                // leaves the current list in place.
                if (response.body()!= null){

                    // Status 200 fills the list, 2005 shows the version_content1 dialog, and any
                    // other code shows the empty view.
                    if (response.body().getStatus_code()==200){
                        setData(response.body().getData());
                    }else if(response.body().getStatus_code() == 2005){
                        DialogUtils.showDialog(getActivity(),R.string.version_content1,true);
                    }
                    else {
                        mRankingAdapter.setEmptyView(getEmptyView());
                    }
                }
            }

            @Override
            public void onFailure(Call<RankingBean> call, Throwable t) {
                if (!isAdded()) return;
                // Any transport failure shows the error view, whose button retries.
                mRankingAdapter.setEmptyView(getNetErrorView());

            }
        });
    }


    private void setData(List<RankingBean.DataBean> dataBeans){
        mRankingAdapter.setNewData(dataBeans);
    }


    protected View getEmptyView() {
       // Inflated with no parent. The adapter attaches it as its empty view, which shows while the
       // list has no rows.
       View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_nodata,null);
        return emptyView;
    }

    protected View getNetErrorView() {
        View errorView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_net_error,null);
        Button reloadBtn = errorView.findViewById(R.id.btn_net_error);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries through the refresh listener, the same path as the first load.
                mSrlRanking.autoRefresh(200);
            }
        });
        return errorView;
    }


}

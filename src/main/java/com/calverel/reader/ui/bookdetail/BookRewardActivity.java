/*
 * Shows a paged list of reward records for one book id, fetched from the network and shown in a
 * pull-to-refresh list. A pull, or the automatic refresh once the screen starts, asks for page 1
 * and replaces the list. A load-more asks for the current page and appends its records. Each
 * successful response advances the page counter and turns off load-more once the last page is
 * reached. The refresh-or-append choice is held in a field that the listener sets before the
 * request and that is read when the reply arrives.
 */
package com.calverel.reader.ui.bookdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRewardBean;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.ui.base.BaseActivity;
import com.calverel.reader.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打赏
 */

public class BookRewardActivity extends BaseActivity {

  @BindView(R.id.toolbar_title)
  TextView mToolbarTitle;
  @BindView(R.id.toolbar_book_reward)
  Toolbar toolbar;
  @BindView(R.id.rv_book_reward)
  RecyclerView mBookReward;
  @BindView(R.id.srl_book_reward)
  SmartRefreshLayout mSrlBookReward;

  private BookRewardAdapter mBookRewardAdapter;
  /**
   * True for a pull-to-refresh and false for load-more; fillData reads it to choose between
   * replacing and appending.
   */
  private boolean isRefreash;
  /**
   * Next page to ask for: 1 after initData or a refresh, and one more after each successful reply.
   */
  private int mCurPage;
  private int bid;
  private List<BookRewardBean.DataBean.RewardBean> mRewards;
  private BookRewardBean.DataBean.PageBean mPages;
  private static final String TAG = "BookRewardActivity";

  @Override
  protected int getContentId() {
    return R.layout.activity_book_reward;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    // Becomes 0 if the intent carries no "bid" extra.
    bid = getIntent().getIntExtra("bid", 0);
    mCurPage = 1;
  }

  @Override
  protected void initWidget() {
    super.initWidget();
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    mBookRewardAdapter = new BookRewardAdapter(R.layout.item_book_reward);

    mBookReward.setLayoutManager(layoutManager);
    mBookReward.setAdapter(mBookRewardAdapter);

    setUpToolbar();
  }

  @Override
  protected void initListener() {
    super.initListener();
    mSrlBookReward.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        isRefreash = true;
        mCurPage = 1;
        // The first page is asked for again, so pages after it can be loaded again too.
        mSrlBookReward.setEnableLoadMore(true);
        requestNetworkData();
        // Called straight after enqueuing, so the refresh spinner stops before the reply arrives.
        mSrlBookReward.finishRefresh();
      }

      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        isRefreash = false;
        requestNetworkData();
        mSrlBookReward.finishLoadMore();
      }
    });
  }

  @Override
  protected void processLogic() {
    super.processLogic();
    // Starts a refresh after 200 ms, which runs onRefresh and so loads the first page.
    mSrlBookReward.autoRefresh(200);
  }

  public void requestNetworkData() {
    Call<BookRewardBean> bookReward = RetrofitClient.getRetrofit()
            .create(RequestApi.class)
            .getBookReward(bid, mCurPage);
    addCalls(bookReward);
    bookReward.enqueue(new Callback<BookRewardBean>() {
      @Override
      public void onResponse(Call<BookRewardBean> call, Response<BookRewardBean> response) {
        // With a null body nothing changes, and the page counter does not advance.
        if (response.body() != null) {
          if (response.body().getStatus_code() == 200) {
            mRewards = response.body().getData().getReward();
            mPages = response.body().getData().getPage();
            Log.e(TAG, "onResponse: mCurPage=" + mCurPage + " mPages.getTotal()=" + mPages.getTotal());
            // Worked example with a total of 3: page 1 gives 1 < 3, so mCurPage becomes 2. Page 3
            // gives 3 >= 3, so load-more is switched off and mCurPage becomes 4.
            if (mCurPage >= mPages.getTotal()) {
              mSrlBookReward.setEnableLoadMore(false);
            }
            ++mCurPage;

            fillData();

          } else if (response.body().getStatus_code() == 1001) {
            // Status 1001 shows the no-data view and leaves the page counter and the listed items
            // unchanged.
            mBookRewardAdapter.setEmptyView(getEmptyView());
          } else {
            ToastUtils.show(response.body().getMessage());
          }
        }
      }

      // On a failure the list stays as it was and a message is shown.
      @Override
      public void onFailure(Call<BookRewardBean> call, Throwable t) {
        // A cancelled call shows no message.
        if (!call.isCanceled()) {
          ToastUtils.show(R.string.onFailure);
        }
      }
    });
  }

  private void fillData() {
    if (isRefreash) {
      mBookRewardAdapter.setNewData(mRewards);
    } else {
      mBookRewardAdapter.addData(mRewards);
    }
  }

  private View getEmptyView() {
    // Inflated with no parent, so the layout's root params are not applied against a container.
    return LayoutInflater.from(this).inflate(R.layout.layout_nodata, null);
  }


  private void setUpToolbar() {
    toolbar.setNavigationIcon(R.drawable.back);
    toolbar.setTitle("");
    mToolbarTitle.setText("打赏记录");
    setSupportActionBar(toolbar);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BookRewardActivity.this.finish();
      }
    });
  }

}

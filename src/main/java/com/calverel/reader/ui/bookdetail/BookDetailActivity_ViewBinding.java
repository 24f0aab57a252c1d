/*
 * Connects a book detail screen's views to fields of its activity, and routes clicks on five of
 * them to one click handler. The two-argument constructor looks up every view by id under a root
 * view and casts it to the field's type. For the five clickable views it also keeps its own
 * reference and sets a listener that forwards the clicked view to onViewClicked. unbind undoes all
 * of this: it drops the activity, nulls every field and detaches the five listeners. The
 * constructor must run after the layout exists, and unbind may run only once.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calverel.reader.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  /**
   * These five views are kept here only so that unbind can detach their listeners; unbind nulls
   * the activity's own fields for the same views first.
   */
  private View shareView;

  private View showCatalogView;

  private View addShelfView;

  private View startReadView;

  private View toRewardView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_book_detail, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // The clickable view is first fetched as a plain View, then cast to its field type by Utils.castView, so
    // the listener and the field refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mShare' and method 'onViewClicked'");
    target.mShare = Utils.castView(view, R.id.tv_share, "field 'mShare'", TextView.class);
    shareView = view;
    // All five listeners call the same onViewClicked, so the activity must use the passed view's
    // id to tell a share, catalog, add-to-shelf, start-read or reward click apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBookCover = Utils.findRequiredViewAsType(source, R.id.iv_book_cover, "field 'mBookCover'", ImageView.class);
    target.mBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'mBookTitle'", TextView.class);
    target.mBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_book_status, "field 'mBookStatus'", TextView.class);
    target.mBookCategory = Utils.findRequiredViewAsType(source, R.id.tv_book_category, "field 'mBookCategory'", TextView.class);
    target.mBookIntro = Utils.findRequiredViewAsType(source, R.id.tv_book_intro, "field 'mBookIntro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_show_catalog, "field 'mShowCatalog' and method 'onViewClicked'");
    target.mShowCatalog = Utils.castView(view, R.id.rl_show_catalog, "field 'mShowCatalog'", RelativeLayout.class);
    showCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views below are bound to fields only, with no click handling.
    target.mSimilarBookRecycle = Utils.findRequiredViewAsType(source, R.id.rv_similar_book, "field 'mSimilarBookRecycle'", RecyclerView.class);
    target.mBookDetail = Utils.findRequiredViewAsType(source, R.id.rl_book_detail, "field 'mBookDetail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_shelf, "field 'mAddShelf' and method 'onViewClicked'");
    target.mAddShelf = Utils.castView(view, R.id.tv_add_shelf, "field 'mAddShelf'", TextView.class);
    addShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_read, "field 'mStartRead' and method 'onViewClicked'");
    target.mStartRead = Utils.castView(view, R.id.tv_start_read, "field 'mStartRead'", TextView.class);
    startReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_reward, "field 'mToReward' and method 'onViewClicked'");
    target.mToReward = Utils.castView(view, R.id.tv_to_reward, "field 'mToReward'", TextView.class);
    toRewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSimilarBook = Utils.findRequiredViewAsType(source, R.id.ll_similar_book, "field 'mSimilarBook'", LinearLayout.class);
    target.mSrlBookdetial = Utils.findRequiredViewAsType(source, R.id.srl_bookdetial, "field 'mSrlBookdetial'", SmartRefreshLayout.class);
    target.mSvBookdetail = Utils.findRequiredViewAsType(source, R.id.sv_bookdetail, "field 'mSvBookdetail'", ScrollView.class);
    target.mLlNavigationBookDetail = Utils.findRequiredViewAsType(source, R.id.ll_navigation_book_detail, "field 'mLlNavigationBookDetail'", LinearLayout.class);
    target.mRewardRecycle = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'mRewardRecycle'", RecyclerView.class);
    target.mTvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'mTvChapterCount'", TextView.class);
    target.mTvBookStatusDetails = Utils.findRequiredViewAsType(source, R.id.tv_book_status_detail, "field 'mTvBookStatusDetails'", TextView.class);
    target.mTvMoreReward = Utils.findRequiredViewAsType(source, R.id.tv_more_reward, "field 'mTvMoreReward'", TextView.class);
  }

  /**
   * The target is read and cleared before any field is touched, so a second call finds null and
   * throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity stops holding views after unbinding.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.mShare = null;
    target.mBookCover = null;
    target.mBookTitle = null;
    target.mBookStatus = null;
    target.mBookCategory = null;
    target.mBookIntro = null;
    target.mShowCatalog = null;
    target.mSimilarBookRecycle = null;
    target.mBookDetail = null;
    target.mAddShelf = null;
    target.mStartRead = null;
    target.mToReward = null;
    target.mSimilarBook = null;
    target.mSrlBookdetial = null;
    target.mSvBookdetail = null;
    target.mLlNavigationBookDetail = null;
    target.mRewardRecycle = null;
    target.mTvChapterCount = null;
    target.mTvBookStatusDetails = null;
    target.mTvMoreReward = null;

    // Removing each listener stops the views from keeping the anonymous listeners, and the
    // activity they refer to, alive.
    shareView.setOnClickListener(null);
    shareView = null;
    showCatalogView.setOnClickListener(null);
    showCatalogView = null;
    addShelfView.setOnClickListener(null);
    addShelfView = null;
    startReadView.setOnClickListener(null);
    startReadView = null;
    toRewardView.setOnClickListener(null);
    toRewardView = null;
  }
}

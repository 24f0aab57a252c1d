/*
 * Fills one reward list row from a RewardBean. The row gets the giver's name, the creation time
 * formatted as year.month.day hour:minute, and two images loaded with Glide. The three
 * constructors pass their arguments straight to BaseQuickAdapter.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRewardBean;
import com.calverel.reader.utils.DateTimeUtils;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class BookRewardAdapter extends BaseQuickAdapter<BookRewardBean.DataBean.RewardBean, BaseViewHolder> {


  public BookRewardAdapter(int layoutResId, @Nullable List<BookRewardBean.DataBean.RewardBean> data) {
    super(layoutResId, data);
  }

  public BookRewardAdapter(@Nullable List<BookRewardBean.DataBean.RewardBean> data) {
    super(data);
  }

  public BookRewardAdapter(int layoutResId) {
    super(layoutResId);
  }

  @Override
  protected void convert(BaseViewHolder helper, BookRewardBean.DataBean.RewardBean item) {

    helper.setText(R.id.tv_nickName,item.getName());
    // created_at is parsed with Long.valueOf, so a value that is not a whole number throws
    // NumberFormatException while the row is bound.
    helper.setText(R.id.tv_rewardTime, DateTimeUtils.formatDateTime(Long.valueOf(item.getCreated_at()),"yyyy.MM.dd HH:mm"));

    ImageView headIv = helper.getView(R.id.iv_head);

    ImageView giftIv = helper.getView(R.id.iv_gift);

    // The head image and the gift image are both cropped to a circle and show the same placeholder
    // while they load.
    GlideApp.with(mContext)
            .load(item.getHead())
            .apply(RequestOptions.bitmapTransform( new CircleCrop()))
            .placeholder(R.drawable.err_head)
            .into(headIv);

    GlideApp.with(mContext)
            .load(item.getGifts())
            .apply(RequestOptions.bitmapTransform( new CircleCrop()))
            .placeholder(R.drawable.err_head)
            .into(giftIv);

  }
}

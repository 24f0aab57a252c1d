/*
 * Shows reward records as avatar images: each row loads the record's head image URL through Glide,
 * cropped to a circle, with the book-cover drawable as placeholder. The constructors only pass the
 * layout and data on to BaseQuickAdapter.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class RewardAdapter extends BaseQuickAdapter<BookDetailBean.DataBean.RewardBean, BaseViewHolder> {

    public RewardAdapter(int layoutResId, @Nullable List<BookDetailBean.DataBean.RewardBean> data) {
        super(layoutResId, data);
    }

    public RewardAdapter(@Nullable List<BookDetailBean.DataBean.RewardBean> data) {
        super(data);
    }

    public RewardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BookDetailBean.DataBean.RewardBean rewardBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_reward_record);
        // mContext here is inherited from BaseQuickAdapter, unlike BrowserAdapter, which keeps its
        // own.
        GlideApp.with(mContext).load(rewardBean.getHead())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .placeholder(R.drawable.err_bookcover)
                .into(imageView);
    }
}

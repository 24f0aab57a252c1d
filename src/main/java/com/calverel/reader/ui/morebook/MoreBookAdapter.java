/*
 * RecyclerView adapter built on BaseQuickAdapter that draws one row per recommended book. The base
 * class inflates the layout passed to the constructor and calls convert for each item. convert
 * sets the title, author and intro texts and loads the cover image into iv_book_cover with Glide,
 * showing a placeholder while it loads.
 */
package com.calverel.reader.ui.morebook;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.RecommendBooksBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class MoreBookAdapter extends BaseQuickAdapter<RecommendBooksBean.DataBean.BookListBean, BaseViewHolder> {
    /**
     * The three constructors pass straight to BaseQuickAdapter. MoreBookActivity uses the
     * layout-only one and supplies data later through setNewData.
     */
    public MoreBookAdapter(int layoutResId, @Nullable List<RecommendBooksBean.DataBean.BookListBean> data) {
        super(layoutResId, data);
    }

    public MoreBookAdapter(@Nullable List<RecommendBooksBean.DataBean.BookListBean> data) {
        super(data);
    }

    public MoreBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBooksBean.DataBean.BookListBean bookListBean) {
        // setText returns the holder, so the three text fields are filled in one chain.
        helper.setText(R.id.tv_book_title, bookListBean.getTitle())
                .setText(R.id.tv_author_name, bookListBean.getAuthorName())
                .setText(R.id.tv_book_intro, bookListBean.getBookIntro());
        ImageView imageView = helper.getView(R.id.iv_book_cover);
        // The cover is loaded as a bitmap transformed with RoundedCorners(8); a new options object is built for
        // every row.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(8));
        // mContext comes from BaseQuickAdapter. err_bookcover is shown until the image arrives,
        // and DiskCacheStrategy.DATA keeps the downloaded source data in the disk cache.
        GlideApp.with(mContext)
                .load(bookListBean.getCoverUrl())
                .apply(requestOptions)
                .placeholder(R.drawable.err_bookcover)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(imageView);
    }
}

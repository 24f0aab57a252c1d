/*
 * Fills same-category book tiles with a title and a cover loaded through Glide, rounded at radius
 * 8, with the default cover as placeholder. It extends the app's BaseRecyclerAdapter, not
 * BaseQuickAdapter.
 */
package com.calverel.reader.ui.bookdetail;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookDetailBean;
import com.calverel.reader.ui.base.BaseRecyclerAdapter;
import com.calverel.reader.ui.base.BaseRecyclerHolder;
import com.calverel.reader.utils.glide.GlideApp;

public class SimilarBookAdapter extends BaseRecyclerAdapter<BookDetailBean.DataBean.SameCategoryBean> {

    public SimilarBookAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }


    @Override
    public void convert(BaseRecyclerHolder baseHolder, BookDetailBean.DataBean.SameCategoryBean datas, int position) {
        ImageView imageView = baseHolder.getView(R.id.iv_similar_book_cover);
        GlideApp.with(context).load(datas.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .placeholder(R.drawable.err_bookcover)
                .into(imageView);
        baseHolder.setText(R.id.tv_similar_book_title, datas.getTitle());
    }
}

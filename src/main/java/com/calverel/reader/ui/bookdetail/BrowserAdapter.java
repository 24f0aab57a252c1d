/*
 * Binds each browsing-history record into a list row: the title, the record's time formatted as
 * year.month.day hour:minute by DateTimeUtils, and the cover image loaded through Glide with
 * rounded corners.
 */
package com.calverel.reader.ui.bookdetail;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BrowserBean;
import com.calverel.reader.utils.DateTimeUtils;
import com.calverel.reader.utils.glide.GlideApp;

public class BrowserAdapter extends BaseQuickAdapter<BrowserBean.DataBean.RecordBean, BaseViewHolder> {

    private Context mContext;
    private final RequestOptions mBitmapTransform;


    public BrowserAdapter(int layoutResId, Context context) {
        super(layoutResId);
        mContext = context;
        // The rounded-corner options are built once in the constructor and reused on every bind
        // rather than recreated per row; RoundedCorners takes its radius, here 10, in pixels.
        mBitmapTransform = RequestOptions.bitmapTransform(new RoundedCorners(10));
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BrowserBean.DataBean.RecordBean recordBean) {
        baseViewHolder.setText(R.id.tv_bookName, recordBean.getTitle());
        baseViewHolder.setText(R.id.tv_time, DateTimeUtils.formatDateTime(Long.valueOf(recordBean.getTime()),"yyyy.MM.dd HH:mm"));
        ImageView imageView = baseViewHolder.getView(R.id.iv_book);
        // The same drawable serves as placeholder and error image, so a row shows the default
        // cover while loading and also when the cover URL fails to load.
        GlideApp.with(mContext).load(recordBean.getCoverUrl())
                .apply(mBitmapTransform)
                .placeholder(R.drawable.err_bookcover)
                .error(R.drawable.err_bookcover)
                .into(imageView);
    }
}

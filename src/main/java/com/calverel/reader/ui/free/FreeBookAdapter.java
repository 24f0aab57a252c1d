/*
 * Binds each free book to a list row: title, intro, cover image, and a countdown text built from
 * its remaining limit time in seconds. convert runs for each row being bound. Because
 * FreeBookActivity sets the list again on every timer tick, each visible row's text is recomputed
 * from the lowered value.
 */
package com.calverel.reader.ui.free;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.FreeBookBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class FreeBookAdapter extends BaseQuickAdapter<FreeBookBean.DataBean, BaseViewHolder> {

    public FreeBookAdapter(int layoutResId, @Nullable List<FreeBookBean.DataBean> data) {
        super(layoutResId, data);
    }

    public FreeBookAdapter(@Nullable List<FreeBookBean.DataBean> data) {
        super(data);
    }

    public FreeBookAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeBookBean.DataBean item) {
        long limitTime = item.getLimitTime();
        // Splits the seconds into days, hours, minutes and seconds; e.g. 90061 gives 1 day with
        // 3661 left, then 1 hour with 61 left, then 1 minute and 1 second.
        long day = limitTime / 86400;
        long secondsAfterDays = limitTime - day * 86400;

        long hour = secondsAfterDays / 3600;
        long secondsAfterHours = secondsAfterDays - hour * 3600;

        long min = secondsAfterHours / 60;
        long sec = secondsAfterHours - min * 60;

        String result;
        // The largest non-zero unit picks the format, and smaller units still show when zero, so
        // 86400 reads 1天0时0分0秒. Zero or any negative value falls through to 已结束, because Java
        // division truncates toward zero and leaves every part at or below zero.
        result =
                day > 0 ? "限时免费：" + day + "天" + hour + "时" + min + "分" + sec + "秒"
                : hour > 0 ? "限时免费：" + hour + "时" + min + "分" + sec + "秒"
                : min > 0 ? "限时免费：" + min + "分" + sec + "秒"
                : sec > 0 ? "限时免费：" + sec + "秒"
                : "已结束";

        helper.setText(R.id.tv_book_title, item.getTitle())
                .setText(R.id.tv_book_intro, item.getBookIntro())
                .setText(R.id.tv_free_time, result);

        ImageView ivIcon = helper.getView(R.id.iv_book_cover);
        // Covers get 8-pixel rounded corners and show err_bookcover while loading; they are cached
        // on disk both as fetched and as transformed.
        GlideApp.with(mContext)
                .load(item.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .placeholder(R.drawable.err_bookcover)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
    }
}

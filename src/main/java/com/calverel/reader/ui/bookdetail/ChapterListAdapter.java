/*
 * Renders one row per chapter: the chapter title plus a VIP icon chosen from the chapter's vip
 * flag and buy value. The constructors pass straight through to BaseQuickAdapter;
 * ChapterListActivity uses the layout-only one and supplies rows later with setNewData.
 */
package com.calverel.reader.ui.bookdetail;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.ChapterListBean;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ChapterListBean.DataBean.ChaptersBean, BaseViewHolder> {

    public ChapterListAdapter(int layoutResId, @Nullable List<ChapterListBean.DataBean.ChaptersBean> data) {
        super(layoutResId, data);
    }

    public ChapterListAdapter(@Nullable List<ChapterListBean.DataBean.ChaptersBean> data) {
        super(data);
    }

    public ChapterListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ChapterListBean.DataBean.ChaptersBean chaptersBean) {
        baseViewHolder.setText(R.id.tv_chapter_title,chaptersBean.getChapterTitle());
        //vipChaper
        ImageView mIcon = baseViewHolder.getView(R.id.iv_vip_chapter);
        // Only the exact string "0" hides the icon, and any other flag counts as VIP. Visibility
        // and image are set on every path, so a recycled row from another chapter does not keep a
        // stale icon.
        if(chaptersBean.getVipflag().equals("0")) {//if the book is not vip chapter,don't show vip's icon
            mIcon.setVisibility(View.GONE);
            return;
        }
        mIcon.setVisibility(View.VISIBLE);
        Log.e(TAG, "convert:getBuy() = " + chaptersBean.getBuy());
        // A buy value of 0 shows the locked icon; any nonzero value, such as 1, shows the unlocked
        // one.
        if(chaptersBean.getBuy() == 0) {//if the vip chapter is not unlocked
            mIcon.setImageResource(R.drawable.ic_vip_chapter);
        }else {//if the vip chapter is unlocked
            mIcon.setImageResource(R.drawable.ic_vip_chapter_unlock);
        }
    }
}

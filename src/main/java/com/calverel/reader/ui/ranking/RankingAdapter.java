/*
 * Binds one RankingBean.DataBean to each row of a ranking list. convert fills the title, intro and
 * author text, loads the cover with rounded corners, and shows a rank badge on the first three
 * rows only. The constructors only pass their arguments to BaseQuickAdapter; RankingFragment uses
 * the layout-only one and supplies the data later.
 */
package com.calverel.reader.ui.ranking;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.RankingBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class RankingAdapter extends BaseQuickAdapter<RankingBean.DataBean, BaseViewHolder> {

    public RankingAdapter(int layoutResId, @Nullable List<RankingBean.DataBean> data) {
        super(layoutResId, data);
    }

    public RankingAdapter(@Nullable List<RankingBean.DataBean> data) {
        super(data);
    }

    public RankingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingBean.DataBean item) {
        helper.setText(R.id.tv_book_title,item.getTitle())
                .setText(R.id.tv_book_intro,item.getBookIntro());

        // A null or empty author name gets placeholder text. Any other name gets the same suffix
        // appended, so a row never shows the suffix alone.
        if(item.getAuthorName() == null || item.getAuthorName().equals("")){
            helper.setText(R.id.tv_author_name,"未知作者 著");
        }else {
            helper.setText(R.id.tv_author_name,item.getAuthorName()+" 著");
        }

        ImageView mBookCoverImg = helper.getView(R.id.iv_book_cover);

        // RoundedCorners takes its radius in pixels, so the corners look smaller on denser
        // screens. err_bookcover shows until the cover loads.
        GlideApp.with(mContext).load(item.getCoverUrl()).apply(RequestOptions.
                bitmapTransform(new RoundedCorners
                        (8)))
                .placeholder(R.drawable.err_bookcover).into(mBookCoverImg);

        ImageView mIvRankingFlag = helper.getView(R.id.iv_ranking_flag);
        // Rows are recycled, so every case sets visibility again. A view hidden at position 5 may
        // be reused at position 0 and must be made visible there. Positions 0, 1 and 2 get
        // ranking1 to ranking3, and every later row uses GONE so the badge takes no space.
        switch (helper.getLayoutPosition()){
            case 0:
                mIvRankingFlag.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.drawable.ranking1).into(mIvRankingFlag);
                break;
            case 1:
                mIvRankingFlag.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.drawable.ranking2).into(mIvRankingFlag);
                break;
            case 2:
                mIvRankingFlag.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(R.drawable.ranking3).into(mIvRankingFlag);
                break;
            default:
                mIvRankingFlag.setVisibility(View.GONE);
                break;
        }
    }
}

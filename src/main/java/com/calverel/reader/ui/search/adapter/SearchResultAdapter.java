/*
 * Fills one search-result row per book: title, author, intro and category text, a status label
 * whose text, colour and background all follow the book's status code, and a cover image loaded
 * through Glide. The add-to-rack button is registered as a child click, so the host screen handles
 * it through the adapter rather than here.
 */
package com.calverel.reader.ui.search.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.SearchResultBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

/**
 * 搜索列表适配器
 */
public class SearchResultAdapter extends BaseQuickAdapter<SearchResultBean.DataBean.BookListBean, BaseViewHolder> {

    private String key;

    public SearchResultAdapter(int layoutResId, @Nullable List<SearchResultBean.DataBean.BookListBean> datas) {
        super(layoutResId, datas);
    }

    public SearchResultAdapter(@Nullable List<SearchResultBean.DataBean.BookListBean> data) {
        super(data);
    }

    public SearchResultAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.DataBean.BookListBean item) {

        helper.setText(R.id.tv_book_title, item.getTitle());
        helper.setText(R.id.tv_author_name, item.getAuthorName());
        helper.setText(R.id.tv_book_intro, item.getBookIntro());
        //状态 0-连载 其他-完结
        TextView statusText = helper.getView(R.id.tv_status);
        // Only 0 counts as ongoing; any other value, such as 1 or -1, gets the finished text,
        // colour and background, so all three ternaries must keep the same test.
        statusText.setText(item.getStatus() == 0 ? "连载" : "完结");
        statusText.setTextColor(mContext.getResources()
                .getColor(item.getStatus() == 0 ? R.color.text_bookcontinue : R.color.text_bookover));
        statusText.setBackgroundResource(item.getStatus() == 0 ? R.drawable.shape_background_status_continue : R.drawable.shape_background_status_over);

        helper.setText(R.id.tv_category_title, item.getCategoryTitle());

        ImageView mImageView = helper.getView(R.id.iv_book_cover);
        // The cover is drawn with 8-pixel rounded corners, and the placeholder is shown while the
        // image loads.
        GlideApp.with(mContext)
                .load(item.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .placeholder(R.drawable.err_bookcover)
                .into(mImageView);
        // BaseQuickAdapter passes taps on this button to its item-child click listener, apart from
        // taps on the whole row.
        helper.addOnClickListener(R.id.btn_add_rack);
    }


    public void setKey(String key) {
        this.key = key;
    }
}

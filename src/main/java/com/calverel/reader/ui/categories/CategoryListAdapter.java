/*
 * Binds one book row of the category list: title, author, intro and a cover image loaded with
 * Glide. The fragment builds it with the layout-only constructor and supplies rows later through
 * setNewData and addData.
 */
package com.calverel.reader.ui.categories;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.CategoryBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class CategoryListAdapter extends BaseQuickAdapter<CategoryBean.DataBean.BookListBean, BaseViewHolder> {
    public CategoryListAdapter(int layoutResId, @Nullable List<CategoryBean.DataBean.BookListBean> data) {
        super(layoutResId, data);
    }

    public CategoryListAdapter(@Nullable List<CategoryBean.DataBean.BookListBean> data) {
        super(data);
    }

    public CategoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.DataBean.BookListBean item) {
        helper.setText(R.id.tv_book_title, item.getTitle());
        // A null or empty author name shows "未知作者 著" in place of the name.
        if(item.getAuthorName()!=null && !item.getAuthorName().equals("") ){
            helper.setText(R.id.tv_book_author, item.getAuthorName() +" 著");
        }else{
            helper.setText(R.id.tv_book_author, "未知作者 著");
        }
        helper.setText(R.id.tv_book_intro, item.getBookIntro());
        ImageView imageView = helper.getView(R.id.iv_book_cover);
        // Covers get corners rounded with radius 8, and err_bookcover is shown both while loading
        // and when the load fails.
        GlideApp.with(mContext).load(item.getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .placeholder(R.drawable.err_bookcover)
                .error(R.drawable.err_bookcover).into(imageView);
    }
}

/*
 * Binds BookSection entries to a sectioned grid. Headers show their title, and book entries use
 * one of three layouts chosen by each entry's itemType. convert fills only those title, author,
 * cover, intro, status, category and divider views that the chosen layout contains, so one method
 * serves all three layouts.
 */
package com.calverel.reader.ui.main;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calverel.reader.R;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

public class FeaturedAdapter extends BaseSectionQuickAdapter<BookSection, BaseViewHolder> {
    public FeaturedAdapter(int layoutResId, int sectionHeadResId, List<BookSection> data) {
        super(layoutResId, sectionHeadResId, data);
        // The delegate reads each entry's itemType, and the registrations below tie ONE, TWO and
        // FOUR to their own item layouts.
        setMultiTypeDelegate(new MultiTypeDelegate<BookSection>() {
            @Override
            protected int getItemType(BookSection bookSection) {
                return bookSection.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(BookSection.ONE, R.layout.item_featured_book)
                .registerItemType(BookSection.TWO, R.layout.item_featured_book_two)
                .registerItemType(BookSection.FOUR, R.layout.item_featured_book_four);
    }


    @Override
    protected int getDefItemViewType(int position) {
        // Headers are checked first, so they get the section header view type even though their
        // itemType is 0, the same as ONE.
        return this.mData.get(position).isHeader ? SECTION_HEADER_VIEW : this.mData.get(position).getItemType();
    }


    @Override
    protected void convert(BaseViewHolder helper, BookSection item) {
        Log.e(TAG, "convert: "+helper.getItemViewType());
        helper.setText(R.id.tv_book_title,item.t.getTitle());
        // A null or empty author name falls back to a fixed "unknown author" text.
        if (item.t.getAuthorName() != null && !item.t.getAuthorName().equals("")){
            helper.setText(R.id.tv_author_name,item.t.getAuthorName());
        }else {
            helper.setText(R.id.tv_author_name,"未知作者");
        }
        ImageView iv = helper.getView(R.id.iv_book_cover);
        // Covers are drawn with 8-pixel rounded corners and fall back to err_bookcover if loading
        // fails.
        GlideApp.with(mContext)
                .load(item.t.getCoverUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .error(R.drawable.err_bookcover)
                .into(iv);
        // Null checks on optional views let the same code bind layouts that lack some of these
        // views.
        if(helper.getView(R.id.tv_book_intro)!=null){
            helper.setText(R.id.tv_book_intro,item.t.getBookIntro());
        }
        if (helper.getView(R.id.tv_status)!=null){
            TextView tvStatus = helper.getView(R.id.tv_status);
            // Status 0 shows as still serializing; any other value shows as finished, with
            // matching text colour and background.
            tvStatus.setText(item.t.getStatus() == 0?"连载":"完结");
            tvStatus.setTextColor(mContext.getResources().getColor(item.t.getStatus() == 0?
                    R.color.text_bookcontinue:R.color.text_bookover));
            tvStatus.setBackgroundResource(item.t.getStatus() == 0?
                    R.drawable.shape_background_status_continue:R.drawable.shape_background_status_over);
        }
        if (helper.getView(R.id.tv_category_title)!=null){
            helper.setText(R.id.tv_category_title,item.t.getCategoryTitle());
        }
        // Visibility is set in both branches because recycled holders may carry the hidden state
        // from an earlier item.
        if (helper.getView(R.id.view_devider)!=null){
            //判断是否是最后一个 不同情况就隐藏掉
            if (item.t.isLastItem() == true){
                helper.setVisible(R.id.view_devider,false);
            }else {
                helper.setVisible(R.id.view_devider,true);
            }
        }
    }


    @Override
    protected void convertHead(BaseViewHolder helper, BookSection item) {
        helper.setText(R.id.tv_featured_title,item.header);
    }
}

/*
 * Binds the shelf's book records to rows in one of two layouts, list or grid, chosen for all books
 * at once by mLayoutType. The multi-type delegate returns that one field for every item, so
 * changing it and rebinding everything switches the whole shelf. An edit flag shows each book's
 * check box. Each change of that flag is reported to a single listener after the rebind.
 */
package com.calverel.reader.ui.main;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.utils.glide.GlideApp;

import java.util.List;

/**
 * 书架的书：列表（type 0）或网格（type 1）；编辑状态下每本书带勾选框，章节有更新的书标“更新”
 */
public class BookAdapter extends BaseQuickAdapter<BookRecordBean, BaseViewHolder> {

    /**
     * 0 picks item_book_list and 1 picks item_book_grid, as registered in the constructor; other
     * values have no registered layout.
     */
    private int mLayoutType = 0;
    private boolean isEditing = false;
    private onCheckedChangeListener mOnCheckedChangeListener;

    public interface onCheckedChangeListener {
        /**
         * 进入或退出编辑状态
         */
        void onCheckedChangeListener(boolean isEditing);
    }

    public BookAdapter(List<BookRecordBean> datas, Context context) {
        super(datas);
        mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<BookRecordBean>() {
            @Override
            protected int getItemType(BookRecordBean bookRecordBean) {
                return mLayoutType;
            }
        });
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_book_list)
                .registerItemType(1, R.layout.item_book_grid);
    }

    public void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
        notifyDataSetChanged();
    }

    public int getLayoutType() {
        return mLayoutType;
    }

    public void setState(boolean isEditing) {
        this.isEditing = isEditing;
        notifyDataSetChanged();
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChangeListener(isEditing);
        }
    }

    public boolean getState() {
        return isEditing;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addOnCheckedChangeListener(onCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookRecordBean item) {
        helper.setText(R.id.tv_book_title, item.getTitle());
        // Filled only when the bound layout contains a tv_lastcp view.
        if (helper.getView(R.id.tv_lastcp) != null) {
            helper.setText(R.id.tv_lastcp, item.getLastcp());
        }
        helper.setVisible(R.id.tv_update, item.getIsUpdate());
        helper.setVisible(R.id.cb_check, isEditing);
        CheckBox cbCheck = helper.getView(R.id.cb_check);
        // The box shows the item's stored checked flag, so a recycled view takes its state from
        // the data and not from the book it showed before.
        cbCheck.setChecked(item.isChecked());
        ImageView ivCover = helper.getView(R.id.iv_book_cover);
        // Loads the cover with corners rounded by 8 pixels, and shows err_bookcover if loading
        // fails.
        GlideApp.with(mContext)
                .load(item.getCoveUrl())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .error(R.drawable.err_bookcover)
                .into(ivCover);
    }
}

/*
 * Fills the filter grid cells. Each BookType is drawn as selected when its value equals the value
 * stored in mSelectMap under its type, with the background image shown and the main text color;
 * otherwise the image is gone and the default color is used. The map is the fragment's own
 * instance, so after the fragment changes it and calls setSelectMap, the redraw moves the
 * highlight.
 */
package com.calverel.reader.ui.categories;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.calverel.reader.R;
import com.calverel.reader.data.db.BookType;
import com.calverel.reader.ui.base.BaseRecyclerAdapter;
import com.calverel.reader.ui.base.BaseRecyclerHolder;

import java.util.HashMap;
import java.util.Map;

public class CategoryAdapter extends BaseRecyclerAdapter<BookType> {
    private Map<String,Integer> mSelectMap = new HashMap<>();

    public void setSelectMap(Map<String, Integer> selectMap) {
        mSelectMap = selectMap;
        notifyDataSetChanged();
    }

    public CategoryAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, BookType item, int position) {
        // Example: with status→0 stored, the status cell with value 0 is highlighted and the cells
        // with 99 and 1 are not; a theme cell with value 0 is checked against the theme entry
        // instead.
        if (item.getValue() ==  mSelectMap.get(item.getType()) ) {
            holder.setVisibility(R.id.iv_title_bg, View.VISIBLE);
            // From API 23 the color comes from a text appearance style; older versions set the
            // color directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.setTextViewAppearanceColor(R.id.tv_title, R.style.colorTextMain);
            } else {
                holder.setTextViewColor(R.id.tv_title, ContextCompat.getColor(context, R.color.app_theme));
            }
        } else {
            holder.setVisibility(R.id.iv_title_bg, View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.setTextViewAppearanceColor(R.id.tv_title, R.style.colorTextDefault);
            } else {
                holder.setTextViewColor(R.id.tv_title,ContextCompat.getColor(context, R.color.text_default));
            }
        }
        holder.setText(R.id.tv_title, item.getTitle());
    }

}

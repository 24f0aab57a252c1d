/*
 * Shows each hot-search entry as a tappable label under the search box; each item only sets its
 * title on the tv_search_top view, and taps are left to the adapter's item click handling.
 */
package com.calverel.reader.ui.search.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.HotSearchBean;

import java.util.List;

/**
 * 搜索页面搜索框下面推荐按钮的适配器
 */
public class SearchTopAdapter extends BaseQuickAdapter<HotSearchBean.DataBean, BaseViewHolder> {


    public SearchTopAdapter(int layoutResId, @Nullable List<HotSearchBean.DataBean> datas) {
        super(layoutResId, datas);
    }

    public SearchTopAdapter(@Nullable List<HotSearchBean.DataBean> data) {
        super(data);
    }

    public SearchTopAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchBean.DataBean item) {
        // No other field of the entry is shown.
        helper.setText(R.id.tv_search_top,item.getTitle());
    }

}

package com.calverel.reader.ui.categories;

import android.os.Bundle;

import com.calverel.reader.R;

/**
 * Female channel, laid out like the male one: themes and cids are matched by index, and the
 * trailing nulls pad the theme row to twelve cells. It sends the base class's gender.
 */
public class GirlCategoryFragment extends BaseCategoryFragment {

    @Override
    protected int getContentId() {
        // The same layout as the male channel, so both have the same twelve theme cells.
        return R.layout.fragment_category_boy;
    }

    public static GirlCategoryFragment newInstance() {
        Bundle args = new Bundle();
        GirlCategoryFragment fragment = new GirlCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] setThemes() {
        // Seven themes, then five nulls as padding. The theme at index i goes with the cid at the
        // same index of setCids, so both arrays must keep the same length.
        return new String[]{"全部", "言情", "古言", "校园", "仙侠", "悬疑", "种田", null, null, null, null, null};
    }

    @Override
    protected Integer[] setCids() {
        // Keep this in step with setThemes: same length, and nulls at the same indexes.
        return new Integer[]{99, 20, 21, 22, 23, 24, 25, null, null, null, null, null};
    }
}

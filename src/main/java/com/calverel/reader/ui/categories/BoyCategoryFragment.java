/*
 * Male channel of the category screen: supplies its layout, the gender value 2 and the theme row
 * for the base fragment's filter grid.
 */
package com.calverel.reader.ui.categories;

import android.os.Bundle;

import com.calverel.reader.R;

public class BoyCategoryFragment extends BaseCategoryFragment {

    @Override
    protected int getContentId() {
        return R.layout.fragment_category_boy;
    }

    public static BoyCategoryFragment newInstance() {
        Bundle args = new Bundle();
        BoyCategoryFragment fragment = new BoyCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getGender() {
        return 2;
    }

    @Override
    protected String[] setThemes() {
        // Ten themes plus two null padding cells make two full rows of six; each entry pairs with
        // the cid at the same index.
        return new String[]{"全部", "都市", "官场", "军事", "灵异", "玄幻", "历史", "乡村", "科幻", "游戏", null, null};
    }

    @Override
    protected Integer[] setCids() {
        return new Integer[]{99, 0, 3, 5, 7, 8, 9, 10, 11, 12, null, null};
    }

}

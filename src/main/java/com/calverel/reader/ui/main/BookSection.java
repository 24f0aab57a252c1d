/*
 * List entry for a sectioned book grid: either a header with a title and a recommendation id, or a
 * wrapped book whose itemType picks one of three row layouts.
 */
package com.calverel.reader.ui.main;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.calverel.reader.data.bean.FeaturedBean;

public class BookSection extends SectionEntity<FeaturedBean.DataBean.BookListBean>{
    /**
     * ONE, TWO and FOUR are view-type keys; the header constructor never sets itemType, so headers
     * keep 0, the same value as ONE.
     */
    public final static int ONE=0;
    public final static int TWO=1;
    public final static int FOUR=2;
    private int itemType;
    private int rid;

    public int getRid() {
        return rid;
    }

    public BookSection(boolean isHeader, String header,int rid) {
        super(isHeader, header);
        this.rid=rid;
    }

    public BookSection(FeaturedBean.DataBean.BookListBean data) {
        super(data);
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}

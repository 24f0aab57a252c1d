/*
 * Converts lists of search result beans into BookBean lists; each method builds a fresh list and
 * returns it even when conversion fails partway.
 */
package com.calverel.reader.utils;

import com.calverel.reader.data.bean.BookBean;
import com.calverel.reader.data.bean.SearchBean;
import com.calverel.reader.data.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class DBEntityUtils {

    public static List<BookBean> transSearchToBook(List<SearchResultBean> list) {
        List<BookBean> result = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                result.add(new BookBean());
            }
        }
        catch (Exception e)
        {
            // A null list throws at size(), is logged here, and yields an empty result; a failure
            // partway returns the books built so far.
            LogUtils.e(e.getMessage());
        }
        return result;
    }

    public static List<BookBean> transDynamicSearchToBook(List<SearchBean> list) {
        List<BookBean> result = new ArrayList<>();
        try {
            for (int i = 0; i < list.size(); i++) {
                BookBean bookBean = new BookBean();
                // Only the title is copied across; every other BookBean field keeps its default.
                bookBean.setTitle(list.get(i).getTitle());
                result.add(bookBean);
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e.getMessage());
        }

        return result;
    }
}

package com.calverel.reader.data.bean;

/**
 * A book found by a search, by its title.
 */
public class SearchBean {

    /**
     * The only field: a title and no bid.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Plain data object for one entry of a book's chapter list, stored in the BOOK_CHAPTER_LIST_BEAN
 * table. BookChapterListBeanDao builds instances through the all-args constructor and refreshes
 * them through the setters.
 */
package com.calverel.reader.data.bean;

public class BookChapterListBean {
    //bid: 书籍id
    //cid:章节id
    //title:章节标题
    //chapterTitle:章节目录名
    //chapterSort: 排序值

    private Long id;

    private int bid;

    private String title;

    private int cid;

    private int chapterSort;

    private String chapterTitle;

    private String vipflag;

    private int buy;

    /**
     * The DAO passes cursor values by position in table column order. Reordering these parameters
     * would silently swap same-typed values such as bid, cid and chapterSort.
     */
    public BookChapterListBean(Long id, int bid, String title, int cid,
            int chapterSort, String chapterTitle, String vipflag, int buy) {
        this.id = id;
        this.bid = bid;
        this.title = title;
        this.cid = cid;
        this.chapterSort = chapterSort;
        this.chapterTitle = chapterTitle;
        this.vipflag = vipflag;
        this.buy = buy;
    }

    /**
     * Leaves id null, which the DAO treats as not yet stored, and the int fields at 0.
     */
    public BookChapterListBean() {
    }

    public Long getId() {
        return id;
    }

    /**
     * The DAO sets this after an insert. A null id lets SQLite assign one on the next insert.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getChapterSort() {
        return chapterSort;
    }

    public void setChapterSort(int chapterSort) {
        this.chapterSort = chapterSort;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getVipflag() {
        return vipflag;
    }

    public void setVipflag(String vipflag) {
        this.vipflag = vipflag;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }
}

/*
 * Carries one chapter's values through a full constructor, an empty constructor and a getter and
 * setter for each of the eleven fields. Only id is boxed, so only id can hold null. With the empty
 * constructor every int field starts at 0 and every String at null.
 */
package com.calverel.reader.data.bean;

/**
 * One cached chapter of a book, stored by BookChapterBeanDao.
 */
public class BookChapterBean {

    /**
     * Boxed as Long so it can be null, which is what the empty constructor leaves it as. The other
     * numeric fields are primitives and can never be null.
     */
    private Long id;

    private int cid;

    private String chapterTitle;

    private int bid;

    private String title;

    /**
     * Holds whatever text is set, unchanged; nothing here decodes or checks it.
     */
    private String contents;

    private int pre;

    private int next;

    private int status;

    private String price;

    private int score;

    /**
     * The parameter order matches the column order used by BookChapterBeanDao.readEntity.
     */
    public BookChapterBean(Long id, int cid, String chapterTitle, int bid, String title,
            String contents, int pre, int next, int status, String price, int score) {
        // Copies each argument into the field of the same name without checks, so a null id or
        // String is stored as given.
        this.id = id;
        this.cid = cid;
        this.chapterTitle = chapterTitle;
        this.bid = bid;
        this.title = title;
        this.contents = contents;
        this.pre = pre;
        this.next = next;
        this.status = status;
        this.price = price;
        this.score = score;
    }

    /**
     * Leaves every field at its default: id, chapterTitle, title, contents and price are null, and
     * the int fields are 0.
     */
    public BookChapterBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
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

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public int getPre() {
        return pre;
    }

    public void setPre(int pre) {
        this.pre = pre;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}

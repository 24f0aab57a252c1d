package com.calverel.reader.data.db;

/**
 * Where the reader left a book: one row per book, keyed by its bid.
 */
public class ReadRecordBean {

    /**
     * A boxed key that may be null; unboxing a null into long throws.
     */
    private Long bid;

    /**
     * Position of the chapter in the book's chapter list.
     */
    private int chapterPos;

    private int cid;

    /**
     * The parameter order matches the column order used by ReadRecordBeanDao.readEntity.
     */
    public ReadRecordBean(Long bid, int chapterPos, int cid) {
        this.bid = bid;
        this.chapterPos = chapterPos;
        this.cid = cid;
    }

    /**
     * Leaves bid null and chapterPos and cid at 0.
     */
    public ReadRecordBean() {
    }

    public Long getBid() {
        return bid;
    }

    public void setBid(Long bid) {
        this.bid = bid;
    }

    public int getChapterPos() {
        return chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}

package com.calverel.reader.data.bean;

/**
 * A book on a user's shelf, stored by BookRecordBeanDao. The id is (uid << 32) + bid, so saving
 * the same book again for the same user replaces its row.
 */
public class BookRecordBean implements Comparable<BookRecordBean> {

    /**
     * Set to (uid << 32) + bid. For example, uid 3 and bid 7 give 3 * 4294967296 + 7 =
     * 12884901895.
     */
    private Long id;

    private int bid;

    private String title;

    private String coveUrl;

    private int xstype;

    private int lastcid;

    private String lastcp;

    /**
     * Seconds since the epoch of the last read or of adding the book.
     */
    private int time;

    /**
     * Makes up the high 32 bits of id. Changing it without recomputing id breaks the
     * one-row-per-user-and-book rule.
     */
    private int uid;

    private boolean isRead;

    private boolean isUpdate;

    /**
     * Selected in the shelf's edit mode; not stored.
     */
    private boolean isChecked;

    /**
     * The parameter order matches the column order used by BookRecordBeanDao.readEntity.
     */
    public BookRecordBean(Long id, int bid, String title, String coveUrl, int xstype, int lastcid,
            String lastcp, int time, int uid, boolean isRead, boolean isUpdate) {
        this.id = id;
        this.bid = bid;
        this.title = title;
        this.coveUrl = coveUrl;
        this.xstype = xstype;
        this.lastcid = lastcid;
        this.lastcp = lastcp;
        this.time = time;
        this.uid = uid;
        this.isRead = isRead;
        this.isUpdate = isUpdate;
    }

    /**
     * Leaves id null and every primitive at 0 or false until the setters run.
     */
    public BookRecordBean() {
    }

    /**
     * The book read or added last comes first.
     */
    @Override
    public int compareTo(BookRecordBean other) {
        // The arguments are swapped to sort by time descending. Times 200 and 100 put the 200 book
        // first. Integer.compare avoids the overflow that subtraction could hit. Equal times
        // compare as 0, and Collections.sort keeps such books in their existing order.
        return Integer.compare(other.time, time);
    }

    public Long getId() {
        return id;
    }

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

    public String getCoveUrl() {
        return coveUrl;
    }

    public void setCoveUrl(String coveUrl) {
        this.coveUrl = coveUrl;
    }

    public int getXstype() {
        return xstype;
    }

    public void setXstype(int xstype) {
        this.xstype = xstype;
    }

    public int getLastcid() {
        return lastcid;
    }

    public void setLastcid(int lastcid) {
        this.lastcid = lastcid;
    }

    public String getLastcp() {
        return lastcp;
    }

    public void setLastcp(String lastcp) {
        this.lastcp = lastcp;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}

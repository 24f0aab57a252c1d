/*
 * Holds a status code, a message and a list of DataBean entries. Each entry gives a free book's
 * id, title, intro, cover address and remaining time; no field is computed or checked.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The books free for a limited time, each with the seconds left.
 */
public class FreeBookBean {

    private int status_code;
    private String message;
    /**
     * Null until set and returned without copying.
     */
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int bid;
        private String title;
        private String bookIntro;
        private String coverUrl;
        /**
         * A long, where the other numbers in this file are ints. It stays fixed once set, so a
         * countdown must subtract the elapsed time itself: 3600 set 600 seconds ago leaves 3000.
         */
        private long limitTime;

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

        public String getBookIntro() {
            return bookIntro;
        }

        public void setBookIntro(String bookIntro) {
            this.bookIntro = bookIntro;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public long getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(long limitTime) {
            this.limitTime = limitTime;
        }
    }
}

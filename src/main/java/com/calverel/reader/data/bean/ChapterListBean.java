/*
 * Holds a status code, a message and a DataBean whose single list gives each chapter's id, title,
 * VIP flag and buy state. A caller reads a chapter's state from two fields together. Per the field
 * comments, a vipflag of "0" marks a free chapter, and under a vipflag of "1", a buy of 1 marks
 * one the caller has bought.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's chapter list of a book, with the caller's buy state of each VIP chapter.
 */
public class ChapterListBean {

    private int status_code;

    private String message;

    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set and returned as the same list object.
         */
        private List<ChaptersBean> chapterList;

        public List<ChaptersBean> getChapterList() {
            return chapterList;
        }

        public void setChapterList(List<ChaptersBean> chapterList) {
            this.chapterList = chapterList;
        }

        public static class ChaptersBean {

            private int cid;

            private String chapterTitle;

            /**
             * "1" for a VIP chapter, "0" for a free one.
             */
            private String vipflag;

            /**
             * 1 when the caller has bought this VIP chapter.
             */
            private int buy;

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

            /**
             * Returns the flag as a String, so a test must compare text. "1".equals(getVipflag())
             * also gives false on null instead of throwing.
             */
            public String getVipflag() {
                return vipflag;
            }

            public void setVipflag(String vipflag) {
                this.vipflag = vipflag;
            }

            /**
             * An int that defaults to 0, so a field that was never set reads as not bought.
             */
            public int getBuy() {
                return buy;
            }

            public void setBuy(int buy) {
                this.buy = buy;
            }
        }
    }
}

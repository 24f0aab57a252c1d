/*
 * Holds a status code, a message and a DataBean that joins one page of browse records with a
 * PageBean of cur, total and next. The class stores the three page numbers as given and does not
 * relate them to each other or to the record list.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's answer to getBrowserRecord: a page of the user's browse records.
 */
public class BrowserBean {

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
         * Null until set and returned as the same list object, not a copy.
         */
        private List<RecordBean> record;

        private PageBean page;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class RecordBean {

            private int bid;

            private String title;

            /**
             * Seconds since the epoch of the last read.
             */
            private String time;

            private String coverUrl;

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

            /**
             * Returns the String unconverted, unlike the int time of BookRecordBean. A caller that
             * needs a number must parse it, for example with Long.parseLong, and must handle a
             * null or non-numeric value itself.
             */
            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }

        public static class PageBean {

            /**
             * cur, total and next are separate ints that default to 0. Nothing checks that cur is
             * at most total or that next follows cur.
             */
            private int cur;

            private int total;

            private int next;

            public int getCur() {
                return cur;
            }

            public void setCur(int cur) {
                this.cur = cur;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public int getNext() {
                return next;
            }

            public void setNext(int next) {
                this.next = next;
            }
        }
    }
}

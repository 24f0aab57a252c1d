/*
 * Wraps a status code, a message and a DataBean whose single list holds one RecordBean per shelf
 * book. RecordBean's fields match BookRecordBean's by name and type, except for the cover field:
 * it is spelled coverUrl here and coveUrl there. Code copying one into the other must map that
 * field by hand. The row id, uid, isRead and isUpdate exist only in BookRecordBean.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The user's shelf: each book with its latest chapter.
 */
public class BookRackBean {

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
         * Null until set and returned without copying, so an empty shelf and an absent list are
         * different values.
         */
        private List<RecordBean> record;

        public List<RecordBean> getRecord() {
            return record;
        }

        public void setRecord(List<RecordBean> record) {
            this.record = record;
        }

        public static class RecordBean {

            private int bid;

            private String title;

            private String coverUrl;

            private int xstype;

            private int lastcid;

            private String lastcp;

            /**
             * Has the same int type as BookRecordBean.time, so it copies across directly.
             * BrowserBean carries its time as a String instead.
             */
            private int time;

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

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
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
        }
    }
}

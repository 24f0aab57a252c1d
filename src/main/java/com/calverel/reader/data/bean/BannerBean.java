/*
 * Holds a status code, a message and a list of banner entries, each pairing a book id with a
 * picture address. Apart from plain getters and setters it does no work.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The featured page's banner pictures, each for a book.
 */
public class BannerBean {

    private int status_code;

    private String message;

    /**
     * Null until setData is called. getData returns this same list, not a copy, so changes a
     * caller makes to it show up in the bean.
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

        /**
         * Reads 0 when it was never set, because it is a primitive int.
         */
        private int bid;

        private String picUrl;

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}

/*
 * Holds the reply of RequestApi.getHotSearch: a status code, a message and a list of entries, each
 * pairing a title with an int bid. Retrofit fills it from the response body, and nothing here
 * checks the values, so data stays null unless something sets it.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's hot searches: each a title and the book it leads to.
 */
public class HotSearchBean {

    private int status_code;

    private String message;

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

        private String title;

        /**
         * bid is an int, the type that RequestApi's bid query parameters take.
         */
        private int bid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }
    }
}

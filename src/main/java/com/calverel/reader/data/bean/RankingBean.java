/*
 * Holds the reply of RequestApi.getRankingBooks for one rid: a status code, a message and a list
 * of books, each with an int bid, a title, an author name, an intro and a cover URL string. The
 * list keeps the order the response gave; nothing here sorts it.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The books of one ranking list, best first.
 */
public class RankingBean {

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

    /**
     * Has the same five fields as RecommendBooksBean.DataBean.BookListBean, but the two are
     * separate types, so a list of one cannot be passed where a list of the other is expected.
     */
    public static class DataBean {

        private int bid;
        private String title;
        private String authorName;
        private String bookIntro;
        /**
         * coverUrl is a plain String; nothing here checks that it is a well-formed URL.
         */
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

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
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
    }
}

/*
 * Holds a status code, a message and a list of DataBean sections, each with an id, a title and its
 * own list of BookListBean books. Reaching a book takes two list steps, as
 * getData().get(i).getBookList().get(j), and either list may be null if it was never set. Nothing
 * here fills, sorts or checks the lists.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The featured page's recommend sections, each with its books.
 */
public class FeaturedBean {

    private int status_code;

    private String message;

    /**
     * Returned without copying and null until setData is called; an empty list stays distinct from
     * null.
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
         * An int id per section; nothing here requires ids to differ between sections.
         */
        private int recommendId;

        private String recommendTitle;

        /**
         * Null until set and returned as the same list object, not a copy.
         */
        private List<BookListBean> bookList;

        public int getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(int recommendId) {
            this.recommendId = recommendId;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        public static class BookListBean {

            private int bid;

            private String title;

            private String authorName;

            private String coverUrl;

            private String bookIntro;

            /**
             * An int status kept as given; this class attaches no meaning to its values.
             */
            private int status;

            private String categoryTitle;

            /**
             * Nothing in this class sets it except its setter, so it stays false unless a caller
             * sets it. Like status and categoryTitle, it has no counterpart in CategoryBean's
             * BookListBean.
             */
            private boolean lastItem;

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

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCategoryTitle() {
                return categoryTitle;
            }

            public void setCategoryTitle(String categoryTitle) {
                this.categoryTitle = categoryTitle;
            }

            public boolean isLastItem() {
                return lastItem;
            }

            public void setLastItem(boolean lastItem) {
                this.lastItem = lastItem;
            }
        }
    }
}

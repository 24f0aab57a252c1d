/*
 * Holds one page of RequestApi.searchBooks, which sends a keyword and a page number. The data
 * object carries the page's books and a page block with next and total. Unlike the record beans it
 * has no cur, so the caller has to track the current page itself. Each book adds an int status and
 * a category title to the five fields the ranking and recommend lists share.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * A page of books whose title or author has the keyword, with the page numbers.
 */
public class SearchResultBean {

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

        private List<BookListBean> bookList;
        private PageBean page;

        public List<BookListBean> getBookList() {
            return bookList;
        }

        public void setBookList(List<BookListBean> bookList) {
            this.bookList = bookList;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class BookListBean {

            private int bid;
            private String title;
            private String authorName;
            private String bookIntro;
            private String coverUrl;
            /**
             * status is an int whose values are not named anywhere here. It defaults to 0 when
             * unset, so a 0 cannot be told apart from a missing value.
             */
            private int status;
            private String categoryTitle;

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
        }

        /**
         * This PageBean is a different type from RewardRecordBean.DataBean.PageBean and
         * TopUpRecordBean.DataBean.PageBean, even though the names match, and it has only next and
         * total.
         */
        public static class PageBean {

            /**
             * A reply with no page object leaves page null, so calling getPage().getNext() would
             * throw a NullPointerException; check page before reading it.
             */
            private int next;
            private int total;

            public int getNext() {
                return next;
            }

            public void setNext(int next) {
                this.next = next;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}

/*
 * Models a three-level answer. The outer object holds a status code, a message and one DataBean.
 * DataBean holds one BooksBean plus two lists, rewards and same-category books. A reader reaches
 * each level through the getter of the level above, as getData().getBooks(), and any level that
 * was never set yields null at that step. Beyond plain getters and setters, no type here computes
 * or checks anything.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's answer for one book: the book (with whether the user has it on the shelf), its
 * latest rewards and books like it.
 */
public class BookDetailBean {

    /**
     * A primitive, so it reads 0 when never set, and that cannot be told apart from a value of 0
     * that was set.
     */
    private int status_code;
    private String message;
    /**
     * Null until setData is called, so callers must check it before reaching the nested book,
     * reward and similar-book data.
     */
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

        private BooksBean books;
        /**
         * Both lists are stored and returned as the very objects passed in, with no copy, and are
         * null until set. An empty list and a missing one therefore stay distinct.
         */
        private List<RewardBean> reward;
        private List<SameCategoryBean> sameCategory;

        public BooksBean getBooks() {
            return books;
        }

        public void setBooks(BooksBean books) {
            this.books = books;
        }

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public List<SameCategoryBean> getSameCategory() {
            return sameCategory;
        }

        public void setSameCategory(List<SameCategoryBean> sameCategory) {
            this.sameCategory = sameCategory;
        }

        public static class BooksBean {

            private int bid;
            private String title;
            private String coverUrl;
            private String bookIntro;
            private int chapterNum;
            private int status;
            private String categoryTitle;
            /**
             * An int rather than a boolean, so any number given is kept as it is. This class draws
             * no line between 0 and other values.
             */
            private int isFavorite;
            /**
             * Set and read independently of lastCp below, so nothing here keeps the two in step.
             */
            private int lastCid;
            private String lastCp;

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

            public String getBookIntro() {
                return bookIntro;
            }

            public void setBookIntro(String bookIntro) {
                this.bookIntro = bookIntro;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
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

            public int getIsFavorite() {
                return isFavorite;
            }

            public void setIsFavorite(int isFavorite) {
                this.isFavorite = isFavorite;
            }

            public int getLastCid() {
                return lastCid;
            }

            public void setLastCid(int lastCid) {
                this.lastCid = lastCid;
            }

            public String getLastCp() {
                return lastCp;
            }

            public void setLastCp(String lastCp) {
                this.lastCp = lastCp;
            }
        }

        public static class RewardBean {

            /**
             * The only field of a reward entry in this answer. BookRewardBean's reward entries
             * also carry name, gifts and created_at.
             */
            private String head;

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }
        }

        /**
         * A slimmer book record than BooksBean, holding only the id, the title and the cover
         * address.
         */
        public static class SameCategoryBean {

            private int bid;
            private String title;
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

            public String getCoverUrl() {
                return coverUrl;
            }

            public void setCoverUrl(String coverUrl) {
                this.coverUrl = coverUrl;
            }
        }
    }
}

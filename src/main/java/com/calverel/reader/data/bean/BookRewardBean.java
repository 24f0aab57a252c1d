/*
 * Holds a status code, a message and a DataBean that pairs one page of RewardBean entries with a
 * PageBean. The PageBean carries only the page total. A caller paging through rewards has only
 * that total to stop on, since, unlike BrowserBean's PageBean, it keeps no current or next page.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * One page of a book's rewards (who gave which gift, when) and the number of pages.
 */
public class BookRewardBean {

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
         * Null until set; the getter returns this list itself, not a copy.
         */
        private List<RewardBean> reward;
        private PageBean page;

        public List<RewardBean> getReward() {
            return reward;
        }

        public void setReward(List<RewardBean> reward) {
            this.reward = reward;
        }

        public PageBean getPage() {
            return page;
        }

        public void setPage(PageBean page) {
            this.page = page;
        }

        public static class RewardBean {

            private String name;
            private String head;
            /**
             * A String, not a count or a list, so any numbers or names inside it stay unparsed
             * here.
             */
            private String gifts;
            /**
             * Kept as the raw String given, with no parsing into a date, so its format is whatever
             * the source supplied.
             */
            private String created_at;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getGifts() {
                return gifts;
            }

            public void setGifts(String gifts) {
                this.gifts = gifts;
            }

            public String getCreated_at() {
                return created_at;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }
        }

        public static class PageBean {

            /**
             * Defaults to 0 when never set, which reads the same as a total of zero pages.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}

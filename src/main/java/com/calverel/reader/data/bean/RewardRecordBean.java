/*
 * Holds one page of RequestApi.getRewardRecord, fetched by page number: a status code, a message
 * and a data object with the page's records and a page block. Each record names the book and the
 * gift, gives the coins spent as an int, and gives the time as a string of epoch seconds. To load
 * more, the caller passes the page block's next as the page argument of the next getRewardRecord
 * call.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * One page of the user's own rewards.
 */
public class RewardRecordBean {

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

        /**
         * A reward: the book, the gift, its price in coins and the time (epoch seconds).
         */
        public static class RecordBean {

            private String bookTitle;
            private String giftName;
            /**
             * coins is an int. Summing it over many records should be done in a long if the total
             * could pass 2147483647.
             */
            private int coins;
            /**
             * time is a String even though it holds epoch seconds, so turning it into a date means
             * parsing it to a long and multiplying by 1000 for millisecond APIs; for example,
             * "1500000000" becomes 1500000000000 ms.
             */
            private String time;

            public String getBookTitle() {
                return bookTitle;
            }

            public void setBookTitle(String bookTitle) {
                this.bookTitle = bookTitle;
            }

            public String getGiftName() {
                return giftName;
            }

            public void setGiftName(String giftName) {
                this.giftName = giftName;
            }

            public int getCoins() {
                return coins;
            }

            public void setCoins(int coins) {
                this.coins = coins;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * cur: this page; total: pages; next: the page after this one.
         */
        public static class PageBean {

            private int cur;
            private int total;
            /**
             * With the meaning given in the class comment, next is 3 on page 2 of 5. Nothing here
             * fixes what next holds on the last page.
             */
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

/*
 * Holds one page of RequestApi.getTopUpRecord, fetched by page number, in the same shape as
 * RewardRecordBean: a status code, a message, and a data object with a list of records and a page
 * block of cur, total and next. The two classes share no types, so each has its own nested
 * RecordBean and PageBean.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * One page of the user's top-ups.
 */
public class TopUpRecordBean {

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
         * payType: "wechat" or "alipay"; time: epoch seconds; money: yuan.
         */
        public static class RecordBean {

            /**
             * payType is a plain String, not an enum, so any value other than the two listed
             * reaches the caller unchanged.
             */
            private String payType;
            /**
             * time is a String of epoch seconds, as in RewardRecordBean, so it needs the same
             * parse to long before it can be formatted.
             */
            private String time;
            /**
             * money is a whole number of yuan held in an int, so fractions of a yuan cannot be
             * stored; 6 means 6 yuan, and showing it in fen means multiplying by 100, which gives
             * 600.
             */
            private int money;

            public String getPayType() {
                return payType;
            }

            public void setPayType(String payType) {
                this.payType = payType;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }

        /**
         * cur: this page; total: pages; next: the page after this one.
         */
        public static class PageBean {

            private int cur;
            private int total;
            /**
             * cur, total and next are ints, so they stay 0 when the page block omits them.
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

/*
 * Holds the reply of RequestApi.recharge: a status code, a message and a data object listing the
 * recharge options. Each option has an int id, a title shown as the price, a coins tip that may
 * carry a bonus after a "+", and an int isFirst flag.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's recharge options.
 */
public class TopupBean {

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

        private List<RechargeBean> recharge;

        public List<RechargeBean> getRecharge() {
            return recharge;
        }

        public void setRecharge(List<RechargeBean> recharge) {
            this.recharge = recharge;
        }

        /**
         * One option: title is the price shown, tipsFirst the coins (any bonus after a "+"), isFirst 1
         * marks a first-top-up bonus.
         */
        public static class RechargeBean {

            private int id;
            private String title;
            /**
             * tipsFirst is plain text. Getting the bonus out means splitting on "+", so a tip with
             * no "+" has no bonus part.
             */
            private String tipsFirst;
            /**
             * isFirst is an int, not a boolean. Only 1 marks the first-top-up bonus; 0, the
             * default when unset, means no bonus, and other values have no meaning given here.
             */
            private int isFirst;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTipsFirst() {
                return tipsFirst;
            }

            public void setTipsFirst(String tipsFirst) {
                this.tipsFirst = tipsFirst;
            }

            public int getIsFirst() {
                return isFirst;
            }

            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }
        }
    }
}

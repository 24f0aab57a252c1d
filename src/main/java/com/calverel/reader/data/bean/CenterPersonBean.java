/*
 * Holds a status code, a message and a DataBean of profile values. Each value is a plain field
 * with one getter and one setter, and none is checked.
 */
package com.calverel.reader.data.bean;

/**
 * The user's profile: name, head, coins, gender, signed in today, VIP and its end.
 */
public class CenterPersonBean {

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

        private String nickname;

        private String head;

        /**
         * An int count that reads 0 when never set.
         */
        private int egold;

        /**
         * An int code with no mapping to named values in this class; any number given is kept.
         */
        private int gender;

        /**
         * The boolean accessors use two name forms: isIsSign and setIsSign for this field, isVip
         * and setVip for vip. Code that looks them up by name needs those exact names.
         */
        private boolean isSign;

        private boolean vip;

        /**
         * A String kept as given, with no date parsing. It is stored apart from vip, so nothing
         * keeps the two consistent.
         */
        private String vipEnd;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getEgold() {
            return egold;
        }

        public void setEgold(int egold) {
            this.egold = egold;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public boolean isIsSign() {
            return isSign;
        }

        public void setIsSign(boolean isSign) {
            this.isSign = isSign;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public String getVipEnd() {
            return vipEnd;
        }

        public void setVipEnd(String vipEnd) {
            this.vipEnd = vipEnd;
        }
    }
}

/*
 * Holds the reply of RequestApi.login, and also of qqLogin through ThirdLoginBean, which extends
 * this class and adds nothing: a status code, a message and a data object carrying an int uid and
 * a String token.
 */
package com.calverel.reader.data.bean;

/**
 * The server's answer to a login: the user's uid and token.
 */
public class LoginBean {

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

    /**
     * DataBean is static, so it can be created without an enclosing LoginBean instance.
     */
    public static class DataBean {

        private int uid;

        private String token;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}

package com.calverel.reader.data.bean;

/**
 * The server's answer for one chapter: its encrypted text when the caller may read it (status 1),
 * else (status 0) its price.
 */
public class ChapterContentBean {

    private int status_code;

    private String message;

    /**
     * The chapter is delivered as a BookChapterBean, the same type stored by BookChapterBeanDao.
     * Null when the server sends no data.
     */
    private BookChapterBean data;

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

    public BookChapterBean getData() {
        return data;
    }

    public void setData(BookChapterBean data) {
        this.data = data;
    }
}

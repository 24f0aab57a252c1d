/*
 * Holds the reply of RequestApi.getRewardGift: a status code, a message and a data object whose
 * list holds the gifts. Each gift carries its gid, title, egold and image as strings, plus a
 * selected flag that stays false until setSelected changes it.
 */
package com.calverel.reader.data.bean;

import java.util.List;

/**
 * The server's list of gifts a reader can give a book; selected marks the one picked on screen.
 */
public class RewardGiftBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * gid is a String here, while books elsewhere use int bids, so the two kinds of id
             * cannot be compared directly.
             */
            private String gid;
            private String title;
            /**
             * egold is kept as a String, so any sum or comparison of prices has to parse it first;
             * a non-numeric value fails at that parse, not here.
             */
            private String egold;
            private String image;
            /**
             * selected is a primitive boolean, so it is false for every newly built gift. A screen
             * that keeps a single choice must clear the flag on the other gifts itself.
             */
            private boolean selected;

            public String getGid() {
                return gid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getEgold() {
                return egold;
            }

            public void setEgold(String egold) {
                this.egold = egold;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}

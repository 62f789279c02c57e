/*
 * Holds a response whose payload is a list of replies, plus the shared status code and message.
 * Each reply has an id, image, poster name and text, and the class has only getters and setters.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of app/getEverydayReply: status 1 is a list, 2 an empty list, 0 an error with msg.
 * The screen adds replies to data in place, so it starts as an empty list.
 */
public class DayRecommendContentReplyBean {

    private int status;
    private String msg;
    private List<DataBean> data = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the list rather than merging into it. Passing null undoes the empty-list start, so
     * callers that append through getData would then fail.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One reply; the id is an int, so a missing id reads 0.
     */
    public static class DataBean {
        private int id;
        private String image;
        private String poster;
        private String posttext;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getPosttext() {
            return posttext;
        }

        public void setPosttext(String posttext) {
            this.posttext = posttext;
        }
    }
}

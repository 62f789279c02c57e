/*
 * Holds a book's comment list as a status, a message and DataBean entries, each carrying the
 * poster's name and avatar, the text, the post time as a string, and counts of likes and replies.
 */
package net.valrovex.edr.ui.bookdetails;

import java.util.List;

/**
 * Answer of app/getBookComment without paging: the comments shown on the details screen.
 */
public class CommentBean {

    private int status;
    private String msg;
    /**
     * Stored by reference and null until set; both an empty list and null mean there are no
     * comments to show, but only null needs a guard before size() is called.
     */
    private List<DataBean> data;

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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One comment: the counts are ints that default to 0, and the text fields are null when they
     * were never set.
     */
    public static class DataBean {
        private String poster;
        private String avatar;
        private String posttext;
        /**
         * posttime is kept as the string it was given in, so no parsing or time zone handling
         * happens here.
         */
        private String posttime;
        private int likes;
        /**
         * repliesNum is only a count; the replies themselves are not part of this entry.
         */
        private int repliesNum;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPosttext() {
            return posttext;
        }

        public void setPosttext(String posttext) {
            this.posttext = posttext;
        }

        public String getPosttime() {
            return posttime;
        }

        public void setPosttime(String posttime) {
            this.posttime = posttime;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getRepliesNum() {
            return repliesNum;
        }

        public void setRepliesNum(int repliesNum) {
            this.repliesNum = repliesNum;
        }
    }
}

/*
 * Holds one downloaded chapter response: status, message and a DataBean with the chapter's ids,
 * title, body text and flags. It has plain getters and setters only.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/bookDownload: one chapter (data.id is the chapter id, data.bid the book id).
 */
public class DownChapterBean {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its fields line up with NewBookChapterBean under other names: id goes to chapterId, bid to
     * bookId, title to chapterTitle, content to chapterContent, isvip to isVip, update_time to
     * updateTime, and isBuy stays isBuy.
     */
    public static class DataBean {
        private int id;
        private int bid;
        private String title;
        private String content;
        /**
         * A String, while isBuy is an int, so the two flags are tested in different ways.
         */
        private String isvip;
        /**
         * The underscored name is kept as it stands; as an int it reads 0 when unset.
         */
        private int update_time;
        private int isBuy;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBid() {
            return bid;
        }

        public void setBid(int bid) {
            this.bid = bid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIsvip() {
            return isvip;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }
    }
}

/*
 * Holds the response for reading one chapter: status, message and a DataBean with the result code,
 * the chapter text and, for paid chapters, the price and the user's balance. It has getters and
 * setters only, and this class makes no decision on code itself.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/oneChapterRead. Only data reaches the reader: data.code 1 readable (content
 * given), 2 must be bought (data.price, data.money: the user's coins), 3 must log in, 0 no such
 * chapter; data.isvip "1" marks a VIP chapter.
 */
public class GetChapterBean {

    private int status;
    private String msg;
    /**
     * Null until set; readers must check it before calling getCode.
     */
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

    public static class DataBean {
        private int chapterid;
        private int update_time;
        /**
         * An int, so a response without code reads 0, which falls in the no-such-chapter case
         * rather than raising an error.
         */
        private int code;
        private String content;
        /**
         * Text, not a number: checking for a VIP chapter means comparing with the string "1", and
         * a null value matches nothing.
         */
        private String isvip;
        private String title;
        /**
         * Both amounts are ints. With price 30 and money 20 the caller can see the user is 10
         * short, and both read 0 when absent.
         */
        private int price;
        private int money;

        public int getChapterid() {
            return chapterid;
        }

        public void setChapterid(int chapterid) {
            this.chapterid = chapterid;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}

/*
 * Holds a purchase history response: status, message and a list of DataBean entries, one per book,
 * each with its name, kind flag, chapter count and total spent. It has getters and setters only.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/userBooklog: status 1 is a list, 0 and 2 show msg. ismanhua 0 is a book, 1 a comic, 2 audio.
 */
public class PayBookBean {

    private int status;
    private String msg;
    /**
     * Unlike the comment and reply responses, this list has no initial value, so it is null until
     * set and callers must check it before looping.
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

    public static class DataBean {
        private int bookId;
        private String bookName;
        /**
         * An int kind code; an unset value reads 0, the same as a plain book.
         */
        private int ismanhua;
        private int allChapterNum;
        /**
         * A plain int total, with no currency or scale kept beside it.
         */
        private int allMoney;

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getIsmanhua() {
            return ismanhua;
        }

        public void setIsmanhua(int ismanhua) {
            this.ismanhua = ismanhua;
        }

        public int getAllChapterNum() {
            return allChapterNum;
        }

        public void setAllChapterNum(int allChapterNum) {
            this.allChapterNum = allChapterNum;
        }

        public int getAllMoney() {
            return allMoney;
        }

        public void setAllMoney(int allMoney) {
            this.allMoney = allMoney;
        }
    }
}

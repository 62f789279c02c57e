/*
 * Holds one page of a single ranking as a status code, a message and a list of DataBean books,
 * with plain getters and setters and no paging logic of its own. Each DataBean has the same six
 * fields as the entries in RankBean but is a separate type.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/moreRanklist: one board, page by page.
 */
public class RankDetailsBean {

    private int status;
    private String msg;
    /**
     * Null until set, and may be empty. The page number is not stored here, so the caller has to
     * track which page this list came from.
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
        private String bookImg;
        private String bookIntro;
        private String author;
        /**
         * Returned as the same list object that was set, not a copy.
         */
        private List<String> bookLabel;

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

        public String getBookImg() {
            return bookImg;
        }

        public void setBookImg(String bookImg) {
            this.bookImg = bookImg;
        }

        public String getBookIntro() {
            return bookIntro;
        }

        public void setBookIntro(String bookIntro) {
            this.bookIntro = bookIntro;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public List<String> getBookLabel() {
            return bookLabel;
        }

        public void setBookLabel(List<String> bookLabel) {
            this.bookLabel = bookLabel;
        }
    }
}

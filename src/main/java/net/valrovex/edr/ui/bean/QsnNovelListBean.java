/*
 * Carries the youth-mode book list as a status, a message and a list of DataBean records, one per
 * book, each with an id, a name, an author, a description and an image string.
 */
package net.valrovex.edr.ui.bean;

import java.util.List;

/**
 * Answer of app/youthHome: the books shown in youth mode.
 */
public class QsnNovelListBean {

    private int status;
    private String msg;
    /**
     * setData stores the caller's list as given rather than a copy, so later changes to that list
     * show through getData; the field is null until set, which is not the same as an empty list.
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
     * Each of a book's fields is set on its own, so any of them may be left unset: the strings as
     * null and the id as 0.
     */
    public static class DataBean {
        private int bookId;
        private String bookName;
        private String author;
        private String desc;
        private String image;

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

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

/*
 * The user's shelf as returned by the server: status and msg, then the books list, where each
 * entry holds only an id, a name and a cover image.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/bookcase: the books on the user's shelf.
 */
public class CollectionBean {

    private int status;
    private String msg;
    /**
     * Sits under books rather than data, unlike most answers in this package; it is null, not
     * empty, when the answer leaves it out.
     */
    private List<BooksBean> books;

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

    public List<BooksBean> getBooks() {
        return books;
    }

    public void setBooks(List<BooksBean> books) {
        this.books = books;
    }

    public static class BooksBean {
        /**
         * Entries have the same fields as BookDetailsBean.AuthorarrBean.
         */
        private int bookId;
        private String bookName;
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

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}

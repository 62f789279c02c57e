/*
 * One featured module's book list as the server returns it: status and msg at the top, then data
 * wrapping a single booklist. Each entry carries an id, name, cover, intro, author and a list of
 * label strings. The extra DataBean level means readers go through getData().getBooklist(), and
 * either step is null when the answer leaves it out.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/moreIndex: the books of one featured module.
 */
public class CarefullyMoreBean {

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

    public static class DataBean {
        /**
         * The only field of DataBean; no page number or total is kept, so this list is all the
         * caller gets for the module.
         */
        private List<BooklistBean> booklist;

        public List<BooklistBean> getBooklist() {
            return booklist;
        }

        public void setBooklist(List<BooklistBean> booklist) {
            this.booklist = booklist;
        }

        public static class BooklistBean {
            /**
             * Spelled bookid here, unlike bookId in CollectionBean and BookDetailsBean.
             */
            private int bookid;
            private String bookname;
            private String bookimage;
            private String bookintro;
            private String author;
            /**
             * A list of separate label strings, whereas AuthorBookListBean and BookDetailsBean
             * each carry one lable String.
             */
            private List<String> booklabel;

            public int getBookid() {
                return bookid;
            }

            public void setBookid(int bookid) {
                this.bookid = bookid;
            }

            public String getBookname() {
                return bookname;
            }

            public void setBookname(String bookname) {
                this.bookname = bookname;
            }

            public String getBookimage() {
                return bookimage;
            }

            public void setBookimage(String bookimage) {
                this.bookimage = bookimage;
            }

            public String getBookintro() {
                return bookintro;
            }

            public void setBookintro(String bookintro) {
                this.bookintro = bookintro;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public List<String> getBooklabel() {
                return booklabel;
            }

            public void setBooklabel(List<String> booklabel) {
                this.booklabel = booklabel;
            }
        }
    }
}

/*
 * Holds one parsed response as plain fields: a status code and message at the top, a DataBean with
 * a reply count, and a MessageBean with the book and chapter details shown to the user. Every
 * class here is a holder with one getter and one setter per field and no logic, so any checking of
 * values falls to the caller.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getEverydayById. message.link is the chapter id to open, message.isCollect is 1 when
 * the book is on the shelf.
 */
public class DayRecommendContentBean {

    private int status;
    private String msg;
    /**
     * Stays null until setData is called, so callers must check it before reading the message.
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
        private MessageBean message;
        /**
         * Kept beside the message rather than inside it; as an int it reads 0 when never set.
         */
        private int replyscount;

        public MessageBean getMessage() {
            return message;
        }

        public void setMessage(MessageBean message) {
            this.message = message;
        }

        public int getReplyscount() {
            return replyscount;
        }

        public void setReplyscount(int replyscount) {
            this.replyscount = replyscount;
        }

        public static class MessageBean {
            private String title;
            private String img;
            /**
             * Stored and returned by reference with no copy, so changing the list obtained from
             * getLabel changes this bean; it is null until set.
             */
            private List<String> label;
            private String intro;
            private String bookname;
            private String author;
            private int bookid;
            /**
             * Held as an int, so an absent value reads 0, and callers cannot tell that apart from
             * an explicit 0.
             */
            private int link;
            /**
             * An int flag rather than a boolean; left unset it reads 0, which is not the on-shelf
             * value 1.
             */
            private int isCollect;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public List<String> getLabel() {
                return label;
            }

            public void setLabel(List<String> label) {
                this.label = label;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getBookname() {
                return bookname;
            }

            public void setBookname(String bookname) {
                this.bookname = bookname;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public int getBookid() {
                return bookid;
            }

            public void setBookid(int bookid) {
                this.bookid = bookid;
            }

            public int getLink() {
                return link;
            }

            public void setLink(int link) {
                this.link = link;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }
        }
    }
}

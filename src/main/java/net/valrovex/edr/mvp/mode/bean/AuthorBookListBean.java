/*
 * Parsed list of an author's books: a top-level status and msg, then one DataBean per book whose
 * cover, name, introduction, size, finish state and label are all Strings.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of App/getAuthorBookList. DataBean.size is a digit string or "", introduce is HTML,
 * and DataBean.status is the finish state text ("已完成" is shown as "已完结").
 */
public class AuthorBookListBean {

    private int status;
    private String msg;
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
        private String bookimage;
        private String bookname;
        private String introduce;
        /**
         * A String because the server may send "" instead of digits; check it is non-empty before
         * parsing, since "120000" parses but "" throws NumberFormatException.
         */
        private String size;
        /**
         * Not the same thing as the top-level int status: it is text such as "已完成", not a result
         * code.
         */
        private String status;
        private String lable;

        public String getBookimage() {
            return bookimage;
        }

        public void setBookimage(String bookimage) {
            this.bookimage = bookimage;
        }

        public String getBookname() {
            return bookname;
        }

        public void setBookname(String bookname) {
            this.bookname = bookname;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLable() {
            return lable;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }
    }
}

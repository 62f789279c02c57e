/*
 * Holds a search answer as a status, a message and a list of DataBean hits; each hit gives the
 * book id as aid, together with its title, cover image, author and intro.
 */
package net.valrovex.edr.ui.bean.search;

import java.util.List;

/**
 * Answer of cms/Api2/search: aid is the book id.
 */
public class SearchBean {

    private int status;
    private String msg;
    /**
     * data is kept by reference and is null until setData is called, so callers have to tell null
     * apart from an empty list before calling size().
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
     * A hit's fields use other names than the home page books (aid rather than bookid, articlename
     * rather than bookname), so the two types cannot be used in place of each other.
     */
    public static class DataBean {
        /**
         * aid defaults to 0 when it was never set.
         */
        private int aid;
        private String articlename;
        private String image;
        private String author;
        private String intro;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getArticlename() {
            return articlename;
        }

        public void setArticlename(String articlename) {
            this.articlename = articlename;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}

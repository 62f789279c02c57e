/*
 * Describes one home page module: its id and name, the layout code css_type, the module type, how
 * many books to show, a reason text, an image, and the module's books as a list of BooksBean. The
 * class itself does not check shownum against the size of the list.
 */
package net.valrovex.edr.ui.bean.novel;

import java.util.List;

/**
 * One module of app/appIndex, which answers with a bare array of these. css_type picks the layout
 * (3 daily read, 4 to 8 the other layouts), type 6 is an ad row, and shownum is at most booklist.size().
 */
public class CarefullyChoseBean {

    private int id;
    private String name;
    private int css_type;
    /**
     * type and css_type are independent ints; an unset value of either is 0, which is none of the
     * layout codes 3 to 8.
     */
    private int type;
    /**
     * This is the number of books to display; for example, shownum 4 with a six-entry booklist
     * means four of them are shown.
     */
    private int shownum;
    private String reason;
    private String image;
    /**
     * The list is stored by reference, not copied, and stays null until setBooklist is called.
     */
    private List<BooksBean> booklist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCss_type() {
        return css_type;
    }

    public void setCss_type(int css_type) {
        this.css_type = css_type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShownum() {
        return shownum;
    }

    public void setShownum(int shownum) {
        this.shownum = shownum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<BooksBean> getBooklist() {
        return booklist;
    }

    public void setBooklist(List<BooksBean> booklist) {
        this.booklist = booklist;
    }

    public static class ItemsBean {
    }

    /**
     * One book in a module: a numeric bookid, its name, cover image, intro and author, a list of
     * label strings, a recommendation text and the isCollect flag.
     */
    public static class BooksBean {
        private int bookid;
        private String bookname;
        private String bookimage;
        private String bookintro;
        private String author;
        /**
         * booklabel can hold any number of labels and is null when none were set.
         */
        private List<String> booklabel;
        private String bookrecomm;
        /**
         * isCollect is an int flag that reads as 0 when it was never set.
         */
        private int isCollect;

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

        public String getBookrecomm() {
            return bookrecomm;
        }

        public void setBookrecomm(String bookrecomm) {
            this.bookrecomm = bookrecomm;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }
    }
}

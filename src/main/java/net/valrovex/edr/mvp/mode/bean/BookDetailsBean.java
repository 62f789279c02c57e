/*
 * Everything the book detail screen reads, in one flat object: result code and message, the book's
 * text fields, counters and flags, pricing, the reader's balance and VIP state, and a list of the
 * author's other books. Flags are ints tested against 1, not booleans. The author list entries
 * carry bookId, bookName and image, the same fields as the shelf entries in CollectionBean.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of cms/Api2/articleinfo, flat like the other Api2 answers. allvisit is the click count,
 * goodnum the collect count, size the word count, fullflag 1 a finished book, lastupdate the unix
 * seconds of the last chapter, lastChapter its title, isCollect 1 a book on the shelf; isfree 1 a free book, else
 * price the coins of a paid chapter; money and vip the reader's balance and VIP expiry ("无" without); authorarr
 * lists the author's other books.
 */
public class BookDetailsBean {

    /**
     * Any int field the answer leaves out stays at Java's default 0, so a 0 here cannot tell a
     * missing value from a real zero.
     */
    private int status;
    private String msg;
    private String articlename;
    private String author;
    private String image;
    private String intro;
    private String lable;
    private int allvisit;
    private int goodnum;
    /**
     * A word count kept as a String, so it is shown as sent; parse it before doing arithmetic with
     * it.
     */
    private String size;
    private int fullflag;
    /**
     * Unix seconds in an int; turn them into milliseconds with a long multiply, for example
     * 1600000000 * 1000L = 1600000000000, because an int multiply would wrap.
     */
    private int lastupdate;
    private String lastChapter;
    private int isCollect;
    private int isfree;
    /**
     * Only meaningful when isfree is not 1.
     */
    private int price;
    private int money;
    /**
     * Either the literal "无" or expiry text, so test for "无" before treating the value as a date.
     */
    private String vip;
    private List<AuthorarrBean> authorarr;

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

    public String getArticlename() {
        return articlename;
    }

    public void setArticlename(String articlename) {
        this.articlename = articlename;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public int getAllvisit() {
        return allvisit;
    }

    public void setAllvisit(int allvisit) {
        this.allvisit = allvisit;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getFullflag() {
        return fullflag;
    }

    public void setFullflag(int fullflag) {
        this.fullflag = fullflag;
    }

    public int getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getIsfree() {
        return isfree;
    }

    public void setIsfree(int isfree) {
        this.isfree = isfree;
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

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<AuthorarrBean> getAuthorarr() {
        return authorarr;
    }

    public void setAuthorarr(List<AuthorarrBean> authorarr) {
        this.authorarr = authorarr;
    }

    /**
     * Has the same three fields as CollectionBean.BooksBean but is a separate type, so a list of
     * one cannot be used where a list of the other is expected.
     */
    public static class AuthorarrBean {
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

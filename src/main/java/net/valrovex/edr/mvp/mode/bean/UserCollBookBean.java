/*
 * One row of the shelf table: the all-argument constructor builds a full row in column order, and
 * the empty constructor plus setters let a reader fill it field by field, with nothing validated
 * either way.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * A book on the user's shelf, stored in USER_COLL_BOOK_BEAN by UserCollBookBeanDao. Note the
 * constructor takes uid before bookId, the column order of that table.
 */
public class UserCollBookBean {

    /**
     * Boxed Long so the key can be null, unlike uid and bookId, which are primitives and read 0
     * when unset.
     */
    private Long id;
    private int uid;
    private int bookId;
    private String bookImg;
    private String bookName;
    private boolean isCollect;

    public UserCollBookBean(Long id, int uid, int bookId, String bookImg, String bookName,
            boolean isCollect) {
        this.id = id;
        this.uid = uid;
        this.bookId = bookId;
        this.bookImg = bookImg;
        this.bookName = bookName;
        this.isCollect = isCollect;
    }

    public UserCollBookBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookImg() {
        return this.bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    /**
     * The accessors are named getIsCollect/setIsCollect rather than isCollect, so a mapper that
     * matches on names must follow them.
     */
    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }
}

/*
 * One reading position per row: the user (uid) and the book, the chapter and page positions, and a
 * Long row id. The full constructor fills a row in one call; the empty one leaves every int at 0
 * and id null.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Where a user stopped reading a book (chapter and page position), stored in BOOK_HISTORY_BEAN by
 * BookHistoryBeanDao.
 */
public class BookHistoryBean {

    /**
     * Boxed Long, unlike the int fields, so it can hold null.
     */
    private Long id;
    private int uid;
    private int bookId;
    private int chapterPos;
    private int pagePos;

    public BookHistoryBean(Long id, int uid, int bookId, int chapterPos, int pagePos) {
        this.id = id;
        this.uid = uid;
        this.bookId = bookId;
        this.chapterPos = chapterPos;
        this.pagePos = pagePos;
    }

    public BookHistoryBean() {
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

    public int getChapterPos() {
        return this.chapterPos;
    }

    public void setChapterPos(int chapterPos) {
        this.chapterPos = chapterPos;
    }

    public int getPagePos() {
        return this.pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}

/*
 * Holds one chapter kept on the device: the owning user and book, the chapter id, title, full
 * text, VIP and bought flags, its update time and when it was saved. A full constructor sets every
 * field at once, and a no-argument one leaves them at their defaults for the setters to fill.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * A downloaded chapter, stored in NEW_BOOK_CHAPTER_BEAN by NewBookChapterBeanDao. Filled by hand
 * from DownChapterBean.data; downTime is in seconds.
 */
public class NewBookChapterBean {

    /**
     * A boxed Long so it can be null before a row id is given; the other numbers are primitives
     * and start at 0.
     */
    private Long id;
    private int uid;
    private int bookId;
    private int chapterId;
    private String chapterTitle;
    private String chapterContent;
    private String isVip;
    private int updateTime;
    private int isBuy;
    /**
     * As an int it holds a count in seconds, but not a millisecond clock reading, which exceeds
     * the int range.
     */
    private int downTime;

    /**
     * Takes every field in declaration order, id first. The ten arguments have to follow that
     * order, because several share the int type and a swap would still compile.
     */
    public NewBookChapterBean(Long id, int uid, int bookId, int chapterId, String chapterTitle,
            String chapterContent, String isVip, int updateTime, int isBuy, int downTime) {
        this.id = id;
        this.uid = uid;
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.chapterTitle = chapterTitle;
        this.chapterContent = chapterContent;
        this.isVip = isVip;
        this.updateTime = updateTime;
        this.isBuy = isBuy;
        this.downTime = downTime;
    }

    public NewBookChapterBean() {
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

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterTitle() {
        return this.chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public String getChapterContent() {
        return this.chapterContent;
    }

    public void setChapterContent(String chapterContent) {
        this.chapterContent = chapterContent;
    }

    public String getIsVip() {
        return this.isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public int getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsBuy() {
        return this.isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getDownTime() {
        return this.downTime;
    }

    public void setDownTime(int downTime) {
        this.downTime = downTime;
    }
}

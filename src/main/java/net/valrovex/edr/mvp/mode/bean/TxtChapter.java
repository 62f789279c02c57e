package net.valrovex.edr.mvp.mode.bean;

/**
 * A chapter as the reader holds it: chatperId (sic) is the chapter id, content is "" while the
 * chapter is not downloaded, updateTime is the server's update time of the chapter, and isBuy 0
 * marks a chapter downloaded under VIP. Built on the client, mirroring NewBookChapterBean.
 */
public class TxtChapter {

    private int chatperId;
    private String title;
    private String content;
    private int updateTime;
    private int isBuy;

    public TxtChapter() {
    }

    public TxtChapter(int chatperId, String title, String content, int updateTime, int isBuy) {
        this.chatperId = chatperId;
        this.title = title;
        this.content = content;
        this.updateTime = updateTime;
        this.isBuy = isBuy;
    }

    public int getChatperId() {
        return chatperId;
    }

    public void setChatperId(int chatperId) {
        this.chatperId = chatperId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }
}

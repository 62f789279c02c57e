package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on RxBus before a download task, telling the download service who downloads which book.
 */
public class DownUserInfoEvent {

    private int uid;
    private String token;
    private String bookName;

    public DownUserInfoEvent(int uid, String token, String bookName) {
        this.uid = uid;
        this.token = token;
        this.bookName = bookName;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}

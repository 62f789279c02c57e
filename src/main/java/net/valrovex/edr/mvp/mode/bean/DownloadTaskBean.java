package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

import net.valrovex.edr.ui.bookdetails.CatalogBean;

/**
 * A chapter-download task, stored in DOWNLOAD_TASK_BEAN by DownloadTaskBeanDao and also posted on
 * RxBus to DownService (an empty one, with no taskName, is the service's idle signal).
 * status: 1 running, 3 paused, 4 error, 5 done. The catalog list is not a column: a task read
 * back from the database has none.
 */
public class DownloadTaskBean {

    private Long id;
    private String taskName;
    private int bookId;
    private int uid;
    private int status;
    private int lastChapter;
    private int currentChapter;
    private long size;

    private transient List<CatalogBean> catalogBeen;

    public DownloadTaskBean(Long id, String taskName, int bookId, int uid, int status,
            int lastChapter, int currentChapter, long size) {
        this.id = id;
        this.taskName = taskName;
        this.bookId = bookId;
        this.uid = uid;
        this.status = status;
        this.lastChapter = lastChapter;
        this.currentChapter = currentChapter;
        this.size = size;
    }

    public DownloadTaskBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTaskName() {
        return this.taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLastChapter() {
        return this.lastChapter;
    }

    public void setLastChapter(int lastChapter) {
        this.lastChapter = lastChapter;
    }

    public int getCurrentChapter() {
        return this.currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public long getSize() {
        return this.size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<CatalogBean> getCatalogBeen() {
        return catalogBeen;
    }

    /** The same list as getCatalogBeen(); the download loop reads it under this name. */
    public List<CatalogBean> getCatalogList() {
        return catalogBeen;
    }

    public void setCatalogBeen(List<CatalogBean> catalogBeen) {
        this.catalogBeen = catalogBeen;
    }
}

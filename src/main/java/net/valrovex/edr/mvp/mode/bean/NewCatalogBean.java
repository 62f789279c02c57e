/*
 * Holds a chapter list response: status, message, a separate size figure, and DataBean entries
 * with each chapter's id, title, lock flag and a selection mark. It has getters and setters only.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getChapter. DataBean.lock 0 is a free chapter; selected is set on the client only.
 */
public class NewCatalogBean {

    private int status;
    private String msg;
    /**
     * Kept apart from data, so it need not equal data.size(); a caller that wants the list length
     * should use the list.
     */
    private int allsize;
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

    public int getAllsize() {
        return allsize;
    }

    public void setAllsize(int allsize) {
        this.allsize = allsize;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private int lock;
        /**
         * Defaults to false for every new entry, so a reloaded list loses earlier selections
         * unless the caller copies them over.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLock() {
            return lock;
        }

        public void setLock(int lock) {
            this.lock = lock;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

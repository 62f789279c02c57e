/*
 * Parsed answer to whether a book may be downloaded: a status code and message at the top, and in
 * DataBean four int counts for the chapters that exist, that are readable, that are locked, and
 * the cost of each locked one.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/canBookDownload: status 1 the whole book may be downloaded, 2 some chapters are locked
 * (data: total chapters, readable, locked, price per chapter); msg is the server's message.
 */
public class CanDownBean {

    private int status;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private int total;
        private int readable;
        private int locked;
        /**
         * Per chapter, so all locked chapters cost locked times price; for example, 40 locked at 5
         * each makes 200.
         */
        private int price;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getReadable() {
            return readable;
        }

        public void setReadable(int readable) {
            this.readable = readable;
        }

        public int getLocked() {
            return locked;
        }

        public void setLocked(int locked) {
            this.locked = locked;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}

/*
 * Daily recommendations as the server sends them: status and msg, then a list of DataBean days,
 * each with an id, a send time and its messages. Each message has a title, an image and an order
 * number.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getEverydayList. DataBean.sendtime is in unix seconds; every DataBean carries at
 * least one message.
 */
public class DayRecommendBean {

    private int status;
    private String msg;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * A long, unlike BookDetailsBean.lastupdate, so seconds become milliseconds with sendtime
         * * 1000 without overflow; for example, 1600000000 becomes 1600000000000.
         */
        private long sendtime;
        private List<MessageBean> message;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getSendtime() {
            return sendtime;
        }

        public void setSendtime(long sendtime) {
            this.sendtime = sendtime;
        }

        public List<MessageBean> getMessage() {
            return message;
        }

        public void setMessage(List<MessageBean> message) {
            this.message = message;
        }

        public static class MessageBean {
            private String title;
            private String img;
            /**
             * Nothing in this class sorts by this value.
             */
            private int order;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }
        }
    }
}

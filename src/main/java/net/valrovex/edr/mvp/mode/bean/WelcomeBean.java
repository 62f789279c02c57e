/*
 * Holder for the launch-screen answer, read top-down: status and msg, then DataBean, whose type
 * selects either the own-image branch (WelcomBean, one image) or the ad branch (AdvBean, with
 * bookid, image and second). Each level is a separate object filled through setters, so every hop
 * from data to the chosen branch to its image needs its own null check.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/getBootfigure. data.type 1 is the app's own splash image; welcom and adv may each be null.
 */
public class WelcomeBean {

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
        /**
         * Only the value 1 is given a meaning; this class does not interpret type, so the reader
         * decides what any other value shows.
         */
        private int type;
        private WelcomBean welcom;
        private AdvBean adv;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public WelcomBean getWelcom() {
            return welcom;
        }

        public void setWelcom(WelcomBean welcom) {
            this.welcom = welcom;
        }

        public AdvBean getAdv() {
            return adv;
        }

        public void setAdv(AdvBean adv) {
            this.adv = adv;
        }

        public static class WelcomBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class AdvBean {
            private int bookid;
            private String image;
            /**
             * Reads 0 when absent, so a countdown started from it must cope with zero.
             */
            private int second;

            public int getBookid() {
                return bookid;
            }

            public void setBookid(int bookid) {
                this.bookid = bookid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getSecond() {
                return second;
            }

            public void setSecond(int second) {
                this.second = second;
            }
        }
    }
}

/*
 * Parsed version-check answer: status and msg at the top, and in DataBean the newest build's
 * number, version name, url, title and content. Only versionCode is an int, so it is the value to
 * compare with the installed build; versionName is text for display.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/versionCheck: an update is offered when data.versionCode is above the installed one.
 */
public class AppUpdateBean {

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
         * Compared with the installed build number: 12 against an installed 11 offers the update,
         * while an installed 12 or 13 does not.
         */
        private int versionCode;
        private String versionName;
        private String url;
        private String title;
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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
    }
}

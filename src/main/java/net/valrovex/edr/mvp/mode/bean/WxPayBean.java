/*
 * Holder for a WeChat order answer: status and msg at the top, and data.result holding the seven
 * strings a WeChat Pay request is built from. Every field, timestamp included, is a String, so
 * values pass from the answer to the payment request with no parsing or conversion. Both data and
 * result are null until set, so a reader must check each before copying.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/doWechatOrder_20200102: on status 1 data.result fills the WeChat PayReq.
 */
public class WxPayBean {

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
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        /**
         * The names match the PayReq fields except for letter case, so each value is copied to its
         * namesake, with packagevalue going to packageValue.
         */
        public static class ResultBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            /**
             * Kept as a String because PayReq's timeStamp is a String too.
             */
            private String timestamp;
            /**
             * sign is computed over the other values, so they must reach the payment request
             * exactly as received.
             */
            private String sign;
            private String packagevalue;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getPackagevalue() {
                return packagevalue;
            }

            public void setPackagevalue(String packagevalue) {
                this.packagevalue = packagevalue;
            }
        }
    }
}

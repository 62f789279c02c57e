/*
 * Parsed answer to an Alipay order request: a numeric status and a message at the top, with the
 * order string one level down in DataBean.
 */
package net.valrovex.edr.mvp.mode.bean;

/**
 * Answer of app/doAlipayOrder: on status 1 data.orderString goes to PayTask.payV2, otherwise msg is toasted.
 */
public class AliPayBean {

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
         * Kept as an opaque string; this class only stores it and hands it back unchanged.
         */
        private String orderString;

        public String getOrderString() {
            return orderString;
        }

        public void setOrderString(String orderString) {
            this.orderString = orderString;
        }
    }
}

/*
 * Holds a product catalogue answer: a status code, a message and a DataBean that wraps one list of
 * ProductBean items. Each item carries an id, a type code, an order value, a displayed price as a
 * double and three title strings. The bean neither filters by type nor sorts by order, so any
 * grouping or ordering is left to the caller.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getGoodList. ProductBean.type 1 is a coin product, 2 a VIP product; order sorts them.
 */
public class RechargeGoodBean {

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
         * Coin and VIP products share this one list; picking out one kind means filtering on
         * getType().
         */
        private List<ProductBean> product;

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        public static class ProductBean {
            private int id;
            private int type;
            /**
             * order is only stored, never applied. The list keeps its arrival order, so items with
             * order values 3, 1, 2 stay in that sequence until a caller sorts them.
             */
            private int order;
            /**
             * showmoney is a double, so a price such as 6.0 prints with its decimal unless it is
             * formatted.
             */
            private double showmoney;
            private String titlea;
            private String titleb;
            private String titlec;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getOrder() {
                return order;
            }

            public void setOrder(int order) {
                this.order = order;
            }

            public double getShowmoney() {
                return showmoney;
            }

            public void setShowmoney(double showmoney) {
                this.showmoney = showmoney;
            }

            public String getTitlea() {
                return titlea;
            }

            public void setTitlea(String titlea) {
                this.titlea = titlea;
            }

            public String getTitleb() {
                return titleb;
            }

            public void setTitleb(String titleb) {
                this.titleb = titleb;
            }

            public String getTitlec() {
                return titlec;
            }

            public void setTitlec(String titlec) {
                this.titlec = titlec;
            }
        }
    }
}

/*
 * Holds a list of products of one kind together with account figures. The top level has a status
 * code, a message and a DataBean. DataBean adds a coin balance, a VIP text, its own msg and the
 * ProductBean list. Each ProductBean has an id, a double price, three titles and a discount flag
 * with its text. Everything is stored as given; no method formats, checks or derives a value.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getGoodListByType. data.money is the coin balance, data.vip the VIP expiry text;
 * ProductBean.isdiscount 1 shows discount as a badge.
 */
public class RechargeListBean {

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
         * An int, so the balance holds whole coins only and reads 0 both when absent and when
         * truly zero.
         */
        private int money;
        private String vip;
        /**
         * Separate from the outer msg; the two may differ, and each level's getter reads only its
         * own.
         */
        private String msg;
        private List<ProductBean> product;

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getVip() {
            return vip;
        }

        public void setVip(String vip) {
            this.vip = vip;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        public void setProduct(List<ProductBean> product) {
            this.product = product;
        }

        /**
         * Unlike the product type in RechargeGoodBean, this one has no type or order field but
         * adds isdiscount and discount.
         */
        public static class ProductBean {
            private int id;
            private double showmoney;
            private String titlea;
            private String titleb;
            private String titlec;
            /**
             * An int flag that reads 0 when never set; discount beside it is held as text and
             * never parsed into a number here.
             */
            private int isdiscount;
            private String discount;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public int getIsdiscount() {
                return isdiscount;
            }

            public void setIsdiscount(int isdiscount) {
                this.isdiscount = isdiscount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }
        }
    }
}

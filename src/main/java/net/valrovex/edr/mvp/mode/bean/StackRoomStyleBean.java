/*
 * Holds the choices for filtering a book list: a status code, a message and a DataBean with two
 * option lists, one of SortTypeBean and one of FullTypeBean, plus a current index for each. The
 * option beans carry a checked flag next to their server values so a screen can mark a choice as
 * selected. Nothing here keeps just one option checked, so a caller that checks one must clear the
 * others.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/getSortType: the filters of the book store. checked is set on the client only;
 * FullTypeBean.full "11" means all.
 */
public class StackRoomStyleBean {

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
        private List<SortTypeBean> sortType;
        /**
         * sortIndex is an int and fullIndex a String, matching sort as an int and full as a
         * String. Comparing an index to its options needs the same type on both sides, e.g. full
         * "11" against fullIndex "11", not 11.
         */
        private int sortIndex;
        private List<FullTypeBean> fullType;
        private String fullIndex;

        public List<SortTypeBean> getSortType() {
            return sortType;
        }

        public void setSortType(List<SortTypeBean> sortType) {
            this.sortType = sortType;
        }

        public int getSortIndex() {
            return sortIndex;
        }

        public void setSortIndex(int sortIndex) {
            this.sortIndex = sortIndex;
        }

        public List<FullTypeBean> getFullType() {
            return fullType;
        }

        public void setFullType(List<FullTypeBean> fullType) {
            this.fullType = fullType;
        }

        public String getFullIndex() {
            return fullIndex;
        }

        public void setFullIndex(String fullIndex) {
            this.fullIndex = fullIndex;
        }

        public static class SortTypeBean {
            private int sort;
            private String sortName;
            /**
             * false by default, so every option starts unchecked until the client sets one.
             */
            private boolean checked;

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getSortName() {
                return sortName;
            }

            public void setSortName(String sortName) {
                this.sortName = sortName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }

        public static class FullTypeBean {
            /**
             * A String, so it must be compared with equals, not ==; "11" and 11 are not the same
             * value.
             */
            private String full;
            private String fullName;
            private boolean checked;

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}

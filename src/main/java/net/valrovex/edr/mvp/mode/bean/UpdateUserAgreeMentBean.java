/*
 * Holds an agreement-check answer: a status code, a message and a DataBean with a needAgreement
 * flag and a DetailBean of text pieces. DetailBean has five named NewTipsBean slots and a list of
 * NewArraysBean. The two piece classes share the same four string fields (content, color, url and
 * changeLine) yet are separate types. Nothing is joined or styled here, so building the shown text
 * is left to whoever reads the pieces.
 */
package net.valrovex.edr.mvp.mode.bean;

import java.util.List;

/**
 * Answer of app/userAgreement_shunduo: data.needAgreement 1 asks the user to agree again, data.detail
 * holds the pieces of the agreement text (newTips1 to newTips5 share one shape).
 */
public class UpdateUserAgreeMentBean {

    private int status;
    private String msg;
    /**
     * Null until set; both needAgreement and detail are reached through it.
     */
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
         * An int that reads 0 when never set, so an absent flag cannot be told apart from an
         * explicit 0.
         */
        private int needAgreement;
        /**
         * May be null; check it before reading any piece.
         */
        private DetailBean detail;

        public int getNeedAgreement() {
            return needAgreement;
        }

        public void setNeedAgreement(int needAgreement) {
            this.needAgreement = needAgreement;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public void setDetail(DetailBean detail) {
            this.detail = detail;
        }

        public static class DetailBean {
            /**
             * Each of the five slots is its own field and may be null on its own. A missing slot
             * does not shift the others, so newTips3 is still newTips3 when newTips2 is absent.
             */
            private NewTipsBean newTips1;
            private NewTipsBean newTips2;
            private NewTipsBean newTips3;
            private NewTipsBean newTips4;
            private NewTipsBean newTips5;
            /**
             * Holds any number of further pieces beyond the five fixed slots; getNewArrays returns
             * this same list object.
             */
            private List<NewArraysBean> newArrays;

            public NewTipsBean getNewTips1() {
                return newTips1;
            }

            public void setNewTips1(NewTipsBean newTips1) {
                this.newTips1 = newTips1;
            }

            public NewTipsBean getNewTips2() {
                return newTips2;
            }

            public void setNewTips2(NewTipsBean newTips2) {
                this.newTips2 = newTips2;
            }

            public NewTipsBean getNewTips3() {
                return newTips3;
            }

            public void setNewTips3(NewTipsBean newTips3) {
                this.newTips3 = newTips3;
            }

            public NewTipsBean getNewTips4() {
                return newTips4;
            }

            public void setNewTips4(NewTipsBean newTips4) {
                this.newTips4 = newTips4;
            }

            public NewTipsBean getNewTips5() {
                return newTips5;
            }

            public void setNewTips5(NewTipsBean newTips5) {
                this.newTips5 = newTips5;
            }

            public List<NewArraysBean> getNewArrays() {
                return newArrays;
            }

            public void setNewArrays(List<NewArraysBean> newArrays) {
                this.newArrays = newArrays;
            }

            public static class NewTipsBean {
                private String content;
                /**
                 * color, url and changeLine are all Strings, and none is parsed here. changeLine
                 * in particular is text, not a boolean, so tests on it compare strings.
                 */
                private String color;
                private String url;
                private String changeLine;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getChangeLine() {
                    return changeLine;
                }

                public void setChangeLine(String changeLine) {
                    this.changeLine = changeLine;
                }
            }

            /**
             * Same four fields as NewTipsBean but a separate type, so code that handles both must
             * be written twice or copy values between them.
             */
            public static class NewArraysBean {
                private String content;
                private String color;
                private String url;
                /**
                 * changeLine is again a String, compared as text just as in NewTipsBean.
                 */
                private String changeLine;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getChangeLine() {
                    return changeLine;
                }

                public void setChangeLine(String changeLine) {
                    this.changeLine = changeLine;
                }
            }
        }
    }
}

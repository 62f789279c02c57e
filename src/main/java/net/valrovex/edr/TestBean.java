/*
 * Plain holder for one parsed answer: msg holds the server's text, and data stays an untyped
 * Object whose shape is left to the reader.
 */
package net.valrovex.edr;

/**
 * Answer of api.php/api/write_app/getArticleList (BookApi.getTest).
 */
public class TestBean {

    private String msg;
    private Object data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}

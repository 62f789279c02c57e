package net.valrovex.edr.net;

/**
 * Server address and the constants sent with analytics reports.
 */
public class URLConstance {

    /**
     * The one setting for the server: the system property "edr.server", by default this machine.
     * Always returned with a trailing slash, as Retrofit's base URL needs.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("edr.server", "http://127.0.0.1:8080/");
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        return url;
    }

    /**
     * 0 marks a Toutiao channel build: events then carry the "_toutiao" suffix. This build is not.
     */
    public static final int IS_TOUTIAO = 1;

    //数据收集类型
    public static final String TYPE_ENTERPAGE = "enterpage";
    public static final String TYPE_CLICK = "click";

    //数据收集页面编码
    public static final int CAREFULLY_PAGECODE = 1538;
    public static final int BOOKDETAILS_PAGECODE = 1539;
    public static final int RECHARGE_PAGECODE = 1540;

    /**
     * Download flag shared by the download screen: 0 idle, anything else a download is running.
     */
    public static int DOWN_STATUS = 0;
}

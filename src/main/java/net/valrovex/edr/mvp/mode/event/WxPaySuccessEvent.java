package net.valrovex.edr.mvp.mode.event;

/**
 * Posted on EventBus when WeChat Pay reported success; wxPayType tells what was bought ("wxVip" or
 * "wxMoney").
 */
public class WxPaySuccessEvent {

    private String wxPayType;

    public WxPaySuccessEvent(String wxPayType) {
        this.wxPayType = wxPayType;
    }

    public String getWxPayType() {
        return wxPayType;
    }

    public void setWxPayType(String wxPayType) {
        this.wxPayType = wxPayType;
    }
}

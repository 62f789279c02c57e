/*
 * Stand-in for the Funshion ad SDK (com.funshion.video), which no registry serves. What a click
 * on an ad opens. The stand-in SDKs load no ad, so none is ever handed out.
 */
package com.funshion.video.entity;

public class FSADClickParams {

    private final int openType;
    private final String openUrl;

    public FSADClickParams(int openType, String openUrl) {
        this.openType = openType;
        this.openUrl = openUrl;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOpenUrl() {
        return openUrl;
    }
}

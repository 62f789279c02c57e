/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): the real package reaches its maker's pay service, which
 * no run here may reach. It reaches no pay service and answers every payment as Alipay answers one that did not go
 * through (resultStatus "4000", with result and memo), so the screens show their own failure message. Nothing here
 * answers paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}

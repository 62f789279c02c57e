package net.valrovex.edr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.valrovex.edr.mvp.mode.event.WxPaySuccessEvent;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls this screen back (by its fixed name, <app package>.wxapi.WXPayEntryActivity) when a
 * payment ends. A paid answer posts WxPaySuccessEvent with what the screens stored before paying
 * (SP "wxVip" or "wxMoney"); any other answer shows that nothing was paid. Both markers are
 * cleared, so the next payment starts clean.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String wxVip = (String) SPUtils.get(this, "wxVip", "");
            String wxPayType = TextUtils.isEmpty(wxVip) ? (String) SPUtils.get(this, "wxMoney", "") : wxVip;
            SPUtils.remove(this, "wxVip");
            SPUtils.remove(this, "wxMoney");
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new WxPaySuccessEvent(wxPayType));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}

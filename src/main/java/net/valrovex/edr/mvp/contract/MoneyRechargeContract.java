/*
 * Declares recharge. getRechargeList with a deviceId and status fills showRechargeList or
 * showGoodError. wxPay and aliPay take the same four arguments and return their payment data to
 * showWxPayMsg and showAliPayMsg.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;

public interface MoneyRechargeContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showRechargeList(RechargeListBean goodBeanEntity);
        void showGoodError(Throwable throwable);
        void showWxPayMsg(WxPayBean wxPayMsgEntity);//微信支付回调
        void showAliPayMsg(AliPayBean aliPayMsgEntity);//支付宝支付回调

    }

    interface Presenter extends BaseContract.BasePresenter<MoneyRechargeContract.View> {
        /**
         * wxPay and aliPay have no error callbacks of their own here; only the list request has
         * one.
         */
        void wxPay(int deviceId, int status, String channel, int firstPay);//微信支付
        void aliPay(int deviceId, int status, String channel, int firstPay);//支付宝支付
        void getRechargeList(int deviceId, int status);
        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);

    }


}

/*
 * Pairs a View that receives recharge results with a Presenter bound to that View type. Every
 * Presenter method returns void, so any result or failure can reach the screen only through the
 * View callbacks.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeGoodBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;

public interface RechargeContract {

    interface View extends BaseContract.BaseView {

        void showGoodList(RechargeGoodBean rechargeGoodBean);

        /**
         * This is the only error callback in the View; the Alipay and WeChat payment callbacks
         * have none of their own.
         */
        void showGoodError(Throwable e);

        void showAliPayMsg(AliPayBean aliPayBean);

        void showWxPayMsg(WxPayBean wxPayBean);

    }

    interface Presenter extends BaseContract.BasePresenter<RechargeContract.View> {

        void getGoodList(int userId);

        void aliPay(int userId, int goodsId, String truthName, int payType);

        void wxPay(int userId, int goodsId, String truthName, int payType);

        void dataCollect(String type, String key, String sessionid,
                         String ip, int pagecode, int uid,
                         String toutiaoParam, String deviceOrg);
    }
}

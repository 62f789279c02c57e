/*
 * Declares a paged VIP package list with Alipay and WeChat payment requests. All Presenter methods
 * return void, and results come back through the View, whose only error callback is showGoodError.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.AliPayBean;
import net.valrovex.edr.mvp.mode.bean.RechargeListBean;
import net.valrovex.edr.mvp.mode.bean.WxPayBean;

public interface VipRechargeContract extends BaseContract {

    interface View extends BaseContract.BaseView {

        void showRechargeList(RechargeListBean rechargeListBean);

        void showGoodError(Throwable e);

        void showAliPayMsg(AliPayBean aliPayBean);

        void showWxPayMsg(WxPayBean wxPayBean);

    }

    interface Presenter extends BaseContract.BasePresenter<VipRechargeContract.View> {

        void getRechargeList(int page, int pageSize);

        /**
         * Takes the same parameter types as wxPay; the last int is named type here and allPage
         * there.
         */
        void aliPay(int packId, int sureGiveUp, String yes,int type);

        void wxPay(int packId, int sureGiveUp, String yes,int allPage);

        void dataCollect(String type, String key, String sessionid,
                         String ip, int pagecode, int uid,
                         String toutiaoParam, String deviceOrg);
    }
}

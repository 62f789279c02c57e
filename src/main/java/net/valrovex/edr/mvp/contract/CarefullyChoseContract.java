/*
 * Declares the carefully-chosen list exchange. getCarefullyChoseBean takes an authorization string
 * and a token and hands a List of CarefullyChoseBean to showCarefullyBean, or a Throwable to
 * showCarefullError. dataCollect has no View callback.
 */
package net.valrovex.edr.mvp.contract;

import java.util.List;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.ui.bean.novel.CarefullyChoseBean;

public interface CarefullyChoseContract {

    interface View extends BaseContract.BaseView{
        void showCarefullyBean(List<CarefullyChoseBean> carefullyChoseBeans);
        void showCarefullError(Throwable throwable);
    }

    interface Presenter extends BaseContract.BasePresenter<CarefullyChoseContract.View> {
        void getCarefullyChoseBean(String authorization,String token);

        /**
         * 数据埋点
         */
        void dataCollect(String type,String key,String sessionid,String ip,int pagecode,
                         int uid,String toutiaoParam,String deviceOrg);
    }


}

/*
 * One request, getCarefullyMoreList, paged by offset and limit, feeds three result callbacks for
 * first load, refresh and load-more. Refresh and load failures have their own argument-free error
 * callbacks; the first load has none.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;

public interface CarefullyMoreContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showCarefullyMoreList(CarefullyMoreBean moreBean);
        void showRefreshList(CarefullyMoreBean moreBean);
        void refreshError();
        void showLoadList(CarefullyMoreBean carefullyMoreBean);
        void loadError();
    }

    interface Presenter extends BaseContract.BasePresenter<CarefullyMoreContract.View> {
        void getCarefullyMoreList(String authorization,String token,int uid,int moduleid,int offset,int limit,int typeValue);
    }


}

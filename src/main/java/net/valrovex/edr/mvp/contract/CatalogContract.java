/*
 * A single exchange: getCatalogList with a uid and id is answered by showCatalogList with a
 * NewCatalogBean, the same pair BookDetailsContract declares.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;

public interface CatalogContract extends BaseContract {

    interface View extends BaseContract.BaseView{
        void showCatalogList(NewCatalogBean catalogBean);//获取目录信息
    }

    interface Presenter extends BaseContract.BasePresenter<CatalogContract.View> {
        void getCatalogList(int uid, int id);//获取目录信息

    }


}

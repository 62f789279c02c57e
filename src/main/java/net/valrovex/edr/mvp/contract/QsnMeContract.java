/*
 * Declares an empty view and presenter pair with no members of their own.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;

public interface QsnMeContract {

    interface View extends BaseContract.BaseView{

    }

    interface Presenter extends BaseContract.BasePresenter<QsnMeContract.View> {

    }


}

/*
 * Declares an empty view and presenter pair whose only members are inherited from BaseContract's
 * interfaces.
 */
package net.valrovex.edr.mvp.contract;

import net.valrovex.edr.base.BaseContract;

public interface NewsRechargeContract extends BaseContract {

	public interface View extends BaseContract.BaseView {

	}

	public interface Presenter extends BaseContract.BasePresenter<View> {

	}
}

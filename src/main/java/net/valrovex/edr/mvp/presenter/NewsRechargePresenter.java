/*
 * Adds no members of its own. It only binds RxPresenter to the NewsRechargeContract view and
 * presenter types.
 */
package net.valrovex.edr.mvp.presenter;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.NewsRechargeContract;

public class NewsRechargePresenter extends RxPresenter<NewsRechargeContract.View>  implements NewsRechargeContract.Presenter {
}

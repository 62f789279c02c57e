/*
 * Binds a QsnMeContract view to RxPresenter; the class makes no requests and adds no members.
 */
package net.valrovex.edr.mvp.presenter;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.QsnMeContract;

public class QsnMePresenter extends RxPresenter<QsnMeContract.View> implements QsnMeContract.Presenter {
}

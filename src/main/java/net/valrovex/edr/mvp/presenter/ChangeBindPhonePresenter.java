/*
 * Runs the two network steps of changing a bound phone, each as a RemoteRepository Single that
 * executes on the IO scheduler and reports on the Android main thread. Each result and each
 * failure goes to a matching mView callback, and each subscription is registered through
 * addDisposable. The two methods share no state, so the order in which they are called is left to
 * the view.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.ChangeBindPhoneContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.CheckOldPhoneBean;

/**
 * Requests used when changing the bound phone: sending an SMS code, and checking the old phone
 * with its SMS code.
 */
public class ChangeBindPhonePresenter extends RxPresenter<ChangeBindPhoneContract.View> implements ChangeBindPhoneContract.Presenter {
    @Override
    public void getSMSCode(String token, String phoneNumber) {
        // The request starts at subscribe, on an IO thread, so this method returns before the code
        // is sent.
        RemoteRepository.getInstance().getSMSCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe comes before onSuccess or onError, so the subscription is
                        // registered before the view can be called.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        // The StatusBean is passed on whole; this presenter does not read its
                        // status.
                        mView.showSmsCode(statusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is handed to the view unchanged for it to report.
                        mView.showSmsCodeError(e);
                    }
                });
    }

    /**
     * token, uid and code go to the repository unchanged. The result and any failure are both
     * handed to the view.
     */
    @Override
    public void checkOldPhone(String token, int uid, String code) {
        RemoteRepository.getInstance().checkOldPhone(token, uid, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<CheckOldPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(CheckOldPhoneBean checkOldPhoneBean) {
                        // This runs on the main thread via observeOn, so the view may change
                        // widgets directly here.
                        mView.showCheckOldPhone(checkOldPhoneBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCheckOldPhoneError(e);
                    }
                });
    }
}

/*
 * Runs the two requests for rebinding a phone. Each runs on the io scheduler and delivers its
 * result on the Android main thread, either to a matching show method of the view or, on failure,
 * to a matching error method that receives the Throwable. Each subscription's Disposable is passed
 * to addDisposable from the RxPresenter base. The presenter holds no fields, so nothing links the
 * code request to the bind request; the view carries the number and the code from one to the
 * other.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.BindNewPhoneContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.BindNewPhoneBean;

/**
 * Binding a new phone: an SMS code to the new number, then the bind with that code. Called like
 * ChangeBindPhonePresenter: getSMSCode sends its second argument as the phone.
 */
public class BindNewPhonePresenter extends RxPresenter<BindNewPhoneContract.View> implements BindNewPhoneContract.Presenter {

    @Override
    public void getSMSCode(String token, String phoneNumber) {
        // The token parameter goes unused; only the phone number reaches the request.
        RemoteRepository.getInstance().getSMSCode(phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean statusBean) {
                        // The StatusBean is handed on whole; judging whether a code was sent is
                        // left to the view.
                        mView.showSmsCode(statusBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSmsCodeError(e);
                    }
                });
    }

    /**
     * BookApi order: token, uid, the new mobile, its SMS code.
     */
    @Override
    public void bindNewPhone(String token, int uid, String mobile, String code) {
        // All four values go through unchanged, with no check here that the code is non-empty.
        RemoteRepository.getInstance().bindNewPhone(token, uid, mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<BindNewPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(BindNewPhoneBean bindNewPhoneBean) {
                        mView.showBindNewPhone(bindNewPhoneBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showBindNewPhoneError(e);
                    }
                });
    }
}

/*
 * Serves the settings screen with five independent remote calls, one per method, each forwarding
 * its arguments unchanged to the RemoteRepository method of the same name. Every request runs on
 * the IO scheduler, registers its Disposable through addDisposable, and reports its result or
 * failure to a view method on the Android main thread. userCancellation, showQsn and
 * getDelAccountStatus send an authorization value as well as token and uid, while userEditInfo and
 * unBindWx send only token and uid. The methods share no state, so the caller decides their order.
 */
package net.valrovex.edr.mvp.presenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.base.RxPresenter;
import net.valrovex.edr.mvp.contract.SetContract;
import net.valrovex.edr.mvp.mode.bean.QsnShowBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.net.RemoteRepository;
import net.valrovex.edr.ui.bean.GetDelAccountStatusBean;
import net.valrovex.edr.ui.bean.UnBindWxBean;
import net.valrovex.edr.ui.bean.UserEditInfoBean;

public class SetPresenter extends RxPresenter<SetContract.View> implements SetContract.Presenter {

    @Override
    public void userCancellation(String authorization, String token, int uid) {
        // The StatusBean reply is handed whole to showCancellationResult whatever status it
        // carries; only a failed request reaches showError.
        RemoteRepository.getInstance().userCancellation(authorization,token,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<StatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(StatusBean bean) {
                        mView.showCancellationResult(bean);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // showError takes no argument, so unlike the other failure callbacks in
                        // this class the Throwable is not passed on.
                        mView.showError();
                    }
                });
    }

    @Override
    public void showQsn(String authorization,String token, int uid, String accesstime) {
        // accesstime is forwarded as the String the caller gives, with no formatting or parsing
        // here, and the QsnShowBean goes to showQsn.
        RemoteRepository.getInstance().showQsn(authorization,token,uid,accesstime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<QsnShowBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(QsnShowBean bean) {
                        mView.showQsn(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showQsnError(e);
                    }
                });
    }

    @Override
    public void getDelAccountStatus(String authorization, String token, int uid) {
        // Takes the same authorization, token and uid as userCancellation; the
        // GetDelAccountStatusBean goes to showDelAccountStatus, and a failure's Throwable goes to
        // showDelAccountStatusError.
        RemoteRepository.getInstance().getDelAccountStatus(authorization,token,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<GetDelAccountStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GetDelAccountStatusBean bean) {
                        mView.showDelAccountStatus(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDelAccountStatusError(e);
                    }
                });
    }

    @Override
    public void userEditInfo(String token, int uid) {
        // Only token and uid are sent, token first, and the UserEditInfoBean goes to
        // showUserEditInfo.
        RemoteRepository.getInstance().userEditInfo(token,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UserEditInfoBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserEditInfoBean bean) {
                        mView.showUserEditInfo(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUserEditInfoError(e);
                    }
                });
    }

    @Override
    public void unBindWx(String token, int uid) {
        // Takes the same two arguments as userEditInfo; the UnBindWxBean reaches showUnBindWx, and
        // a failure's Throwable reaches showUnBindWxError.
        RemoteRepository.getInstance().unBindWx(token,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<UnBindWxBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UnBindWxBean bean) {
                        mView.showUnBindWx(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showUnBindWxError(e);
                    }
                });
    }


}

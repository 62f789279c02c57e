/*
 * Lets a Service gather RxJava subscriptions in one lazily made CompositeDisposable, which
 * onDestroy disposes in a single call.
 */
package net.valrovex.edr.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Service base: the subscriptions a service adds are disposed when it is destroyed.
 */
public abstract class BaseService extends Service {

    private CompositeDisposable mDisposable;

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one
        // replaces it.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}

package net.valrovex.edr.base;

/**
 * Base of every MVP contract: a presenter is attached to and detached from its view, and every
 * view can be told that a request failed or finished.
 */
public interface BaseContract {

    interface BasePresenter<T> {

        void attachView(T view);

        void detachView();
    }

    interface BaseView {

        void showError();

        void complete();
    }
}

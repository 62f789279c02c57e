package net.valrovex.edr.base;

/**
 * Like BaseMVPActivity, but leaves the status bar alone: these screens draw under it and style
 * it themselves.
 */
public abstract class NoBarBaseMVPActivity<T extends BaseContract.BasePresenter> extends BaseMVPActivity<T> {

    @Override
    protected void initStatusBar() {
    }
}

package net.valrovex.edr.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.language.LanguagesManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base. onCreate sets the layout, binds the views, styles the status bar, then calls
 * initView and initData in that order. Subscriptions added here are disposed in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private CompositeDisposable mDisposable;
    private Unbinder mUnbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language chosen in the app wins over the system one.
        super.attachBaseContext(LanguagesManager.attach(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mUnbinder = ButterKnife.bind(this);
        initStatusBar();
        initView(savedInstanceState);
        initData();
    }

    /**
     * White status bar with dark icons above the content. A screen that styles the bar itself
     * does so in initView, after this.
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(Color.WHITE)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void addDisposable(Disposable d) {
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(d);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();
}

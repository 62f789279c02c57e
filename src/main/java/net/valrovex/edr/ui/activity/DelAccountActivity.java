/*
 * Shows a screen where the signed-in user can either request account deletion or withdraw a
 * pending request, using one button whose action depends on isZx. initView reads the stored user
 * id and token and the isCancellation extra, then labels the button. initData sends each tap to
 * the presenter's userCancellation or cancelDelAccount. The presenter answers through the View
 * callbacks. A successful request sets isZx to 1 and relabels the button, so the next tap
 * withdraws the request. A successful withdrawal closes the screen.
 */
package net.valrovex.edr.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.DelAccountContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.presenter.DelAccountPresenter;
import net.valrovex.edr.ui.bean.CancelDelAccountBean;
import net.valrovex.edr.utils.SPUtils;

public class DelAccountActivity extends BaseMVPActivity<DelAccountContract.Presenter> implements DelAccountContract.View {
    private String TAG="账号注销";
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.zx_btn)
    Button zxBtn;
    /**
     * Read once in initView and sent with every request, so a login change while this screen is
     * open is not seen here.
     */
    private int uid;
    private String token;
    /**
     * A value of 1 means a deletion request is pending ("取消注销" mode). Any other value, including
     * the default 0, means no request yet ("申请注销" mode).
     */
    private int isZx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_del_account;
    }

    @Override
    protected DelAccountContract.Presenter bindPresenter() {
        return new DelAccountPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
        // With nothing stored, uid is 0 and token is "". The casts expect the stored values to be
        // an Integer and a String.
        uid=(int)SPUtils.get(this,"userId",0);
        token=(String)SPUtils.get(this,"token","");
        // When the extra is missing this gives 0, so the screen opens in request mode.
        isZx=getIntent().getIntExtra("isCancellation",0);
        if (isZx==1){
            zxBtn.setText("取消注销");
        }else {
            zxBtn.setText("申请注销");
        }
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isZx is checked at click time, not when the listener is created. After
                // showCancellationResult sets it to 1, the same button withdraws the request.
                if (isZx==1){//取消注销
                    mPresenter.cancelDelAccount("Bearer " + "YOUR_API_TOKEN", token,uid);
                }else {//申请注销
                    mPresenter.userCancellation("Bearer " + "YOUR_API_TOKEN", token,uid);
                }
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showCancellationResult(StatusBean bean) {//申请注销
        // A status of 1 means success. The server message is shown as a toast either way; only
        // success changes state.
        if (bean.getStatus()==1){
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
            // Sets the flag and the label together so the button's text always matches what the
            // next tap will do.
            isZx=1;
            zxBtn.setText("取消注销");
        }else {
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCancellationResultError(Throwable e) {
        // Network failures are only logged; the user sees nothing and the button stays as it was.
        Log.d(TAG, "showCancellationResultError: "+e);
    }

    @Override
    public void showCancelDelAccount(CancelDelAccountBean bean) {//取消注销
        if (bean.getStatus()==1){
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
            // The screen closes without resetting isZx, so the caller must reopen it with the new
            // extra to get request mode.
            this.finish();
        }else {
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showCancelDelAccountError(Throwable e) {
        Log.d(TAG, "showCancelDelAccountError: "+e);
    }
}

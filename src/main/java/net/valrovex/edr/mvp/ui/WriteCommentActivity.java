/*
 * Lets a user write a comment on a book and submit it through the presenter. initView reads the
 * stored user id and token and the book id from the launching intent, and registers with EventBus.
 * initData wires the back and send buttons: a send with no user id opens the login screen, text
 * under four characters is rejected, and otherwise a loading dialog is shown while the presenter
 * sends the comment. finishSend closes that dialog and either finishes the screen and posts a
 * WriteCommentEvent or shows the returned message. EventBus handlers keep userId and token current
 * after sign-out or login, and onDestroy unregisters.
 */
package net.valrovex.edr.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.WriteCommentContract;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.mode.event.WriteCommentEvent;
import net.valrovex.edr.mvp.presenter.WriteCommentPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发表评论
 *
 */
public class WriteCommentActivity extends BaseMVPActivity<WriteCommentContract.Presenter> implements WriteCommentContract.View {

    @BindView(R.id.activity_write_comment_back)
    ImageView backImg;

    @BindView(R.id.activity_write_comment_edt)
    EditText commentEdt;

    @BindView(R.id.activity_write_comment_button)
    Button commentBtn;

    /**
     * A value of 0 means no logged-in user; the send button checks for this before anything else.
     */
    private int userId;

    private int bookId;

    private String comment;

    private String token;

    private LoadingDialog loadingDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_comment;
    }

    @Override
    protected WriteCommentContract.Presenter bindPresenter() {
        return new WriteCommentPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //获取用户id
        userId = (int) SPUtils.get(this, "userId", 0);
        // Defaults to 0 when the launching intent carries no "bookId" extra, and is passed to the
        // presenter unchanged.
        bookId = getIntent().getIntExtra("bookId",0);
        token = (String) SPUtils.get(this, "token", "");
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        commentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time so the latest text is validated and sent.
                comment = commentEdt.getText().toString();
                if (userId == 0){
                    Intent intent = new Intent(WriteCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (comment.length() < 4){
                    Toast.makeText(WriteCommentActivity.this, "评论太少啦，再多说一点吧",Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    mPresenter.sendBookComment(comment,userId,bookId,token);
                }
            }
        });
    }

    @Override
    public void finishSend(StatusBean bean, String flag) {
        // Dismissed before branching so the dialog closes on both success and failure.
        loadingDialog.dismiss();
        // Only status 1 counts as success; any other status shows the message from the bean and
        // keeps the screen open so the text can be resent.
        if (bean.getStatus() == 1){
            finish();
            // Posted after finish() so any subscriber to WriteCommentEvent can react to the new
            // comment.
            EventBus.getDefault().post(new WriteCommentEvent());
        } else {
            Toast.makeText(WriteCommentActivity.this, bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 赋值用户id
     * @param signOutEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        // Only the user id changes here; the token keeps its previous value.
        userId = signOutEvent.getUserId();
    }

    /**
     * 用户登录后赋值
     * @param userEventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus){
        // Updates both values, so a send after logging in uses the new credentials without
        // reopening this screen.
        userId = userEventBus.getUserId();
        token = userEventBus.getToken();
    }

    /**
     * 打赏事件提示
     * @param reWardEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent reWardEvent){
        showReWardDialog(reWardEvent.getMsg());
    }

    /**
     * 显示打赏提示框
     */
    private void showReWardDialog(String msg){
        ReWardDialog reWardDialog = new ReWardDialog(this);
        reWardDialog.setContent(msg);
        reWardDialog.show();
        // The listener's click simply closes this dialog.
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }

    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

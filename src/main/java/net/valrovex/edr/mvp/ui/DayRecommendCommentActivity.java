/*
 * Shows the replies for one daily recommendation and lets a signed-in user post a new reply.
 * initView reads the stored user data and the intent extras "id" and "order", registers with
 * EventBus, shows the loading dialog and asks the presenter for the replies. The presenter answers
 * through showReplyList or showError, and both dismiss the dialog. A post runs from the send click
 * through sendDayRecommendReply to finishSend, which puts a locally built entry into the shown
 * list instead of reloading it. Login and sign-out events can change userId and token while the
 * screen is open, and the EventBus registration made in initView is undone in onDestroy.
 */
package net.valrovex.edr.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.DayRecommendCommentContract;
import net.valrovex.edr.mvp.mode.adapter.DayRecommendContentReplyAdapter;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentReplyBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.DayRecommendCommentPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Detail:每日推荐书籍评论
 */
public class DayRecommendCommentActivity extends BaseMVPActivity<DayRecommendCommentContract.Presenter> implements DayRecommendCommentContract.View {
    @BindView(R.id.activity_comment_back)
    ImageView backImg;
    @BindView(R.id.activity_comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.activity_comment_send_edit)
    EditText commentEdt;
    @BindView(R.id.activity_comment_send)
    RelativeLayout sendRl;
    /**
     * Taken from the intent extra "id", or 0 if it is absent, and sent with every load and post
     * request.
     */
    private int id;
    /**
     * Taken from the extra "order" and passed along with id to the presenter without change.
     */
    private int order;
    /**
     * A single dialog serves both loading and sending: it is shown before each presenter call and
     * dismissed in each callback.
     */
    private LoadingDialog dialog;
    private int bookId;
    private LinearLayoutManager manager;
    private int offset = 0;  //评论起始位置
    private int limit = 10;  //评论获取数据条数
    private int refresh = 0;  //评论刷新状态码
    private String comment;  //评论内容
    /**
     * A value of 0 means no user is signed in, and the send click then opens the login screen
     * instead of posting.
     */
    private int userId;   //用户id
    private String token;  //token
    private String headUrl;  //用户头像
    private String userName;  //用户名
    private DayRecommendContentReplyAdapter commentAdapter;
    /**
     * Holds the last response of status 1 or 2, whose list finishSend adds to. It stays null until
     * such a response arrives.
     */
    private DayRecommendContentReplyBean newCommentBean;
    @BindView(R.id.no_comment_ll)
    LinearLayout noCommentLl;

    @Override
    protected DayRecommendCommentContract.Presenter bindPresenter() {
        return new DayRecommendCommentPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).init();
        // Each stored value falls back to 0 or "" when nothing has been saved, which for userId
        // means not signed in.
        userId = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        headUrl = (String) SPUtils.get(this, "headUrl", "");
        userName = (String) SPUtils.get(this, "userName", "");
        id = getIntent().getIntExtra("id", 0);
        order = getIntent().getIntExtra("order", 0);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        // The dialog stays up until showReplyList or showError dismisses it.
        dialog.show();
        mPresenter.getDayRecommendReply(id, order);
        // The adapter is created here but is set on commentRv only when there is something to
        // show: a status 1 list or the first successful post.
        commentAdapter = new DayRecommendContentReplyAdapter(this);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /**
         * 发表评论
         */
        sendRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read when the user clicks, so the current input is what gets sent.
                comment = commentEdt.getText().toString();
                // After a login, userEventBus updates userId, so the next click posts instead of
                // opening the login screen again.
                if (userId == 0) {
                    //未登录跳转登录界面
                    Intent intent = new Intent(DayRecommendCommentActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Empty input gets a toast and no request. In that case the dialog is never
                    // shown.
                    if (StringUtils.isEmpty(comment)) {
                        Toast.makeText(DayRecommendCommentActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        dialog.show();
                        mPresenter.sendDayRecommendReply(comment, userId, id, token, order);
                    }
                }


            }
        });
    }

    @Override
    public void showReplyList(DayRecommendContentReplyBean bean) {
        dialog.dismiss();
        // Status 1 carries a list, status 2 means there are no replies, and status 0 carries a
        // message to show. Any other status does nothing beyond dismissing the dialog.
        if (bean.getStatus() == 1) {
            newCommentBean = bean;
            noCommentLl.setVisibility(View.GONE);
            commentAdapter.setBeen(bean.getData());
            commentRv.setAdapter(commentAdapter);
        } else if (bean.getStatus() == 2) {
            //列表为空时
            newCommentBean = bean;
            // With status 2 the adapter is not attached, so the first post in finishSend attaches
            // it.
            noCommentLl.setVisibility(View.VISIBLE);

        } else if (bean.getStatus() == 0) {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        dialog.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishSend(StatusBean bean, String posttext) {
        dialog.dismiss();
        if (bean.getStatus() == 1) {
            //成功
            noCommentLl.setVisibility(View.GONE);
            // The entry is built from the stored avatar and name, the sent text and the id
            // returned by the server. The list is not fetched again.
            DayRecommendContentReplyBean.DataBean dataBean = new DayRecommendContentReplyBean.DataBean();
            dataBean.setImage(headUrl);
            dataBean.setPoster(userName);
            dataBean.setPosttext(posttext);
            StringUtils.getTime(System.currentTimeMillis(), 1);
            dataBean.setId(bean.getId());
            // This covers a first load that failed or returned status 0, which leaves
            // newCommentBean null.
            if (newCommentBean == null || newCommentBean.getData() == null) {
                // The first load failed or brought no list: the posted comment starts one.
                newCommentBean = new DayRecommendContentReplyBean();
                newCommentBean.setData(new ArrayList<DayRecommendContentReplyBean.DataBean>());
            }
            // With existing items the new entry goes to index 0, so it shows on top. For example,
            // a list of 3 becomes 4 with the new reply first, and notifyDataSetChanged is enough.
            // An empty list has no attached adapter yet, so the adapter is set on the RecyclerView
            // instead.
            if (newCommentBean.getData().size() > 0) {
                newCommentBean.getData().add(0, dataBean);
                commentAdapter.setBeen(newCommentBean.getData());
                commentAdapter.notifyDataSetChanged();
            } else {
                newCommentBean.getData().add(dataBean);
                commentAdapter.setBeen(newCommentBean.getData());
                commentRv.setAdapter(commentAdapter);
            }
            // The input is cleared only on success. On failure the text stays, so the user can
            // send it again.
            commentEdt.setText("");
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 退出登录后的用户id
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        // The user id is replaced with the one the sign-out event carries, and the send click
        // checks it.
        userId = event.getUserId();
    }

    /**
     * 登录人信息
     *
     * @param bus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus bus) {
        // Both values are replaced, so later posts go out under the newly signed-in user.
        userId = bus.getUserId();
        token = bus.getToken();
    }

    /**
     * 打赏消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent event) {
        showReWardDialog(event.getMsg());
    }

    /**
     * 打赏提示框
     */
    private void showReWardDialog(String msg) {
        // A new dialog is built for each event, and its close listener dismisses only that dialog.
        final ReWardDialog reWardDialog = new ReWardDialog(this);
        reWardDialog.setContent(msg);
        reWardDialog.show();
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dayrecommend_comment;
    }
}

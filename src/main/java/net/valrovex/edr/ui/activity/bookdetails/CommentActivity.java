/*
 * Shows a book's comments and lets the user post new ones and like existing ones, acting as the
 * view side of a presenter contract. The paging fields (offset, limit and refresh) go with each
 * getCommentList request. The presenter answers through showCommentList, refreshCommentList or
 * loadMoreCommentList, or the matching error callbacks. newCommentBean holds the list the adapter
 * shows, so posting and liking edit it in place before notifying the adapter. EventBus events
 * update the user after login or sign-out and reload the list when the detail screen reports
 * status 1; registration in initView is paired with unregistering in onDestroy.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.CommentContract;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.CommentDetilsEventBus;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.CommentPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.bookdetails.CommentAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends BaseMVPActivity<CommentContract.Presenter> implements CommentContract.View {
    @BindView(R.id.activity_comment_back)
    ImageView backImg;
    @BindView(R.id.activity_comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.activity_comment_send_edit)
    EditText commentEdt;
    @BindView(R.id.activity_comment_send)
    RelativeLayout sendRl;
    @BindView(R.id.activity_comment_srl)
    SmartRefreshLayout commentSrl;
    @BindView(R.id.no_comment_ll)
    LinearLayout noCommentLl;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager manager;
    /**
     * A userId of 0 means nobody is logged in; send and like taps then open the login screen
     * instead of calling the presenter.
     */
    private int userId,bookId;
    private String token,comment,headUrl,userName;
    private NewCommentBean newCommentBean;
    /**
     * offset is the index of the first item to request and moves by limit on each load-more; for
     * example, after two load-mores it is 20 when limit is 10. refresh is 0 for the first load and
     * 1 after a pull-to-refresh.
     */
    private int offset=0,limit=10,refresh=0;
    /**
     * One empty list instance, given as the replies of every comment posted from this screen.
     */
    private List<NewCommentBean.DataBean.RepliesBean> repliesBeen = new ArrayList<>();
    /**
     * Shown before the first load, a send, a like and a login reload, and dismissed by the
     * callbacks that answer those requests.
     */
    private LoadingDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).keyboardEnable(true).init();
        Intent intent = getIntent();
        // Missing extras default to 0, which for userId means logged out.
        userId = intent.getIntExtra("userId",0);
        bookId = intent.getIntExtra("bookId",0);

        // Stored session values default to empty strings; the String casts rely on these keys
        // holding strings.
        token = (String) SPUtils.get(this,"token","");
        headUrl = (String) SPUtils.get(this,"headUrl","");
        userName = (String) SPUtils.get(this,"userName","");
        dialog = new LoadingDialog(this);
        // Registered before the first request, so login, sign-out, detail and reward events reach
        // this screen for as long as it lives.
        EventBus.getDefault().register(this);
        getCommentList();
        setUpAdapter();
    }

    /**
     * 适配器
     */
    private void setUpAdapter() {
        // The adapter is attached to the RecyclerView only when a non-empty list arrives in
        // showCommentList, or when finishSend builds the first item.
        commentAdapter = new CommentAdapter(this);
        manager = new LinearLayoutManager(this);
        commentRv.setLayoutManager(manager);
    }

    private void getCommentList() {
        dialog.show();
        // 0 marks the initial load, as opposed to the value 1 that pull-to-refresh sends.
        refresh = 0;
        mPresenter.getCommentList(bookId,userId,offset,limit,refresh);
    }

    @Override
    protected void initData() {

        commentSrl.setRefreshHeader(new ClassicsHeader(this));
        commentSrl.setRefreshFooter(new ClassicsFooter(this));

        refreshAndLoadBeen();
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body runs only when isFastClick returns true, so repeated taps close
                // together do nothing.
                if (FastClickUtils.isFastClick()){
                    comment = commentEdt.getText().toString();
                    if(userId==0){
                        Intent i = new Intent(CommentActivity.this,LoginActivity.class);
                        startActivity(i);
                    }else {
                        // Comments shorter than four characters are rejected here with a toast and
                        // are never sent.
                        if (comment.length()<4){
                            Toast.makeText(CommentActivity.this,"评论太少啦，再多说一点吧",Toast.LENGTH_SHORT).show();
                        }else {
                            dialog.show();
                            // finishSend receives the posted text back as its second argument and
                            // uses it to build the local item.
                            mPresenter.sendBookComment(comment,userId,bookId,token);
                        }
                    }

                }
            }
        });

        commentAdapter.setListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void click(int position, NewCommentBean.DataBean bean) {
                if (FastClickUtils.isFastClick()){
                    Intent intent = new Intent(CommentActivity.this,CommentDetailsActivity.class);
                    intent.putExtra("commentBean",bean);
                    // The cast needs getReplies to return an ArrayList of Parcelable items; any
                    // other list type makes this tap throw ClassCastException.
                    intent.putParcelableArrayListExtra("repliesBeen", (ArrayList<? extends Parcelable>) bean.getReplies());
                    intent.putExtra("uid",userId);
                    intent.putExtra("bookId",bookId);
                    startActivity(intent);
                }
            }
        });

        commentAdapter.setZanListener(new CommentAdapter.zanClickListener() {
            @Override
            public void click(int position, int id) {
                if (FastClickUtils.isFastClick()){
                   if(userId==0){
                       Intent i = new Intent(CommentActivity.this,LoginActivity.class);
                       startActivity(i);
                   }else {
                       dialog.show();
                       // position travels with the request so that finishZan updates the same row.
                       mPresenter.zanComment(userId,id,position);
                   }
                }
            }
        });
    }

    private void refreshAndLoadBeen() {
        commentSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advances one page before requesting it; errorLoad steps back by limit if the
                // request fails. For example, with offset 0 and limit 10, this requests from
                // offset 10. refresh keeps its last value.
                offset = offset+limit;
                mPresenter.getCommentList(bookId,userId,offset,limit,refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at offset 0 and sets refresh to 1, which later
                // load-mores also send, because onLoadmore leaves refresh unchanged.
                offset = 0;
                refresh = 1;
                mPresenter.getCommentList(bookId,userId,offset,limit,refresh);
            }
        });
    }

    @Override
    protected CommentContract.Presenter bindPresenter() {
        return new CommentPresenter();
    }

    @Override
    public void showCommentList(NewCommentBean newCommentBean) {
        dialog.dismiss();
        this.newCommentBean = newCommentBean;
        // A null or empty list shows the empty placeholder and leaves the adapter untouched.
        if (this.newCommentBean.getData()==null||this.newCommentBean.getData().size()<=0){
            noCommentLl.setVisibility(View.VISIBLE);
        }else {
            noCommentLl.setVisibility(View.GONE);
            // The adapter is attached here rather than in setUpAdapter, and this runs each time a
            // non-empty first page arrives.
            commentRv.setAdapter(commentAdapter);
            commentAdapter.setBeen(this.newCommentBean.getData());
        }
    }

    @Override
    public void refreshCommentList(NewCommentBean newCommentBean) {
        // Both branches end the refresh animation; only non-empty data replaces the adapter's
        // contents.
        if (newCommentBean.getData()==null||newCommentBean.getData().size()<=0){
            commentSrl.finishRefresh();
        }else {
            commentAdapter.refresh(newCommentBean.getData());
            commentSrl.finishRefresh();
        }
    }

    @Override
    public void loadMoreCommentList(NewCommentBean newCommentBean) {
        // Both branches end the load-more animation; only non-empty data is appended to the
        // adapter.
        if (newCommentBean.getData()==null||newCommentBean.getData().size()<=0){
            commentSrl.finishLoadmore();
        }else {
            commentAdapter.add(newCommentBean.getData());
            commentSrl.finishLoadmore();
        }
    }

    @Override
    public void finishSend(StatusBean statusBean, String comment) {
       dialog.dismiss();
        // With status 1 the comment is built locally and shown without reloading the list; any
        // other status only shows the server's message.
        if(statusBean.getStatus()==1){
            noCommentLl.setVisibility(View.GONE);
            NewCommentBean.DataBean dataBean = new NewCommentBean.DataBean();
            dataBean.setAvatar(headUrl);
            dataBean.setIs_updown(0);
            dataBean.setLikes(0);
            dataBean.setPoster(userName);
            dataBean.setPosttext(comment);
            dataBean.setPosttime(StringUtils.getTime(System.currentTimeMillis(),1));
            dataBean.setReplies(repliesBeen);
            dataBean.setRepliesNum(0);
            // The id from the reply lets later likes on this row target the posted comment.
            dataBean.setId(statusBean.getId());
            if(newCommentBean==null||newCommentBean.getData()==null){
                // The first load failed or brought no list: the posted comment starts one.
                newCommentBean = new NewCommentBean();
                newCommentBean.setData(new ArrayList<NewCommentBean.DataBean>());
            }
            // When items already exist, the new one goes to index 0 and the adapter is notified.
            // When none exist, the adapter is also attached, because showCommentList skipped that
            // for an empty list.
            if(newCommentBean.getData().size()>0){
                newCommentBean.getData().add(0,dataBean);
                commentAdapter.setBeen(newCommentBean.getData());
                commentAdapter.notifyDataSetChanged();
            }else {
                newCommentBean.getData().add(dataBean);
                commentAdapter.setBeen(newCommentBean.getData());
                commentRv.setAdapter(commentAdapter);
            }
            commentEdt.setText("");
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishZan(StatusBean statusBean, int position) {
        dialog.dismiss();
        if(statusBean.getStatus()==1){
            // position indexes newCommentBean's list, the list last handed to the adapter by
            // showCommentList or finishSend. For example, a comment with 3 likes becomes 4 and is
            // marked with is_updown 1.
            NewCommentBean.DataBean bean = newCommentBean.getData().get(position);
            int likeNum = bean.getLikes();
            bean.setIs_updown(1);
            bean.setLikes(likeNum+1);
            newCommentBean.getData().set(position,bean);
            commentAdapter.setBeen(newCommentBean.getData());
            commentAdapter.notifyItemChanged(position);
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
            commentAdapter.notifyItemChanged(position,1);
        }else
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void errorCommentList() {
        dialog.dismiss();
        Toast.makeText(this,"获取评论失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {

    }

    @Override
    public void errorLoad() {
        // The failed page is asked for again by the next load-more.
        offset = offset-limit;
        commentSrl.finishLoadmore();
        Toast.makeText(this,"加载失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorRefresh() {
        commentSrl.finishRefresh();
        Toast.makeText(this,"刷新失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorSend() {
        dialog.dismiss();
        Toast.makeText(this,"发布失败",Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event){
        // Sign-out only replaces userId; the token and profile fields keep their old values.
        userId =event.getUserId();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus){
        // After login the session fields take the new user's values, and the list reloads from the
        // first page with the new user id.
        userId = userEventBus.getUserId();
        token = userEventBus.getToken();
        headUrl = userEventBus.getHeadUrl();
        userName = userEventBus.getName();
        dialog.show();
         refresh = 0;
         offset = 0;
         limit = 10;
        mPresenter.getCommentList(bookId,userId,offset,limit,refresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendCommentDetails(CommentDetilsEventBus commentDetilsEventBus){
        // Status 1 from the detail screen reloads the list from the first page; other statuses are
        // ignored.
        if(commentDetilsEventBus.getStatus()==1){
            refresh = 0;
            offset = 0;
            limit = 10;
            mPresenter.getCommentList(bookId,userId,offset,limit,refresh);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent reWardEvent){
        showReWardDialog(reWardEvent.getMsg());
    }

    /**
     * Each reward event builds a new dialog, and its close button dismisses it.
     */
    private void showReWardDialog(String msg) {
        ReWardDialog reWardDialog = new ReWardDialog(this);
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
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}

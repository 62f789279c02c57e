/*
 * Shows one top-level comment with its replies and lets the user reply either to that comment or
 * to one of its replies. initView reads the comment, its reply list and the user id from the
 * launching Intent, reads the token and user name from SPUtils, and sets up the list adapter.
 * initData fills the header and sets the click handlers. Sends go through the presenter, which
 * answers through finishCommentComment or finishFloorComment. On success each of these adds a
 * local item to repliesBeen, refreshes the count label and posts a CommentDetilsEventBus. EventBus
 * login and sign-out events keep uid, token and name current between sends.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.CommentDetailsContract;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.bean.StatusBean;
import net.valrovex.edr.mvp.mode.event.CommentDetilsEventBus;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.CommentDetailsPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.adapter.bookdetails.CommentDetailsAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.ImgLoadingUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.RoundImageView;
import net.valrovex.edr.weight.dialog.CommentDialog;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentDetailsActivity extends BaseMVPActivity<CommentDetailsContract.Presenter> implements CommentDetailsContract.View {

    @BindView(R.id.activity_comment_details_back)
    ImageView backImg;
    @BindView(R.id.activity_comment_details_head)
    RoundImageView headImg;
    @BindView(R.id.activity_comment_details_name)
    TextView nameTv;
    @BindView(R.id.activity_comment_details_time)
    TextView timeTv;
    @BindView(R.id.activity_comment_details_content)
    TextView contentTv;
    @BindView(R.id.activity_comment_details_zan_num)
    TextView zanNum;
    @BindView(R.id.activity_comment_details_zan)
    ImageView zanImg;
    @BindView(R.id.activity_comment_details_zan_check)
    ImageView zanCheckImg;
    @BindView(R.id.activity_comment_details_num)
    TextView totalNumTv;
    @BindView(R.id.total_rl)
    RelativeLayout totalRl;
    @BindView(R.id.activity_comment_send)
    RelativeLayout sendRl;
    @BindView(R.id.activity_comment_send_edit)
    EditText commentEdt;
    @BindView(R.id.activity_comment_details_rv)
    RecyclerView commentDetailsRv;

    private NewCommentBean.DataBean commentBean;
    /**
     * repliesBeen is the list the adapter shows and the one both finish callbacks add to. It is
     * null when the Intent carried no list.
     */
    private List<NewCommentBean.DataBean.RepliesBean> repliesBeen,newRepliesBeen;
    private CommentDetailsAdapter commentDetailsAdapter;
    /**
     * A uid of 0 is treated as logged out: both send paths open LoginActivity instead of sending.
     */
    private int uid, bookId;
    private String token,name;
    /**
     * floortype is sent as is (2) for a reply to the top comment, and as floortype+1 (3) for a
     * reply to another reply.
     */
    private int floortype=2;
    /**
     * floorOneId is always the top comment's id. floorTwoId is the id of the reply being answered
     * and is set only on the adapter click path.
     */
    private int floorOneId,floorTwoId;
    private String comment;
    private LoadingDialog dialog;
    private CommentDialog commentDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // keyboardEnable lets ImmersionBar adjust the layout so the bottom input can stay above
        // the soft keyboard.
        ImmersionBar.with(this).keyboardEnable(true).init();
        Intent intent = getIntent();
        newRepliesBeen=new ArrayList<>();
        // commentBean must be present, because initData dereferences it without a null check.
        commentBean = intent.getParcelableExtra("commentBean");
        repliesBeen = intent.getParcelableArrayListExtra("repliesBeen");
        Log.d("二级评论",commentBean+"");
        Log.d("二级评论",repliesBeen+"");
        // A missing uid extra defaults to 0, the logged-out value.
        uid = intent.getIntExtra("uid",0);
        bookId = intent.getIntExtra("bookId",0);
        // SPUtils.get returns Object, so these casts rely on both keys holding strings. The empty
        // string is the default.
        token= (String) SPUtils.get(this,"token","");
        name= (String) SPUtils.get(this,"userName","");
        // This registration is paired with the unregister in onDestroy. EventBus throws if the
        // same subscriber registers twice.
        EventBus.getDefault().register(this);
        dialog=new LoadingDialog(this);
        commentDialog=new CommentDialog(this);
        commentDetailsAdapter = new CommentDetailsAdapter(this);
        commentDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the Intent's list, which may be null, before it is attached to the
        // RecyclerView.
        commentDetailsAdapter.setBeen(repliesBeen);
        commentDetailsRv.setNestedScrollingEnabled(false);
        commentDetailsRv.setAdapter(commentDetailsAdapter);
    }

    @Override
    protected void initData() {
        // The like count is turned into text by concatenation because setText(int) would treat a
        // bare int as a resource id.
        ImgLoadingUtils.loadingImg(this, commentBean.getAvatar(), headImg, 1);
        nameTv.setText(commentBean.getPoster());
        timeTv.setText(commentBean.getPosttime());
        contentTv.setText(commentBean.getPosttext());
        zanNum.setText(commentBean.getLikes() + "");
        if (commentBean.getIs_updown() == 0) {//未点赞
            zanImg.setVisibility(View.VISIBLE);
            zanCheckImg.setVisibility(View.GONE);
        } else {
            zanCheckImg.setVisibility(View.VISIBLE);
            zanImg.setVisibility(View.GONE);
        }

        // A null or empty reply list hides the count row. With 3 replies the row is shown and the
        // label carries the number 3.
        if (repliesBeen != null&&repliesBeen.size()>0) {
            totalRl.setVisibility(View.VISIBLE);
            totalNumTv.setText("全部评论（" + repliesBeen.size() + "）条");
        } else {
            totalRl.setVisibility(View.GONE);
        }

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sendRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send runs only when FastClickUtils.isFastClick() returns true. The same gate
                // guards the adapter click below.
                if (FastClickUtils.isFastClick()) {
                    comment = commentEdt.getText().toString();
                    floorOneId=commentBean.getId();
                    // The login check comes before the empty-text check, so a logged-out user is
                    // sent to LoginActivity even when the field is empty.
                    if (uid == 0) {
                        Intent intent = new Intent(CommentDetailsActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (StringUtils.isEmpty(comment)) {
                            Toast.makeText(CommentDetailsActivity.this, "评论不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // The loading dialog stays up until showError or finishCommentComment
                            // dismisses it.
                            dialog.show();
                            mPresenter.sendCommentComment(comment,uid,bookId,token,floortype,floorOneId);
                        }
                    }
                }
            }
        });
        commentDetailsAdapter.setListener(new CommentDetailsAdapter.OnItemClickListener() {
            @Override
            public void click(int position,int floorId,String reName) {
                if(FastClickUtils.isFastClick()){
                    floorOneId=commentBean.getId();
                    floorTwoId=floorId;
                    commentDialog.setName(reName);
                    commentDialog.show();
                    // The listener is replaced on every tap, so it captures that tap's reName, and
                    // the field floorTwoId holds that tap's floorId.
                    commentDialog.setListener(new CommentDialog.DialogCommentSendListener() {
                        @Override
                        public void click(String coment) {
                            if (uid == 0) {
                                Intent intent = new Intent(CommentDetailsActivity.this, LoginActivity.class);
                                startActivity(intent);
                            } else {
                                dialog.show();
                                // reName travels through the presenter and comes back as the name
                                // argument of finishFloorComment, where it becomes the reposter.
                                mPresenter.sendFloorComment(coment,uid,bookId,token,floortype+1,floorOneId,floorTwoId,reName);
                            }
                        }
                    });
                }
            }
        });
    }


    @Override
    protected CommentDetailsContract.Presenter bindPresenter() {
        return new CommentDetailsPresenter();
    }

    @Override
    public void showError() {
        // Both send paths end here on failure, so the loading dialog is dismissed. The reply
        // dialog is left open with its text.
        dialog.dismiss();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    /**
     * Handles the result of sendCommentComment. Status 1 means success; any other value only shows
     * the server message.
     */
    @Override
    public void finishCommentComment(StatusBean statusBean, String sendComment) {
        dialog.dismiss();
        if(statusBean.getStatus()==1){
            commentEdt.setText("");
            // The local item holds the new reply's id from the server, the text and the poster
            // name from this device; no time is set.
            NewCommentBean.DataBean.RepliesBean repliesBean=new NewCommentBean.DataBean.RepliesBean();
            repliesBean.setId(statusBean.getId());
            repliesBean.setPosttext(sendComment);
            repliesBean.setPoster(name);
            repliesBean.setReposter("");
            // With existing replies, the new one is inserted at index 0: 3 replies become 4, with
            // the new one first. A null or empty list is replaced by a new list holding only the
            // new reply.
            if(repliesBeen!=null&&repliesBeen.size()>0){
                repliesBeen.add(0,repliesBean);
                commentDetailsAdapter.setBeen(repliesBeen);
                commentDetailsAdapter.notifyDataSetChanged();
                totalRl.setVisibility(View.VISIBLE);
            }else{
                repliesBeen=new ArrayList<>();
                repliesBeen.add(repliesBean);
                commentDetailsAdapter.setBeen(repliesBeen);
                commentDetailsAdapter.notifyDataSetChanged();
                totalRl.setVisibility(View.VISIBLE);
            }
            Log.d("二级评论",repliesBeen+"");
            totalNumTv.setText("全部评论（" + repliesBeen.size() + "）条");
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
            // Posted only on success, after the local list and label are updated.
            EventBus.getDefault().post(new CommentDetilsEventBus(1));
        }else{
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    //发送楼中楼的评论
    @Override
    public void finishFloorComment(StatusBean statusBean, String sendComment,String name) {
        // Both dialogs are closed and the reply dialog's field cleared before the status check, so
        // the typed text is gone even when the send fails.
        dialog.dismiss();
        this.commentDialog.dismiss();
        commentDialog.getCommentEdt().setText("");
        // Unlike finishCommentComment, the reply is appended at the end of repliesBeen, and the
        // count row's visibility is left as it was.
        if(statusBean.getStatus()==1){
            commentEdt.setText("");
            NewCommentBean.DataBean.RepliesBean repliesBean=new NewCommentBean.DataBean.RepliesBean();
            repliesBean.setId(statusBean.getId());
            repliesBean.setPosttext(sendComment);
            // this.name is the current user's name. The parameter name is the answered user's name
            // and is stored as the reposter.
            repliesBean.setPoster(this.name);
            repliesBean.setReposter(name);
            repliesBeen.add(repliesBean);
            commentDetailsAdapter.setBeen(repliesBeen);
            commentDetailsAdapter.notifyDataSetChanged();
            totalNumTv.setText("全部评论（" + repliesBeen.size() + "）条");
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new CommentDetilsEventBus(1));
        }else{
            Toast.makeText(this,statusBean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets uid to whatever id the sign-out event carries. token and name keep their old values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        uid = signOutEvent.getUserId();
    }

    /**
     * Replaces the id, token and name used by later sends, so a login made from LoginActivity
     * takes effect without reopening this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus loginEventBus) {
        uid = loginEventBus.getUserId();
        token=loginEventBus.getToken();
        name=loginEventBus.getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows one daily recommendation. It reads id and order from the launching intent and asks the
 * presenter for the content. A successful callback fills the title, cover, labels, intro and
 * author, and stores the book id, name, cover and chapter link in fields. The comment request, the
 * write-comment screen and the read screen all use those fields, so they rely on the content
 * callback having arrived first. EventBus handlers keep uid and token in line with sign-in and
 * sign-out, and reload comments after a comment is written.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.DayRecommendContentContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendContentBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.NewCommentBean;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.mode.event.WriteCommentEvent;
import net.valrovex.edr.mvp.presenter.DayRecommendContentPresenter;
import net.valrovex.edr.mvp.ui.WriteCommentActivity;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.adapter.bookdetails.CommentAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DayRecommendContentActivity extends BaseMVPActivity<DayRecommendContentContract.Presenter> implements DayRecommendContentContract.View {
    @BindView(R.id.activity_day_recommend_content_back)
    RelativeLayout backRl;
    @BindView(R.id.activity_day_recommend_content_title)
    TextView titleTv;
    @BindView(R.id.one_flow)
    RelativeLayout oneFlowRl;
    @BindView(R.id.activity_day_recommend_content_one_flow)
    TextView oneFlowTv;
    @BindView(R.id.two_flow)
    RelativeLayout twoFlowRl;
    @BindView(R.id.activity_day_recommend_content_two_flow)
    TextView twoFlowTv;
    @BindView(R.id.three_flow)
    RelativeLayout threeFlowRl;
    @BindView(R.id.activity_day_recommend_content_three_flow)
    TextView threeFlowTv;
    @BindView(R.id.activity_day_recommend_content_img)
    ImageView img;
    @BindView(R.id.activity_day_recommend_content_introduce)
    TextView introduceTv;
    @BindView(R.id.activity_day_recommend_content_to_read)
    TextView toReadTv;
    @BindView(R.id.activity_day_recommend_content_reply_num)
    TextView replyNumTv;
    @BindView(R.id.activity_day_recommend_content_write_reply)
    TextView writeReplyTv;
    @BindView(R.id.activity_day_recommend_content_rv)
    RecyclerView replyRv;
    @BindView(R.id.no_comment_ll)
    LinearLayout noCommentLl;
    @BindView(R.id.name)
    TextView nameTv;
    private String token;
    /**
     * Taken from the intent with a default of 0 when the extra is missing, and passed unchanged to
     * the presenter.
     */
    private int id;
    private int order;
    /**
     * Replaced wholesale by the response's label list, so it can become null after a response.
     */
    private List<String> flows = new ArrayList<>();
    private CommentAdapter commentAdapter;
    /**
     * Stays 0 until showDayRecommendContent succeeds, so a click before that sends bookId 0 to the
     * write-comment and read screens.
     */
    private int bookId;
    private String bookName;
    private boolean isCollect;
    /**
     * Filled from the response's link value and sent to the read screen as catalogChapterId.
     */
    private int nextChapterId;
    private String bookImg;
    //用户id
    private int uid;
    private List<NewCollBookBean> readHistoryBeen;
    /**
     * Either the stored shelf entry for this user and book, or a fresh bean built by
     * getNewCollBookBean; each read click reassigns it.
     */
    private NewCollBookBean readHistoryBean;
    private String author;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_day_recommend_content;
    }

    @Override
    protected DayRecommendContentContract.Presenter bindPresenter() {
        return new DayRecommendContentPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read from shared preferences with 0 as the default; the cast assumes the stored value is
        // an Integer.
        uid = (int) SPUtils.get(this, "userId", 0);
        id = getIntent().getIntExtra("id", 0);
        order = getIntent().getIntExtra("order", 0);
        // The adapter built below is attached to replyRv only in showCommentList, once a non-empty
        // comment list arrives.
        mPresenter.getDayRecommendContent(id, order);
        // Registration lets the three @Subscribe methods receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        commentAdapter = new CommentAdapter(this);
        replyRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        writeReplyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DayRecommendContentActivity.this, WriteCommentActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
            }
        });
        toReadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readHistoryBeen = BookRepository.getInstance().getNewCollBeen(uid);
                if (readHistoryBeen != null && readHistoryBeen.size() > 0) {
                    // A match is stored and the loop stops, while each non-matching entry before
                    // it rebuilds a fresh bean. For example, with history [book 5, book 7] and
                    // bookId 7, the first pass builds a fresh bean and the second replaces it with
                    // the stored entry. With no match, the fresh bean remains.
                    for (NewCollBookBean history : readHistoryBeen) {
                        if (history.getBookId() == bookId) {
                            readHistoryBean = history;
                            break;
                        } else {
                            getNewCollBookBean();
                        }
                    }
                } else {
                    getNewCollBookBean();
                }
                Intent intent = new Intent(DayRecommendContentActivity.this, ReadActivity.class);
                intent.putExtra("bookId", bookId);
                intent.putExtra("bookImg", bookImg);
                intent.putExtra("bookName", bookName);
                intent.putExtra("newCollectBean", readHistoryBean);
                intent.putExtra("catalogChapterId", nextChapterId);
                startActivity(intent);
                Log.d("每日推荐", "bookId:" + bookId + "bookName:" + bookName);
            }
        });
    }

    /**
     * Builds a shelf bean from the current uid, bookId, bookName and bookImg, so it reflects
     * whatever the last content response set.
     */
    private void getNewCollBookBean() {
        readHistoryBean = new NewCollBookBean();
        //用户id
        readHistoryBean.setUid(uid);
        readHistoryBean.setBookId(bookId);
        readHistoryBean.setBookName(bookName);
        readHistoryBean.setBookImg(bookImg);
    }

    @Override
    public void showDayRecommendContent(DayRecommendContentBean dayRecommendContentBean) {
        // Status 1 is treated as success; any other status shows the server's message in a toast.
        if (dayRecommendContentBean.getStatus() == 1) {
            titleTv.setText(dayRecommendContentBean.getData().getMessage().getTitle());
            // A custom target is used so the loaded drawable becomes the view's background rather
            // than its image content.
            SimpleTarget target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    img.setBackground(resource);
                }
            };
            bookImg = dayRecommendContentBean.getData().getMessage().getImg();
            Glide.with(this).load(bookImg)
                    .into(target);
            flows = dayRecommendContentBean.getData().getMessage().getLabel();
            // The label count decides which of the three slots are filled. With 2 labels, slots
            // one and two get text and slot three is hidden. With 5 labels, only the first three
            // are shown. A null or empty list hides all three slots.
            if (flows != null && flows.size() > 0) {
                if (flows.size() == 1) {
                    oneFlowTv.setText(flows.get(0));
                    twoFlowRl.setVisibility(View.GONE);
                    threeFlowRl.setVisibility(View.GONE);
                } else if (flows.size() == 2) {
                    oneFlowTv.setText(flows.get(0));
                    twoFlowTv.setText(flows.get(1));
                    threeFlowRl.setVisibility(View.GONE);
                } else if (flows.size() == 3) {
                    oneFlowTv.setText(flows.get(0));
                    twoFlowTv.setText(flows.get(1));
                    threeFlowTv.setText(flows.get(2));
                } else if (flows.size() > 3) {
                    oneFlowTv.setText(flows.get(0));
                    twoFlowTv.setText(flows.get(1));
                    threeFlowTv.setText(flows.get(2));
                }
            } else {
                oneFlowRl.setVisibility(View.GONE);
                twoFlowRl.setVisibility(View.GONE);
                threeFlowRl.setVisibility(View.GONE);
            }
            String intro = dayRecommendContentBean.getData().getMessage().getIntro();
            introduceTv.setText(intro);
            dayRecommendContentBean.getData().getReplyscount();
            bookName = dayRecommendContentBean.getData().getMessage().getBookname();
            author = dayRecommendContentBean.getData().getMessage().getAuthor();
            bookId = dayRecommendContentBean.getData().getMessage().getBookid();
            nextChapterId = dayRecommendContentBean.getData().getMessage().getLink();
            Log.d("每日推荐", "bookId:" + bookId + "bookName:" + bookName + "nextChapterid:" + nextChapterId);
            // Only the value 1 counts as collected; every other value clears the flag.
            if (dayRecommendContentBean.getData().getMessage().getIsCollect() == 1) {
                isCollect = true;
            } else {
                isCollect = false;
            }
            nameTv.setText(author + "/著");
            // This must run after bookId is set above. It requests comments from offset 0 with a
            // limit of 10000.
            mPresenter.getCommentList(bookId, uid, 0, 10000);

        } else {
            Toast.makeText(this, dayRecommendContentBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentList(NewCommentBean newCommentBean) {
        // The reply count is the size of the returned list, so 3 items display as "(3)". An empty
        // or null list shows "(0)" and the empty placeholder instead.
        if (newCommentBean.getStatus() == 1) {
            if (newCommentBean.getData() != null && newCommentBean.getData().size() > 0) {
                replyNumTv.setText("(" + newCommentBean.getData().size() + ")");
                noCommentLl.setVisibility(View.GONE);
                replyRv.setVisibility(View.VISIBLE);
                replyRv.setAdapter(commentAdapter);
                commentAdapter.setBeen(newCommentBean.getData());
            } else {
                replyNumTv.setText("(" + 0 + ")");
                noCommentLl.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(this, newCommentBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a failed comment request, the list is hidden and the empty placeholder is shown.
     */
    @Override
    public void errorCommentList() {
        noCommentLl.setVisibility(View.VISIBLE);
        replyRv.setVisibility(View.GONE);
    }

    /**
     * On sign-out, uid takes the id carried by the event and the token is cleared.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        token = "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus event) {
        uid = event.getUserId();
        token = event.getToken();
    }

    /**
     * Reloads comments after a new one is written, using the current bookId and uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void writeCommentEvent(WriteCommentEvent event) {
        mPresenter.getCommentList(bookId, uid, 0, 10000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in initView, so events stop reaching this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

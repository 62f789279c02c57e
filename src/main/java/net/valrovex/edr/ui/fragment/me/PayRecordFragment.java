/*
 * Lists the user's paid records in a list with pull-to-refresh and load-more, and opens a detail
 * screen for each item. The uid comes from the newInstance arguments. initView registers on the
 * EventBus and, for a non-zero uid, asks the presenter for the first page; a zero uid instead
 * shows the empty layout with a login prompt. Replies come back through the contract's view
 * methods: showPayBookList fills the first page, showLoadMoreList appends, refreshList replaces,
 * and showError stops both indicators. offset, limit and refresh are shared by the initial,
 * refresh, load-more and sign-in paths.
 */
package net.valrovex.edr.ui.fragment.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.PayRecordContract;
import net.valrovex.edr.mvp.mode.adapter.PayRecordAdapter;
import net.valrovex.edr.mvp.mode.bean.PayBookBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.PayRecordPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.activity.me.PayBookDetailsActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 付费记录
 */
public class PayRecordFragment extends BaseMVPFragment<PayRecordContract.Presenter>
        implements PayRecordContract.View {

    @BindView(R.id.fragment_pay_srl)
    SmartRefreshLayout payRecordSrl;
    @BindView(R.id.fragment_pay_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_pay_no_content_rl)
    RelativeLayout noContentRl;
    @BindView(R.id.content_text)
    TextView contentTv;
    @BindView(R.id.to_login_rl)
    RelativeLayout toLoginRl;

    private PayRecordAdapter adapter;
    private LinearLayoutManager manager;
    private int uid;
    /**
     * Paging state. offset starts at 0 and grows by limit on each load-more (0, 12, 24 with limit
     * 12). refresh stays 0 until the first pull-to-refresh sets it to 1, and after that load-more
     * requests carry 1 too. A sign-in event resets offset and refresh to 0 and limit to 20.
     */
    private int offset = 0;
    private int limit = 12;
    private int refresh = 0;
    private LoadingDialog dialog;

    /**
     * Create the fragment through this method: initView reads userId from the arguments and fails
     * if none are set.
     */
    public static PayRecordFragment newInstance(int userId) {
        PayRecordFragment payRecordFragment = new PayRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        payRecordFragment.setArguments(bundle);
        return payRecordFragment;
    }

    @Override
    protected PayRecordContract.Presenter bindPresenter() {
        return new PayRecordPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_record;
    }

    @Override
    protected void initView() {
        uid = getArguments().getInt("userId");
        //注册事件
        EventBus.getDefault().register(this);
        adapter = new PayRecordAdapter(getContext());
        manager = new LinearLayoutManager(getContext());
        dialog = new LoadingDialog(getContext());

        // Views and mPresenter must already be set when initView runs, because getBookList uses
        // both.
        getBookList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getBookList() {
        // uid 0 means signed out: show the empty layout with the login row, hide the list, and
        // make no request.
        if (uid == 0) {
            //显示内容空布局
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.VISIBLE);
            payRecordSrl.setVisibility(View.GONE);
        } else {
            noContentRl.setVisibility(View.GONE);
            toLoginRl.setVisibility(View.GONE);
            payRecordSrl.setVisibility(View.VISIBLE);
            Log.d("", "uid:" + uid + "offset:" + offset + "limit" + limit + "refresh" + refresh);
            // Sends the current paging state. After a sign-in, for example, this is offset 0 with
            // limit 20.
            mPresenter.getPayBookList(uid, offset, limit, refresh);
        }
    }

    @Override
    protected void initData() {
        payRecordSrl.setRefreshHeader(new ClassicsHeader(getContext()));
        payRecordSrl.setRefreshFooter(new ClassicsFooter(getContext()));

        //去登录
        toLoginRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });

        // Each item opens PayBookDetailsActivity with the current uid and the clicked book id; pos
        // is not used.
        adapter.setListener(new PayRecordAdapter.OnItemClickListener() {
            @Override
            public void click(int pos, int bkId) {
                Intent intent = new Intent(getContext(), PayBookDetailsActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("bookId", bkId);
                startActivity(intent);
            }
        });


        refreshAndLoadBeen();
    }


    /**
     * 下拉刷新与上拉加载
     */
    private void refreshAndLoadBeen() {
        // Load-more advances offset by one page before it asks, for example from 0 to 12 with
        // limit 12. Refresh goes back to offset 0 and sets refresh to 1.
        payRecordSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                offset += limit;

                mPresenter.getPayBookList(uid, offset, limit, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                refresh = 1;

                mPresenter.getPayBookList(uid, offset, limit, refresh);
            }
        });
    }

    @Override
    public void complete() {
    }

    @Override
    public void showPayBookList(PayBookBean payRecordsBean) {
        // Status 0 and status 2 both show the empty layout with the server message and keep the
        // login row hidden. Status 1 with items hides the empty layout and attaches the data.
        // Status 1 with no items, or any other status, leaves the layout as it was.
        if (payRecordsBean.getStatus() == 0) {
            //显示内容空布局
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.GONE);
            contentTv.setText(payRecordsBean.getMsg());
        } else if (payRecordsBean.getStatus() == 1) {
            if (payRecordsBean.getData() != null && payRecordsBean.getData().size() > 0) {
                noContentRl.setVisibility(View.GONE);
                adapter.setBeen(payRecordsBean.getData());
                // The manager and adapter are attached on each first-page result. The same adapter
                // instance is kept, so later add and refresh calls change what is shown.
                rv.setLayoutManager(manager);
                rv.setAdapter(adapter);
            }
            Log.d("消费记录", "" + payRecordsBean.getData());
        } else if (payRecordsBean.getStatus() == 2) {
            //显示内容空布局
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.GONE);
            contentTv.setText(payRecordsBean.getMsg());
        }
    }


    //上拉加载
    @Override
    public void showLoadMoreList(PayBookBean payRecordsBean) {
        // Appends only on status 1 with non-null data. The footer is finished in every case, so
        // the loading indicator also stops for an empty page.
        if (payRecordsBean.getStatus() == 1 && payRecordsBean.getData() != null) {
            adapter.add(payRecordsBean.getData());
        }
        payRecordSrl.finishLoadmore();
    }

    //下拉刷新
    @Override
    public void refreshList(PayBookBean payRecordsBean) {
        // Replaces the list only on status 1 with non-null data. The header is finished in every
        // case.
        if (payRecordsBean.getStatus() == 1 && payRecordsBean.getData() != null) {
            adapter.refresh(payRecordsBean.getData());
        }
        payRecordSrl.finishRefresh();
    }

    //注销登入
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent signOutEvent) {
        // Records the new uid for later requests and item clicks; the list already shown stays on
        // screen.
        uid = signOutEvent.getUserId();
    }

    //登入事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus userEventBus) {
        // Starts over for the new user: offset 0, page size 20, refresh 0. It then reloads, or
        // shows the login prompt if the new uid is 0.
        uid = userEventBus.getUserId();
        offset = 0;
        limit = 20;
        refresh = 0;
        getBookList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent reWardEvent) {
        // Shows the event's message in a ReWardDialog.
        showReWardDialog(reWardEvent.getMsg());
    }

    @Override
    public void showError() {
        // Both indicators are finished because the failed request may have been either a refresh
        // or a load-more.
        payRecordSrl.finishRefresh();
        payRecordSrl.finishLoadmore();
        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    private void showReWardDialog(String msg) {
        ReWardDialog reWardDialog = new ReWardDialog(getActivity());
        reWardDialog.setContent(msg);
        reWardDialog.show();
        // The listener is attached after show(), and its click only dismisses the dialog.
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener() {
            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the EventBus subscription started in initView, so events stop reaching the
        // destroyed fragment.
        super.onDestroy();
        //注销事件
        EventBus.getDefault().unregister(this);
    }
}

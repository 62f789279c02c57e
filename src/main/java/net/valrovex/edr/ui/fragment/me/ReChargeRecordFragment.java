/*
 * Shows a user's recharge records as a paged list with pull-to-refresh and load-more. initView
 * takes uid and searchType from the arguments, registers with EventBus and calls getList, which
 * asks the presenter for a page or, for uid 0, shows the login prompt. Results come back through
 * showRechargeRecordList, which replaces the adapter data, or showLoadMore, which appends to it.
 * offset and limit form the shared paging cursor: refresh resets offset to 0, load-more advances
 * it by limit, and the login event resets both before reloading.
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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.RechargeRecordContract;
import net.valrovex.edr.mvp.mode.adapter.RechargeRecordAdapter;
import net.valrovex.edr.mvp.mode.bean.RechargeRecordBean;
import net.valrovex.edr.mvp.mode.event.ReWardEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.RechargeRecordPresenter;
import net.valrovex.edr.ui.activity.login.LoginActivity;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.NetworkUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;
import net.valrovex.edr.weight.dialog.ReWardDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值记录
 */
public class ReChargeRecordFragment extends BaseMVPFragment<RechargeRecordContract.Presenter> implements RechargeRecordContract.View {

    private String TAG = "充值记录";
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.fragment_recharge_rv)
    RecyclerView rv;
    @BindView(R.id.fragment_recharge_record_no_content_rl)
    RelativeLayout noContentRl;
    @BindView(R.id.to_login_rl)
    RelativeLayout toLoginRl;
    @BindView(R.id.content_text)
    TextView contentTv;
    private LinearLayoutManager manager;
    private RechargeRecordAdapter adapter;
    private LoadingDialog dialog;
    private int uid;
    /**
     * Sent unchanged with every request for records.
     */
    private int searchType = 0;
    /**
     * Paging cursor: offset is the first row of the next request and limit is the page size. With
     * limit 20, successive load-mores send offsets 20, 40, 60.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * Pull-to-refresh sets it to 1, and the login event resets it to 0. It is only logged.
     */
    private int refresh = 0;

    /**
     * The arguments set here are read back in initView under the same two keys.
     */
    public static ReChargeRecordFragment newInstance(int userId, int searchType) {
        ReChargeRecordFragment fragment = new ReChargeRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("searchType", searchType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected RechargeRecordContract.Presenter bindPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    protected void initView() {
        // getArguments() is null unless the fragment came from newInstance, so any other
        // construction fails here.
        uid = getArguments().getInt("userId");
        searchType = getArguments().getInt("searchType");
        EventBus.getDefault().register(this);
        adapter = new RechargeRecordAdapter();
        manager = new LinearLayoutManager(getContext());
        // The adapter is attached to rv later, on the first non-empty page in
        // showRechargeRecordList.
        rv.setLayoutManager(manager);
        dialog = new LoadingDialog(getContext());
        getList();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    private void getList() {
        // Signed out: show the empty view with the login prompt and send no request.
        if (uid == 0){
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.VISIBLE);
        }else {
            noContentRl.setVisibility(View.GONE);
            toLoginRl.setVisibility(View.GONE);
            Log.d(TAG, "uid:"+uid+"offset:"+offset+"limit"+limit+"searchType"+searchType);
            mPresenter.getRechargeRecordList(uid,offset,limit,searchType);
        }
    }

    @Override
    protected void initData() {
        // After a login elsewhere, the UserEventBus subscriber below reloads the list.
        toLoginRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
            }
        });
        srl.setRefreshHeader(new MaterialHeader(getContext()));
        srl.setRefreshFooter(new ClassicsFooter(getContext()));
        // Refresh goes back to the first page. The header closes after a fixed 2000 ms rather than
        // when the reply arrives.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (NetworkUtils.isAvailable()){
                    srl.finishRefresh(2000);
                    offset = 0;
                    refresh = 1;
                    noContentRl.setVisibility(View.GONE);
                    toLoginRl.setVisibility(View.GONE);
                    Log.d(TAG, "uid:"+uid+"offset:"+offset+"limit"+limit+"refresh"+refresh);
                    // This path sends the request for whatever uid holds, including 0.
                    mPresenter.getRechargeRecordList(uid,offset,limit,searchType);
                }else {
                    Toast.makeText(getContext(), "网络连接断开", Toast.LENGTH_SHORT).show();
                    // false marks the refresh as failed.
                    srl.finishRefresh(false);
                }
            }
        });

        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (NetworkUtils.isAvailable()){
                    srl.finishLoadmore(500);
                    // Offset advances before the request, so the new value is the one sent; for
                    // example, 0 becomes 20 on the first load-more.
                    offset = offset+limit;
                    Log.d(TAG, "uid:"+uid+"offset:"+offset+"limit"+limit+"refresh"+refresh);
                    mPresenter.getRechargeRecordList(uid,offset,limit,searchType);
                }else {
                    Toast.makeText(getContext(), "网络连接断开", Toast.LENGTH_SHORT).show();
                    srl.finishLoadmore(false);
                }
            }
        });
    }

    @Override
    public void showRechargeRecordList(RechargeRecordBean recordBean) {
        // Status 0 and 2 put the server message in the empty view. Status 1 replaces the list, or
        // shows the message if it has no rows. Other values change nothing.
        if (recordBean.getStatus() == 0){
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.GONE);
            contentTv.setText(recordBean.getMsg());
        }else if (recordBean.getStatus() == 1){
            if (recordBean.getData() !=null &&recordBean.getData().size()>0){
                noContentRl.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                adapter.setNewData(recordBean.getData());
                // Attach once; later pages go through the same adapter instance.
                if (rv.getAdapter() == null){
                    rv.setAdapter(adapter);
                }
            }else {
                noContentRl.setVisibility(View.VISIBLE);
                toLoginRl.setVisibility(View.GONE);
                contentTv.setText(recordBean.getMsg());
            }
        }else if(recordBean.getStatus() == 2){
            noContentRl.setVisibility(View.VISIBLE);
            toLoginRl.setVisibility(View.GONE);
            contentTv.setText(recordBean.getMsg());
        }

    }

    @Override
    public void showRechargeRecordListError(Throwable e) {
        // Only logged; the views stay as they were.
        Log.d(TAG, "showRechargeRecordListError: "+ e);
    }

    @Override
    public void showLoadMore(RechargeRecordBean recordBean) {
        // Status 0 toasts the message and status 1 appends rows to the list. An empty page or any
        // other status changes nothing.
        if (recordBean.getStatus() == 0){
            Toast.makeText(getContext(), recordBean.getMsg(), Toast.LENGTH_SHORT).show();
        }else if (recordBean.getStatus() == 1){
            if (recordBean.getData() !=null &&recordBean.getData().size()>0){
                noContentRl.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                adapter.addData(recordBean.getData());
            }
        }
    }

    @Override
    public void showLoadMoreError(Throwable e) {
        Log.d(TAG, "showLoadMoreError: "+ e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event){
        // Only uid changes. The rows on screen stay until a later getList or refresh.
        uid = event.getUserId();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEventBus(UserEventBus event){
        // Login restarts paging from the first page.
        uid = event.getUserId();
        offset = 0;
        limit = 20;
        refresh = 0;
        // getList either requests the first page for the new uid or, if it is 0, shows the login
        // prompt.
        getList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rewardEvent(ReWardEvent event){
        showReWardDialog(event.getMsg());
    }

    /**
     * A new dialog is built for each ReWardEvent, and its click listener just dismisses it.
     */
    private void showReWardDialog(String msg) {
        ReWardDialog reWardDialog = new ReWardDialog(getActivity());
        reWardDialog.setContent(msg);
        reWardDialog.show();
        reWardDialog.setListener(new ReWardDialog.ReWardDelClickListener(){

            @Override
            public void click() {
                reWardDialog.dismiss();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView so that no event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}

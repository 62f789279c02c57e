/*
 * Shows a novel list under a custom title bar. initView sets a white status bar with dark icons,
 * sizes a spacer view to the status bar height, bolds the title and asks the presenter for the
 * list. The presenter answers through getQsnList, which fills the adapter and only then attaches
 * it to the RecyclerView. initData wires item clicks to open BookdetailsActivity with the item's
 * bookId. Login events update uid and token, and the EventBus registration made in initView is
 * released in onDestroy.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.QsnNovelContract;
import net.valrovex.edr.mvp.presenter.QsnNovelPresenter;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.QsnNovelAdapter;
import net.valrovex.edr.ui.bean.QsnNovelListBean;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QsnNovelFragment extends BaseMVPFragment<QsnNovelContract.Presenter> implements QsnNovelContract.View {
    @BindView(R.id.bar_view)
    View barView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title_tv)
    TextView titleTv;

    private String TAG = "小说";

    private QsnNovelAdapter mAdapter;

    /**
     * Read from SPUtils with 0 as the default and replaced on each UserEventBus event.
     */
    private int uid;

    private String token = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qsn_novel;
    }

    @Override
    protected QsnNovelContract.Presenter bindPresenter() {
        return new QsnNovelPresenter();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        EventBus.getDefault().register(this);
        int height = ImmersionBar.getStatusBarHeight(getActivity());
        Log.d(TAG, "initTitle: " + height);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The spacer takes exactly the status bar height, so a 24-pixel status bar gives a
        // 24-pixel barView and the title starts just below it.
        params.height = height;
        barView.setLayoutParams(params);
        uid = (int) SPUtils.get(getContext(), "userId", 0);

        titleTv.getPaint().setFakeBoldText(true);

        mAdapter = new QsnNovelAdapter();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        // The request is issued at the end of initView, after mAdapter and the layout manager
        // exist, because getQsnList uses both.
        mPresenter.showQsnList();
    }

    @Override
    protected void initData() {
        // Relies on initView having already created mAdapter.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to DataBean, the element type that getQsnList passes to
                // setNewData.
                QsnNovelListBean.DataBean bean = (QsnNovelListBean.DataBean)adapter.getItem(position);
                Intent intent = new Intent(getContext(), BookdetailsActivity.class);
                intent.putExtra("bookId", bean.getBookId());
                startActivity(intent);

            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {
    }

    @Override
    public void getQsnList(QsnNovelListBean bean) {
        Log.d(TAG, "getQsnList: " + new Gson().toJson(bean));
        // Only status 1 with a non-empty data list fills the list; any other reply leaves the
        // RecyclerView without an adapter.
        if (bean.getStatus() == 1) {
            if (bean.getData() != null && bean.getData().size() > 0) {
                mAdapter.setNewData(bean.getData());
                rv.setAdapter(mAdapter);
            }
        }
    }

    @Override
    public void getQsnListError(Throwable e) {
        Log.d(TAG, "getQsnListError: " + e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus event) {
        uid = event.getUserId();
        token = event.getToken();
    }
}

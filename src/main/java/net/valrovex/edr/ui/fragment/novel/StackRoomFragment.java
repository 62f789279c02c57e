/*
 * Shows a browsable catalogue list with three filter panels (a category grid, a kind grid and a
 * sort grid) and a paged, pull-to-refresh result list. On setup it asks the presenter for the
 * filter options. showStackRoomStyle fills the grids, stores the chosen category, kind and sort
 * index through SPUtils, and issues the first list request. Later list requests come from the
 * refresh layout, where refresh resets offset and load-more advances it by limit, or from a
 * StackRoomEvent, which reloads the stored selection. The presenter answers through the show,
 * refresh, loadMore and error callbacks, which replace or append adapter data and stop the refresh
 * layout's spinners.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.StackRoomContract;
import net.valrovex.edr.mvp.mode.bean.PaiXuBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.mvp.mode.bean.StackRoomStyleBean;
import net.valrovex.edr.mvp.mode.event.StackRoomEvent;
import net.valrovex.edr.mvp.presenter.StackRoomPresenter;
import net.valrovex.edr.ui.adapter.stackroom.FenLeiAdapter;
import net.valrovex.edr.ui.adapter.stackroom.PaiXuAdapter;
import net.valrovex.edr.ui.adapter.stackroom.StackRoomListAdapter;
import net.valrovex.edr.ui.adapter.stackroom.ZhongLeiAdapter;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of StackRoomContract; mPresenter comes from bindPresenter and is used from
 * initView onward.
 */
public class StackRoomFragment extends BaseMVPFragment<StackRoomContract.Presenter> implements StackRoomContract.View {

    /**
     * 分类布局
     */
    @BindView(R.id.fenlei_ll)
    LinearLayout fenleiLl;//分类布局

    @BindView(R.id.fenlei_ll_two)
    LinearLayout fenleiTwoLl;
    /**
     * 种类布局
     */
    @BindView(R.id.zhonglei_ll)
    LinearLayout zhongleiLl;//种类布局
    /**
     * 排序布局
     */
    @BindView(R.id.paixu_ll)
    LinearLayout paixuLl;//排序布局
    /**
     * 分类列表
     */
    @BindView(R.id.fenlei_rv)
    RecyclerView fenleiRv;//分类列表

    @BindView(R.id.fenlei_rv_two)
    RecyclerView fenleiTwoRv;
    /**
     * 种类列表
     */
    @BindView(R.id.zhonglei_rv)
    RecyclerView zhongleiRv;//种类列表
    /**
     * 排序列表
     */
    @BindView(R.id.paixu_rv)
    RecyclerView paixuRv;//排序列表
    /**
     * 文章列表
     */
    @BindView(R.id.fragment_stack_room_list)
    RecyclerView listRv;//文章列表

    @BindView(R.id.fragment_stack_room_zk)
    TextView zankaiTv;

    @BindView(R.id.fragment_stack_room_srl)
    SmartRefreshLayout stackRoomSrl;//刷新控件

    private FenLeiAdapter fenLeiAdapter, fenleiTwoAdapter;
    private ZhongLeiAdapter zhongLeiAdapter;
    /**
     * Current selection: paixuIndex is a position in paixuBeen, fenleiIndex the category value
     * passed as the first presenter argument, and zhongleiIndex the kind value, held as a string.
     */
    private int paixuIndex, fenleiIndex;
    private String zhongleiIndex;
    private PaiXuAdapter paiXuAdapter;
    private List<PaiXuBean> paixuBeen;
    private StackRoomListAdapter stackRoomListAdapter;
    /**
     * Paging window: offset is how many items to skip and limit is the page size, so with limit 12
     * the pages start at 0, 12, 24 and so on.
     */
    private int offset = 0, limit = 12,size = 3;
    /**
     * Flag forwarded on every list request; it starts at 0, pull-to-refresh sets it to 1 and a
     * StackRoomEvent sets it back to 0.
     */
    private int refresh = 0;
    /**
     * Sort expression sent to the presenter, either "update_time desc" or "view desc" depending on
     * paixuIndex.
     */
    private String order;//排序方式
    private LoadingDialog loadingDialog;//加载框

    private boolean isBriefOpen = false;//是否展开种类和排序布局,默认不展开

    @Override
    protected StackRoomContract.Presenter bindPresenter() {
        return new StackRoomPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stack_room;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so StackRoomEvent posts reach
        // stackRoomListEvent only while the fragment exists.
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog(getActivity());
        // The list is not requested here but in showStackRoomStyle, because that request needs the
        // default category and kind carried by the style response.
        mPresenter.getStackRoomStyle();//获取分类信息
        zhongleiLl.setVisibility(View.GONE);//默认不显示种类的布局
        paixuLl.setVisibility(View.GONE);//默认不显示排序的布局
        // Positions 0 and 1 in this list line up with the paixuIndex values that
        // stackRoomListEvent maps to update-time order and view-count order.
        paixuBeen = new ArrayList<>();//排序数据源
        paixuBeen.add(new PaiXuBean(0, "更新时间"));
        paixuBeen.add(new PaiXuBean(1, "点击量"));
        initAdapter();
    }

    /**
     * Only creates the adapters and the grid or linear layout managers; each adapter is attached
     * to its RecyclerView later, once its data arrives.
     */
    private void initAdapter() {
        fenLeiAdapter = new FenLeiAdapter(getActivity());
        fenleiTwoAdapter = new FenLeiAdapter(getActivity());
        fenleiRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));//分类
        fenleiTwoRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));//分类
        zhongLeiAdapter = new ZhongLeiAdapter(getActivity());
        zhongleiRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));//种类
        paiXuAdapter = new PaiXuAdapter(getActivity());
        paixuRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));//排序
        stackRoomListAdapter = new StackRoomListAdapter(getActivity());
        listRv.setLayoutManager(new LinearLayoutManager(getActivity()));//文章
    }

    @Override
    protected void initData() {
        //点击展开收起
        zankaiTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the kind and sort panels together and flips the button label,
                // keeping isBriefOpen in step with their visibility.
                if (isBriefOpen) {
                    zhongleiLl.setVisibility(View.GONE);
                    paixuLl.setVisibility(View.GONE);
                    isBriefOpen = false;
                    zankaiTv.setText("展开");
                } else {
                    zhongleiLl.setVisibility(View.VISIBLE);
                    paixuLl.setVisibility(View.VISIBLE);
                    isBriefOpen = true;
                    zankaiTv.setText("收起");
                }
            }
        });
        //设置刷新球
        stackRoomSrl.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置加载球
        stackRoomSrl.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshAndLoadBeen();
    }

    //下拉刷新，和上拉加载
    private void refreshAndLoadBeen() {
        // One listener serves both gestures, and both reuse the current filter fields, so each
        // request follows the last selection.
        stackRoomSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before requesting: with offset 0 and limit 12, the first load-more asks
                // for items starting at 12.
                offset = offset + limit;
                mPresenter.getNoIsFreeStackRoomList(fenleiIndex, 0, zhongleiIndex, offset, limit, order, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts paging from the first page, so the next load-more continues from 12
                // again.
                refresh = 1;
                offset = 0;
                mPresenter.getNoIsFreeStackRoomList(fenleiIndex, 0, zhongleiIndex, offset, limit, order, refresh);
            }
        });
    }

    @Override
    public void showStackRoomStyle(StackRoomStyleBean bean) {
        loadingDialog.dismiss();
        if (bean.getStatus() == 1) {//成功
            // Guards against a null or empty category list; in that case the category grids are
            // hidden, and fenleiIndex keeps its previous value, which is still stored below.
            if (bean.getData().getSortType() != null && bean.getData().getSortType().size() > 0) {
                fenleiRv.setVisibility(View.VISIBLE);
                fenLeiAdapter.setBeen(bean.getData().getSortType());
                fenLeiAdapter.setSortIndex(bean.getData().getSortIndex());
                fenleiIndex = bean.getData().getSortIndex();
                fenleiRv.setAdapter(fenLeiAdapter);
            }else {
                fenleiRv.setVisibility(View.GONE);
                fenleiTwoRv.setVisibility(View.GONE);
            }
            // Persisting the defaults lets stackRoomListEvent rebuild the same request from
            // SPUtils.
            SPUtils.put(getActivity(),"fenleiIndex",fenleiIndex);
            // Same pattern for kinds; when they are missing, zhongleiIndex keeps its old value, or
            // null if it was never set.
            if (bean.getData().getFullType() != null && bean.getData().getFullType().size() > 0) {
                zhongleiRv.setVisibility(View.VISIBLE);
                zhongLeiAdapter.setBeen(bean.getData().getFullType());
                zhongLeiAdapter.setFull(bean.getData().getFullIndex());
                zhongleiIndex = bean.getData().getFullIndex();
                zhongleiRv.setAdapter(zhongLeiAdapter);
            } else {
                zhongleiRv.setVisibility(View.GONE);
            }
            // The sort grid is reset to the first option, update time, every time styles arrive.
            paiXuAdapter.setBeen(paixuBeen);
            paixuIndex = 0;
            order = "update_time desc";
            paiXuAdapter.setIndex(paixuIndex);
            paixuRv.setAdapter(paiXuAdapter);
            // Resets paging so the first request fetches items 0 to 11.
            offset = 0;
            SPUtils.put(getActivity(),"zhongleiIndex",zhongleiIndex);
            SPUtils.put(getActivity(),"paixuIndex",paixuIndex);
            // First list request; refresh is still 0 unless a pull-to-refresh has already run.
            mPresenter.getNoIsFreeStackRoomList(fenleiIndex, 0, zhongleiIndex, offset, limit, order, refresh);
        } else {//失败
            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showStackRoomList(StackRoomListBean bean) {
        if (bean.getStatus() == 1) {//成功
            // A null or empty page leaves the current adapter contents unchanged.
            if (bean.getData() != null && bean.getData().size() > 0) {
                stackRoomListAdapter.setBeen(bean.getData());
                // Because the adapter is attached here rather than in initAdapter, the list stays
                // empty until the first non-empty page arrives.
                listRv.setAdapter(stackRoomListAdapter);
            }
        } else {//失败
            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMoreStackRoomList(StackRoomListBean bean) {
        if (bean.getStatus() == 1) {//成功
            if (bean.getData() != null && bean.getData().size() > 0) {
                // Appends to what is already shown; each branch of this method finishes the
                // load-more so the footer stops spinning.
                stackRoomListAdapter.add(bean.getData());
                stackRoomSrl.finishLoadmore();
            } else {//没有数据
                stackRoomSrl.finishLoadmore();
            }
        } else {//失败
            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            stackRoomSrl.finishLoadmore();
        }
    }

    @Override
    public void refreshStackRoomList(StackRoomListBean bean) {
        if (bean.getStatus() == 1) {//成功
            if (bean.getData() != null && bean.getData().size() > 0) {
                // Replaces the list contents, unlike add in loadMoreStackRoomList.
                stackRoomListAdapter.refresh(bean.getData());
                stackRoomSrl.finishRefresh();
            } else {//没有数据
                stackRoomSrl.finishRefresh();
            }
        } else {//失败
            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
            stackRoomSrl.finishRefresh();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void errorLoad() {
        // Stops the footer spinner when a load-more request fails.
        stackRoomSrl.finishLoadmore();
        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorRefresh() {
        stackRoomSrl.finishRefresh();
        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
    }

    /**
     * MAIN delivery keeps the view updates and the presenter call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stackRoomListEvent(StackRoomEvent event) {
        // Reads the selection back from SPUtils rather than from the event; the defaults -1, "11"
        // and -1 apply when a key is missing. The casts require the stored values to be an
        // Integer, a String and an Integer, in that order.
        fenleiIndex = (Integer) SPUtils.get(getActivity(),"fenleiIndex",-1);
        zhongleiIndex = (String) SPUtils.get(getActivity(),"zhongleiIndex","11");
        paixuIndex = (Integer) SPUtils.get(getActivity(),"paixuIndex",-1);
        // A new filter restarts paging and clears the refresh flag.
        offset = 0;
        limit = 12;
        refresh = 0;
        // Maps the sort index to an order; any value other than 1, including the -1 default, sorts
        // by update time.
        if (paixuIndex == 0) {
            order = "update_time desc";
        } else if (paixuIndex == 1) {
            order = "view desc";
        } else {
            order = "update_time desc";
        }
        Log.d("点击分类", "分类：" + fenleiIndex + "种类" + zhongleiIndex + "排序：" + paixuIndex);
        mPresenter.getNoIsFreeStackRoomList(fenleiIndex, 0, zhongleiIndex, offset, limit, order, refresh);
    }

    @Override
    public void onDestroy() {
        // Balances the register call in initView; without it EventBus would keep delivering events
        // to a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Lists daily recommendations. initView registers with EventBus and requests the list with offset
 * 0 and limit 10. A successful response fills the adapter and posts a DayRecommendNumEvent
 * carrying the item count. Tapping an item opens DayRecommendContentActivity with its id and
 * order, and a NetEvent repeats the same request.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.DayRecommendContract;
import net.valrovex.edr.mvp.mode.bean.DayRecommendBean;
import net.valrovex.edr.mvp.mode.event.DayRecommendNumEvent;
import net.valrovex.edr.mvp.mode.event.NetEvent;
import net.valrovex.edr.mvp.mode.event.NoNetEvent;
import net.valrovex.edr.mvp.presenter.DayRecommendPresenter;
import net.valrovex.edr.ui.adapter.dayrecommend.DayRecommendAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 每日推荐
 */
public class DayRecommendFragment extends BaseMVPFragment<DayRecommendContract.Presenter> implements DayRecommendContract.View {
    @BindView(R.id.fragment_day_recommend_rv)
    RecyclerView dayRecommendRv;
    //加载数据
    private int offset = 0;
    /**
     * Neither offset nor limit changes in this class, so each request, including reloads after
     * NetEvent, asks for the same window of 10 items.
     */
    private int limit = 10;
    /**
     * Declared but never assigned in this class; the response data goes straight to the adapter.
     */
    private List<DayRecommendBean.DataBean> been;
    private DayRecommendAdapter dayRecommendAdapter;

    @Override
    protected DayRecommendContract.Presenter bindPresenter() {
        return new DayRecommendPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_day_recommend;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        dayRecommendAdapter = new DayRecommendAdapter(getContext());
        dayRecommendRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPresenter.getDayRecommendList(offset, limit);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        // The adapter is created in initView, so initView must run before this.
        dayRecommendAdapter.setListener(new DayRecommendAdapter.DayRecommendListener() {
            @Override
            public void click(int id,int order) {
                Log.d("每日推荐","id:"+id+"order:"+order);
                Intent intent = new Intent(getContext(), DayRecommendContentActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("order",order);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showDayRecommendList(DayRecommendBean dayRecommendBean) {
        if (dayRecommendBean.getStatus() == 1) {
            // Each successful response hands its whole data list to the adapter and then attaches
            // the adapter.
            dayRecommendAdapter.setBeen(dayRecommendBean.getData());
            dayRecommendRv.setAdapter(dayRecommendAdapter);
            // Publishes the number of recommendations received, so 10 items post an event with
            // count 10.
            EventBus.getDefault().post(new DayRecommendNumEvent(dayRecommendBean.getData().size()));
        } else {
            // A non-success status is only logged, and the list keeps its previous contents.
            Log.d("每日推荐",dayRecommendBean.getMsg());
        }
    }

    @Override
    public void showError() {
        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    /**
     * 检查网络
     * @param netEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void netStatusEvent(NetEvent netEvent){
        // Reloads the list when a network-available event arrives, on the main thread.
        mPresenter.getDayRecommendList(offset, limit);
    }

    /**
     * 检查网络
     * @param noNetEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void nonetStatusEvent(NoNetEvent noNetEvent){

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void complete() {

    }


}

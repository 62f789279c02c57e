/*
 * Shows one of three rankings in a paged list with pull-to-refresh and load-more. The intent extra
 * "pos" picks the title and the order string; initView shows a loading dialog and asks the
 * presenter for the first page, and results come back through the View callbacks below. offset and
 * limit are paging state shared by the request code and the callbacks: load-more advances offset
 * before asking, refresh resets it to 0, and failed load-more callbacks take it back. showError
 * and the status checks switch between the list and the error layout.
 */
package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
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

import java.util.ArrayList;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.RankDetailsContract;
import net.valrovex.edr.mvp.mode.adapter.RankDetailsAdapter;
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;
import net.valrovex.edr.mvp.presenter.RankDetailsPresenter;
import net.valrovex.edr.weight.dialog.LoadingDialog;

public class RankDetailsActivity extends BaseMVPActivity<RankDetailsContract.Presenter>
        implements RankDetailsContract.View{

    @BindView(R.id.activity_rank_details_back)
    RelativeLayout backRl;
    @BindView(R.id.activity_rank_details_srl)
    SmartRefreshLayout rankDetailsSrl;
    @BindView(R.id.activity_rank_details_title)
    TextView titleTv;
    @BindView(R.id.activity_rank_details_rv)
    RecyclerView rankRv;
    @BindView(R.id.activity_rank_details_error_rl)
    RelativeLayout errorRl;

    private RankDetailsAdapter rankDetailsAdapter;

    /**
     * Order value sent with every request; initView sets it from pos, and it stays null when pos
     * is not 0, 1 or 2.
     */
    private String order; //点击、收藏、销售

    /**
     * Start index of the page being requested; it moves in steps of limit.
     */
    private int offset = 0;

    private int limit = 12;

    private int pos;

    private LoadingDialog loadingDialog;

    /**
     * Sent with each request; it is 0 until the first pull-to-refresh sets it to 1.
     */
    private int refresh = 0;  //非刷新

    @Override
    protected RankDetailsContract.Presenter bindPresenter() {
        return new RankDetailsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rankDetailsAdapter = new RankDetailsAdapter(this);
        // Starts the adapter with an empty list before the first page arrives.
        rankDetailsAdapter.setBeen(new ArrayList<>());
        rankRv.setLayoutManager(new LinearLayoutManager(this));
        rankRv.setAdapter(rankDetailsAdapter);
        loadingDialog = new LoadingDialog(this);
        // With no "pos" extra, the default -1 skips the title, the dialog and the first request,
        // which leaves an empty list.
        pos = getIntent().getIntExtra("pos",-1);
        if (pos != -1){
            if (pos == 0){
                titleTv.setText("点击榜");
                order = "view desc";
            }else if (pos == 1){
                titleTv.setText("收藏榜");
                order = "bookmarks desc";
            }else if (pos == 2){
                titleTv.setText("销售榜");
                order = "sales desc";
            }
            // The dialog is dismissed in showRankDetailList and in showError.
            loadingDialog.show();
            mPresenter.getRankDetails(offset,limit,order,refresh);
        }
    }

    @Override
    protected void initData() {
        backRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rankDetailsSrl.setRefreshHeader(new ClassicsHeader(this));
        rankDetailsSrl.setRefreshFooter(new ClassicsFooter(this));
        refreshAndLoadBeen();
    }

    private void refreshAndLoadBeen() {
        rankDetailsSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With limit 12, pages start at 0, 12, 24 and so on. The offset advances before
                // the request; a failed page takes it back.
                offset += limit;
                mPresenter.getRankDetails(offset, limit, order, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again from the first page, so offset goes back to 0 and the
                // next load-more asks for offset 12.
                refresh = 1; //刷新
                offset = 0;
                mPresenter.getRankDetails(offset, limit, order, refresh);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank_details;
    }

    /**
     * Does nothing in this activity.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError() {
        // Hides the list and shows the error layout, unlike errorLoad and errorRefresh, which keep
        // the list and only show a toast.
        loadingDialog.dismiss();
        rankRv.setVisibility(View.GONE);
        errorRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRankDetailList(RankDetailsBean rankDetailsBean) {
        loadingDialog.dismiss();
        // A status of 1 counts as success; any other status hides the list, shows the error layout
        // and toasts the bean's message.
        if (rankDetailsBean.getStatus() == 1){
            rankRv.setVisibility(View.VISIBLE);
            errorRl.setVisibility(View.GONE);
            // The first page replaces the adapter's list only when it has items. An empty page only
            // shows a toast.
            if (rankDetailsBean.getData() != null && rankDetailsBean.getData().size() > 0) {
                rankDetailsAdapter.setBeen(rankDetailsBean.getData());
                rankRv.setAdapter(rankDetailsAdapter);
            } else {
                Toast.makeText(this, "榜单没有内容", Toast.LENGTH_SHORT).show();
            }
        }else {
            rankRv.setVisibility(View.GONE);
            errorRl.setVisibility(View.VISIBLE);
            Toast.makeText(this,rankDetailsBean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMoreCollectList(RankDetailsBean rankDetailsBean) {
        // On success the page is appended to the list; an empty page adds nothing, but the
        // load-more animation is still ended.
        if (rankDetailsBean.getStatus() == 1) {
            rankRv.setVisibility(View.VISIBLE);
            errorRl.setVisibility(View.GONE);
            if (rankDetailsBean.getData() != null && rankDetailsBean.getData().size() > 0) {
                rankDetailsAdapter.add(rankDetailsBean.getData());
                rankDetailsSrl.finishLoadmore();
            } else {
                rankDetailsSrl.finishLoadmore();
            }
        } else {
            // Undoes the advance made in onLoadmore, so the next load-more asks for the same page
            // again: offset 24 falls back to 12, and the retry advances it to 24 again.
            offset -= limit;
            Toast.makeText(this, rankDetailsBean.getMsg(), Toast.LENGTH_SHORT).show();
            rankDetailsSrl.finishLoadmore();
        }
    }

    @Override
    public void refreshCollectList(RankDetailsBean rankDetailsBean) {
        // On success with items, the page is passed to the adapter's refresh; an empty page or a
        // failed status leaves the current list as it is.
        if (rankDetailsBean.getStatus() == 1) {
            rankRv.setVisibility(View.VISIBLE);
            errorRl.setVisibility(View.GONE);
            if (rankDetailsBean.getData() != null && rankDetailsBean.getData().size() > 0) {
                rankDetailsAdapter.refresh(rankDetailsBean.getData());
                rankDetailsSrl.finishRefresh();
            } else {
                rankDetailsSrl.finishRefresh();
            }
        } else {
            Toast.makeText(this, rankDetailsBean.getMsg(), Toast.LENGTH_SHORT).show();
            rankDetailsSrl.finishRefresh();
        }
    }

    @Override
    public void errorLoad() {
        // Same roll-back as a failed status in loadMoreCollectList, here for a request that failed
        // outright.
        offset -= limit;
        rankDetailsSrl.finishLoadmore();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorRefresh() {
        // offset is left alone here because onRefresh already set it to 0.
        rankDetailsSrl.finishRefresh();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
}

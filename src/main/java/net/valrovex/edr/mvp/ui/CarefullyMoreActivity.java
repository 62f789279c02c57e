/*
 * Shows a paged list of books for one module. initView reads the module id and stored user
 * credentials, attaches an adapter over a shared list and asks the presenter for the first page.
 * initData wires the back button and the pull-to-refresh and load-more handlers. The view methods
 * below receive the results: first load, refresh and load-more each have their own success
 * callback, and refresh and load-more each have an error callback. Each success callback reads
 * books through books(), which never returns null. The offset field is the only paging state:
 * refresh resets it to 0, load-more adds limit, and an empty or failed load-more takes limit back.
 */
package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.CarefullyMoreContract;
import net.valrovex.edr.mvp.mode.adapter.CarefullyMoreAdapter;
import net.valrovex.edr.mvp.mode.bean.CarefullyMoreBean;
import net.valrovex.edr.mvp.presenter.CarefullyMorePresenter;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

/**
 * The "more" list of a featured module, started with the extras "modelId" (int) and "modelTitle"
 * (String): the module's books page by page, pull to refresh, push to load more, tap to details.
 */
public class CarefullyMoreActivity extends BaseMVPActivity<CarefullyMoreContract.Presenter> implements CarefullyMoreContract.View {

    @BindView(R.id.activity_carefully_more_back)
    ImageView backImg;
    @BindView(R.id.activity_carefully_more_title)
    TextView titleTv;
    @BindView(R.id.activity_carefully_more_srl)
    SmartRefreshLayout moreSrl;
    @BindView(R.id.activity_carefully_more_rv)
    RecyclerView moreRv;
    @BindView(R.id.activity_carefully_more_error_rl)
    RelativeLayout errorRl;

    private CarefullyMoreAdapter adapter;
    private List<CarefullyMoreBean.DataBean.BooklistBean> been;
    private LoadingDialog loadingDialog;
    private int modelId;
    private int uid;
    private String token;
    /**
     * Start of the next page; a positive offset makes the presenter treat the call as load-more.
     */
    private int offset = 0;
    /**
     * Page size; load-more moves offset by this amount, giving offsets 0, 12, 24 and so on.
     */
    private int limit = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_carefully_more;
    }

    @Override
    protected CarefullyMoreContract.Presenter bindPresenter() {
        return new CarefullyMorePresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra gives module id 0, which is still sent to the server.
        modelId = getIntent().getIntExtra("modelId", 0);
        titleTv.setText(getIntent().getStringExtra("modelTitle"));
        // User id and token come from SPUtils, with 0 and an empty token as defaults when nothing
        // is stored.
        uid = (int) SPUtils.get(this, "userId", 0);
        token = (String) SPUtils.get(this, "token", "");
        // The adapter keeps and edits this list, so it is attached once and only changed after.
        been = new ArrayList<>();
        adapter = new CarefullyMoreAdapter(this);
        adapter.setBeen(been);
        moreRv.setLayoutManager(new LinearLayoutManager(this));
        moreRv.setAdapter(adapter);
        loadingDialog = new LoadingDialog(this);
        // The dialog covers the first load only: showCarefullyMoreList dismisses it, while the
        // refresh and load-more answers leave it alone.
        loadingDialog.show();
        // First page: offset 0 and a last argument of 0, while the refresh call below passes 1.
        mPresenter.getCarefullyMoreList("Bearer " + "YOUR_API_TOKEN", token, uid, modelId, offset, limit, 0);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        moreSrl.setRefreshHeader(new ClassicsHeader(this));
        moreSrl.setRefreshFooter(new ClassicsFooter(this));
        moreSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from the first page, so a later load-more continues from 12
                // again.
                offset = 0;
                mPresenter.getCarefullyMoreList("Bearer " + "YOUR_API_TOKEN", token, uid, modelId, offset, limit, 1);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts after the books shown; showLoadList and loadError step back
                // when nothing was added.
                offset += limit;
                mPresenter.getCarefullyMoreList("Bearer " + "YOUR_API_TOKEN", token, uid, modelId, offset, limit, 0);
            }
        });
    }

    private List<CarefullyMoreBean.DataBean.BooklistBean> books(CarefullyMoreBean bean) {
        // All three checks guard a null chain: the status must be 1 and both data and booklist
        // must be present. For example, status 0, or status 1 with no booklist, both give an empty
        // list.
        if (bean.getStatus() == 1 && bean.getData() != null && bean.getData().getBooklist() != null) {
            return bean.getData().getBooklist();
        }
        return new ArrayList<>();
    }

    @Override
    public void showCarefullyMoreList(CarefullyMoreBean moreBean) {
        loadingDialog.dismiss();
        List<CarefullyMoreBean.DataBean.BooklistBean> list = books(moreBean);
        // An empty first page swaps the list for the error row. The toast appears only when the
        // status is not 1, so a successful but empty module shows the row silently.
        if (list.size() > 0) {
            errorRl.setVisibility(View.GONE);
            moreSrl.setVisibility(View.VISIBLE);
            adapter.refresh(list);
        } else {
            moreSrl.setVisibility(View.GONE);
            errorRl.setVisibility(View.VISIBLE);
            if (moreBean.getStatus() != 1) {
                Toast.makeText(this, moreBean.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showRefreshList(CarefullyMoreBean moreBean) {
        moreSrl.finishRefresh();
        // A refresh with status 1 but no books passes an empty list to refresh. Any other status
        // leaves the adapter untouched and shows the server's message.
        if (moreBean.getStatus() == 1) {
            adapter.refresh(books(moreBean));
        } else {
            Toast.makeText(this, moreBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshError() {
        moreSrl.finishRefresh();
        Toast.makeText(this, "刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadList(CarefullyMoreBean carefullyMoreBean) {
        moreSrl.finishLoadmore();
        List<CarefullyMoreBean.DataBean.BooklistBean> list = books(carefullyMoreBean);
        if (list.size() > 0) {
            adapter.add(list);
            // add() reports a single inserted row, but the whole page is new.
            adapter.notifyDataSetChanged();
        } else {
            // Nothing more: the next load-more asks for the same page again.
            offset -= limit;
            Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadError() {
        // Undoes the step onLoadmore took: after a failed load at offset 24 it goes back to 12, so
        // the next push asks for 24 again.
        offset -= limit;
        moreSrl.finishLoadmore();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }
}

/*
 * Lists the pay records for one book, with pull-to-refresh and paging. uid and bookId come from
 * the launching intent. initView requests the first page, and the refresh/load-more listener
 * requests later ones using the shared offset, limit and refresh fields. The presenter answers
 * through the contract's view methods: the first page attaches the list, load-more appends,
 * refresh replaces, and showError stops both indicators.
 */
package net.valrovex.edr.ui.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.PayBookDetailsContract;
import net.valrovex.edr.mvp.mode.adapter.PayBookDetailsAdapter;
import net.valrovex.edr.mvp.mode.bean.PayBookDetailsBean;
import net.valrovex.edr.mvp.presenter.PayBookDetailsPresenter;

public class PayBookDetailsActivity extends BaseMVPActivity<PayBookDetailsContract.Presenter> implements PayBookDetailsContract.View {

    @BindView(R.id.activity_pay_book_details_rv)
    RecyclerView rv;

    @BindView(R.id.activity_pay_book_details_back)
    ImageView backImg;

    @BindView(R.id.activity_pay_book_details_srl)
    SmartRefreshLayout payBookDetailsSrl;

    private PayBookDetailsAdapter adapter;
    private LinearLayoutManager manager;

    private int bookId;

    /**
     * Index of the first record to request, with limit as the page size: the first load asks for
     * 0/10, the first load-more for 10/10, the next for 20/10.
     */
    private int offset = 0;
    private int limit = 10;
    /**
     * Passed to every request; it starts at 0 and is set to 1 by the first pull-to-refresh, and
     * nothing here sets it back to 0.
     */
    private int refresh = 0;

    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_book_details;
    }

    @Override
    protected PayBookDetailsContract.Presenter bindPresenter() {
        return new PayBookDetailsPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 0 for both uid and bookId.
        uid = getIntent().getIntExtra("uid", 0);
        bookId = getIntent().getIntExtra("bookId", 0);
        adapter = new PayBookDetailsAdapter(PayBookDetailsActivity.this);
        manager = new LinearLayoutManager(this);
        // Runs before initData installs the header and footer; rv gets its layout manager and
        // adapter only when this first reply arrives with a non-zero status.
        mPresenter.getPayBookDetailsList(uid, bookId, offset, limit, refresh);

    }

    @Override
    protected void initData() {
        payBookDetailsSrl.setRefreshHeader(new ClassicsHeader(this));
        payBookDetailsSrl.setRefreshFooter(new ClassicsFooter(this));

        refreshAndLoadBeen();

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void refreshAndLoadBeen() {
        payBookDetailsSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The offset moves forward before the request, so each load-more asks for the next
                // window of 10.
                offset+=limit;
                mPresenter.getPayBookDetailsList(uid, bookId, offset, limit, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to the first page; a load-more after a refresh therefore counts on from 10
                // again.
                offset = 0;
                refresh = 1;
                mPresenter.getPayBookDetailsList(uid, bookId, offset, limit, refresh);
            }
        });
    }

    @Override
    public void showError() {
        // Both indicators are finished because the failed call could have come from either
        // gesture.
        payBookDetailsSrl.finishRefresh();
        payBookDetailsSrl.finishLoadmore();
        Toast.makeText(this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showPayBookDetailsList(PayBookDetailsBean payBookDetailsBean) {
        // A status of 0 only shows that status in a toast and attaches nothing; any other value
        // loads the list and attaches the manager and adapter.
        if (payBookDetailsBean.getStatus() == 0) {
            Toast.makeText(this, String.valueOf(payBookDetailsBean.getStatus()), Toast.LENGTH_SHORT).show();
        } else {
            adapter.setBeen(payBookDetailsBean.getList());
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
        }
    }

    @Override
    public void showLoadMoreList(PayBookDetailsBean payBookDetailsBean) {
        // Appends the new page to the existing rows, then stops the load-more indicator.
        adapter.add(payBookDetailsBean.getList());
        payBookDetailsSrl.finishLoadmore();
    }

    @Override
    public void refreshList(PayBookDetailsBean payBookDetailsBean) {
        // Replaces all rows with the fresh first page, then stops the refresh indicator.
        adapter.refresh(payBookDetailsBean.getList());
        payBookDetailsSrl.finishRefresh();
    }
}

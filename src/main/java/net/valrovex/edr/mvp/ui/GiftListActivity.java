/*
 * Shows the gifts for one book, whose id comes from the intent extra "bookId". initView sets up
 * the list and asks the presenter for the data. The presenter's answer arrives in showGiftList,
 * which either fills the list or hides it. The back button closes the screen.
 */
package net.valrovex.edr.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.GiftListContract;
import net.valrovex.edr.mvp.mode.adapter.GiftListAdapter;
import net.valrovex.edr.mvp.presenter.GiftListPresenter;
import net.valrovex.edr.ui.bookdetails.GiftBean;
import net.valrovex.edr.weight.dialog.LoadingDialog;

/**
 * @Detail:礼品列表
 */
public class GiftListActivity extends BaseMVPActivity<GiftListContract.Presenter> implements GiftListContract.View {
    @BindView(R.id.activity_gift_list_back)
    ImageView backImg;
    @BindView(R.id.activity_gift_list_rv)
    RecyclerView giftRv;
    private int bookId;  //书籍id
    private GiftListAdapter adapter;
    private int limit = 12;
    private int offset = 0;
    private int refresh = 0;
    private LoadingDialog loadingDialog;

    @Override
    protected GiftListContract.Presenter bindPresenter() {
        return new GiftListPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The id defaults to 0 when the extra is missing, and it is passed to the presenter
        // unchanged.
        bookId = getIntent().getIntExtra("bookId", 0);
        adapter = new GiftListAdapter(this);
        // The layout manager is set now, but the adapter is attached only once data has arrived.
        giftRv.setLayoutManager(new LinearLayoutManager(this));
        loadingDialog = new LoadingDialog(this);
        mPresenter.getGiftList(bookId);
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_list;
    }

    @Override
    public void showGiftList(GiftBean bean) {
        // The dialog is dismissed whatever the status is.
        loadingDialog.dismiss();
        // Status 1 fills the adapter and attaches it. Any other status hides the whole
        // RecyclerView.
        if (bean.getStatus() == 1) {
            adapter.setBeen(bean.getData());
            giftRv.setAdapter(adapter);
        } else {
            giftRv.setVisibility(View.GONE);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError() {

    }
}

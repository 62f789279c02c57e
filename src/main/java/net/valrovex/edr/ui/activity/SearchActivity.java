/*
 * Runs a text search and lists the results with pull-to-refresh and load-more paging. A search
 * button, or the keyboard's search action, stores the text in searchs and asks the presenter for
 * the first page. Swipe gestures then reuse that text. The fields offset, limit and refresh hold
 * the paging state, and each request sends them along with userId, the android id and the device
 * id. The presenter answers through showSearchList, refreshSearchList, loadMoreSearchList or the
 * error callbacks, and each callback ends the matching spinner, dialog or gesture.
 */
package net.valrovex.edr.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.SearchContract;
import net.valrovex.edr.mvp.presenter.SearchPresenter;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.search.SearchAdapter;
import net.valrovex.edr.ui.bean.search.SearchBean;
import net.valrovex.edr.utils.DeviceIdUtil;
import net.valrovex.edr.utils.FastClickUtils;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.utils.StringUtils;
import net.valrovex.edr.weight.dialog.LoadingDialog;

public class SearchActivity extends BaseMVPActivity<SearchContract.Presenter> implements SearchContract.View{

    @BindView(R.id.activity_search_back)
    ImageView backImg;                  //返回按钮

    @BindView(R.id.activity_search_edt)
    EditText searchEdt;                 //搜索框

    @BindView(R.id.activity_search_search)
    TextView searchTv;                  //搜索按钮

    @BindView(R.id.activity_search_rv)
    RecyclerView searchRv;              //搜索列表

    @BindView(R.id.activity_search_srl)
    SmartRefreshLayout searchSrl;       //刷新加载

    @BindView(R.id.no_search_ll)
    LinearLayout noSearchLl;              //无搜索结果

    /**
     * Start index of the page to request: 0 for a new search or a refresh, raised by limit on each
     * load-more and lowered again by errorLoad.
     */
    private int offset = 0;             //偏移量
    private int limit = 20;             //每页个数
    /**
     * Flag sent with every request: setSearchList sets 0, onRefresh sets 1, and load-more sends
     * whichever value was set last.
     */
    private int refresh = 0;            //是否刷新
    private int userId;
    private SearchAdapter searchAdapter;

    private String deviceId = "";
    private String androidid = "";
    private LoadingDialog loadingDialog;
    /**
     * Last submitted text; refresh and load-more reuse it rather than what is in the edit box now,
     * and before any search it is null.
     */
    private String searchs;             //搜索内容
    @Override
    protected SearchContract.Presenter bindPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Stored user id, 0 when none has been saved.
        userId = (int) SPUtils.get(this, "userId", 0);
        loadingDialog = new LoadingDialog(this);
        deviceId = DeviceIdUtil.getDeviceId(this);      //设备id
        androidid = DeviceIdUtil.getAndroidId(this);    //设备id
        searchAdapter = new SearchAdapter(this);
        searchRv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search only runs when FastClickUtils.isFastClick() returns true; empty text
                // shows a toast instead of a request.
                if (FastClickUtils.isFastClick()){
                    searchs = searchEdt.getText().toString();
                    if (StringUtils.isEmpty(searchs)){
                        Toast.makeText(SearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        setSearchList();
                    }
                }
            }
        });

        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search action, so other editor actions keep their
                // default handling; a search with empty text still counts as handled.
                boolean isSearch = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    ((InputMethodManager) searchEdt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    searchs = searchEdt.getText().toString();
                    if (StringUtils.isEmpty(searchs)){
                        Toast.makeText(SearchActivity.this, "搜索内容不能为空", Toast.LENGTH_SHORT).show();
                    }else{
                        setSearchList();
                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });

        searchAdapter.setListener(new SearchAdapter.OnItemClickListener() {
            @Override
            public void click(int bookId, int searchBookId) {
                if (FastClickUtils.isFastClick()){
                    Intent intent = new Intent(SearchActivity.this, BookdetailsActivity.class);
                    intent.putExtra("bookId" , searchBookId);
                    startActivity(intent);
                }
            }
        });
        searchSrl.setRefreshHeader(new ClassicsHeader(this));
        searchSrl.setRefreshFooter(new ClassicsFooter(this));
        // Header and footer are set first, then the refresh and load-more listener is attached.
        refreshAndLoadBeen();
    }

    /**
     * 刷新加载
     */
    private void refreshAndLoadBeen(){
        searchSrl.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Example with limit 20: from offset 0 the first load-more asks for offset 20, the
                // next for 40.
                offset = offset + limit;
                mPresenter.getSearchList(userId, 0, androidid, deviceId, searchs, offset, limit, refresh);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting offset to 0 makes a later load-more continue from 20 again.
                refresh = 1;
                offset = 0;
                mPresenter.getSearchList(userId, 0, androidid, deviceId, searchs, offset, limit, refresh);
                }
        });
    }

    /**
     * 发起搜索
     */
    private void setSearchList(){
        // Only a new search shows the loading dialog; showSearchList or showError dismisses it.
        loadingDialog.show();
        refresh = 0;
        offset = 0;
        mPresenter.getSearchList(userId, 0, androidid, deviceId, searchs, offset, limit, refresh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void showError() {
        loadingDialog.dismiss();
        Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSearchList(SearchBean searchBean) {
        loadingDialog.dismiss();
        if (searchBean.getStatus() == 1){
            if (searchBean.getData() != null && searchBean.getData().size() > 0){
                noSearchLl.setVisibility(View.GONE);
                searchRv.setVisibility(View.VISIBLE);
                searchSrl.setVisibility(View.VISIBLE);
                // The adapter gets the new list and is set on the RecyclerView again on every new
                // search.
                searchAdapter.setSearchBeen(searchBean.getData());
                searchRv.setAdapter(searchAdapter);
            }else{
                // A null or empty result hides both the list and the refresh layout and shows the
                // no-results view, so swipe gestures are out of reach until a later search finds
                // results.
                noSearchLl.setVisibility(View.VISIBLE);
                searchRv.setVisibility(View.GONE);
                searchSrl.setVisibility(View.GONE);
            }
        }else{
            Toast.makeText(this, "搜索失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMoreSearchList(SearchBean searchBean) {
        if (searchBean.getStatus() == 1){
            if (searchBean.getData() != null && searchBean.getData().size() > 0){
                // Appends the page to the list already shown; an empty page only ends the
                // load-more and keeps the raised offset.
                searchAdapter.add(searchBean.getData());
                searchSrl.finishLoadmore();
            }else{
                searchSrl.finishLoadmore();
            }
        }else{
            errorLoad();
        }
    }

    @Override
    public void refreshSearchList(SearchBean searchBean) {
        // A null data list counts as a failure here, unlike in loadMoreSearchList, where it just
        // ends the load.
        if (searchBean.getStatus() == 1 && searchBean.getData() != null){
            if (searchBean.getData() != null && searchBean.getData().size() > 0){
                searchAdapter.refresh(searchBean.getData());
                searchSrl.finishRefresh();
            }else{
                searchSrl.finishRefresh();
            }
        }else{
            errorRefresh();
        }
    }

    /**
     * Also called from loadMoreSearchList on a non-success status. Example: a failed request for
     * offset 40 sets it back to 20, so the next load-more computes 40 again.
     */
    @Override
    public void errorLoad() {
        // The failed page is asked for again by the next load-more.
        offset = offset - limit;
        searchSrl.finishLoadmore();
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorRefresh() {
        // Offset stays at the 0 that onRefresh set, and the old list stays on screen.
        searchSrl.finishRefresh();
        Toast.makeText(this, "刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }
}

/*
 * Shows a book's chapter list with a grid of range buttons above it that filter the list fifty
 * chapters at a time, and opens the reader at a tapped chapter. initView reads the user, book,
 * name and image from the launching intent and asks the presenter for the catalog. The presenter
 * answers through showCatalogList, which stores the full chapter list, builds the range buttons
 * and attaches both adapters. A range tap replaces the catalog adapter's data with a slice of that
 * stored list. A chapter tap looks up the saved reading record for this book, then starts
 * ReadActivity and closes this screen.
 */
package net.valrovex.edr.ui.activity.bookdetails;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPActivity;
import net.valrovex.edr.mvp.contract.CatalogContract;
import net.valrovex.edr.mvp.mode.adapter.CatalogSelectAdapter;
import net.valrovex.edr.mvp.mode.bean.CatalogNumBean;
import net.valrovex.edr.mvp.mode.bean.NewCatalogBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.presenter.CatalogPresenter;
import net.valrovex.edr.read.ReadActivity;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.adapter.bookdetails.CatalogAdapter;

public class CatalogActivity extends BaseMVPActivity<CatalogContract.Presenter> implements CatalogContract.View {

    @BindView(R.id.activity_catalog_back)
    RelativeLayout backImg;
    @BindView(R.id.activity_catalog_rv)
    RecyclerView catalogRv;
    @BindView(R.id.activity_catalog_select_rv)
    RecyclerView selectRv;

    //分页
    private int allSize = 0;// 章节总数
    private int offset = 0;
    /**
     * Page size used both to label the range buttons and to slice the chapter list, so the two
     * stay aligned because both read this one value.
     */
    private int limit = 50;
    /**
     * Range button models built by setCatalogItem in display order, with the ranges first and the
     * view-all entry last.
     */
    private List<CatalogNumBean> numList = new ArrayList<>();// 章节号

    private CatalogAdapter catalogAdapter;
    private CatalogSelectAdapter selectAdapter;
    /**
     * Full chapter list from the last successful response; it starts empty, so a range tap before
     * any data arrives yields an empty slice.
     */
    private List<NewCatalogBean.DataBean> been;
    /**
     * The slice currently shown; subList returns a view backed by the list it is taken from, not a
     * copy.
     */
    private List<NewCatalogBean.DataBean> selectCatalogBeen;
    private int bookId;
    private String bookName;
    private String bookImg;
    private int userId;
    /**
     * Label of the range most recently built by setCatalogItem.
     */
    private String num;
    private boolean isCollect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_catalog;
    }


    @Override
    protected CatalogContract.Presenter bindPresenter() {
        return new CatalogPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing int extras default to 0.
        userId = intent.getIntExtra("userId",0);
        bookId = intent.getIntExtra("bookId",0);
        bookName = getIntent().getStringExtra("bookName");
        bookImg = getIntent().getStringExtra("bookImg");
        been = new ArrayList<>();
        mPresenter.getCatalogList(userId,bookId);
        catalogAdapter = new CatalogAdapter(this);
        selectAdapter = new CatalogSelectAdapter(this);

        // Four buttons per row; the adapter itself is attached only after a successful response,
        // so the grid stays empty until then.
        selectRv.setLayoutManager(new GridLayoutManager(this, 4));

    }

    @Override
    protected void initData() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //分页快捷按钮
        selectAdapter.setListener(new CatalogSelectAdapter.CatalogSelectListener() {
            @Override
            public void click(int position,int index, String num) {
                // index is the button's page number, so index 2 with limit 50 gives start 100 and
                // end 150. With 120 chapters the end passes the list size and the slice becomes
                // chapters 100 to 119.
                int startSize = index * limit;
                int endSize = startSize + limit;
                // With fewer chapters than one page, every button shows the whole list, the
                // view-all one included.
                if (been.size() < limit){
                    selectCatalogBeen = been.subList(0,been.size());
                }else {
                    // The view-all entry is recognised by its label text, so this string must
                    // match the label written in setCatalogItem.
                    if (num.equals("查看全部")){
                        selectCatalogBeen = been;
                    }else {
                        if (endSize >= been.size()){
                            selectCatalogBeen = been.subList(startSize,been.size());
                        }else {
                            selectCatalogBeen = been.subList(startSize,endSize);
                        }
                    }
                }
                catalogAdapter.setBeen(selectCatalogBeen);
                catalogAdapter.notifyDataSetChanged();
            }
        });

        //目录列表
        catalogAdapter.setListener(new CatalogAdapter.CatalogOnItemClickListener() {
            @Override
            public void click(int position,int chapterId) {
                //跳转到阅读界面
                readHistoryBeen = BookRepository.getInstance().getNewCollBeen(userId);
                // 本地阅读历史
                readHistoryBean = null;
                if (readHistoryBeen != null && readHistoryBeen.size() > 0){
                    for (NewCollBookBean bean: readHistoryBeen) {
                       if (bean.getBookId() == bookId){
                           readHistoryBean = bean;
                           break;
                       }
                    }
                }
                // When no saved record exists for this book, a minimal one is built from the
                // intent values so the reader always receives a non-null record.
                if (readHistoryBean == null){
                    getNewCollBookBean();
                }
                Intent intent = new Intent(CatalogActivity.this, ReadActivity.class);
                intent.putExtra("userId",userId);
                intent.putExtra("bookId",bookId);
                intent.putExtra("bookImg",bookImg);
                intent.putExtra("bookName",bookName);
                intent.putExtra("newCollectBean", readHistoryBean);
                intent.putExtra("catalogChapterId",chapterId);
                startActivity(intent);
                // Finishing here takes the catalog off the back stack, so backing out of the
                // reader skips it.
                finish();
            }
        });

    }


    /**
     * Record handed to the reader, either matched from history or built by getNewCollBookBean.
     */
    private NewCollBookBean readHistoryBean;
    private List<NewCollBookBean> readHistoryBeen;

    private void getNewCollBookBean() {
        readHistoryBean = new NewCollBookBean();
        readHistoryBean.setUid(userId);
        readHistoryBean.setBookId(bookId);
        readHistoryBean.setBookName(bookName);
        readHistoryBean.setBookImg(bookImg);
    }


    @Override
    public void showCatalogList(NewCatalogBean bean) {
        // Status 1 with a null or empty list does nothing and leaves the list and buttons as they
        // were; any other status shows the server message as a toast.
        if (bean.getStatus() == 1){
            if (bean.getData() != null && bean.getData().size() > 0){
                // Button labels are built from the reported chapter total, whereas the slices
                // taken on a tap come from the returned list itself.
                setCatalogItem(bean);
                been = bean.getData();
                catalogAdapter.setBeen(bean.getData());
                catalogRv.setLayoutManager(new LinearLayoutManager(this));
                catalogRv.setAdapter(catalogAdapter);
            }
        }else {
            Toast.makeText(this,bean.getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 章节分类
     */
    private void setCatalogItem(NewCatalogBean mChapterListBean) {
        allSize = mChapterListBean.getAllsize();
        // With limit 50, a total of 120 gives jie_size 2 and remainder 20, so the loop runs for i
        // = 1..3 and yields 1-50, 51-100 and 101-120 at indexes 0-2, then view-all at index 3. A
        // total of 100 yields 1-50 and 51-100, then view-all at index 2. A total of 30 takes the
        // else branch and yields 1-30, then view-all at index 1.
        if (allSize > limit) {
            int jie_size = allSize / limit;
            if (allSize % limit > 0) {
                for (int i = 1; i < jie_size + 2; i++) {
                    if (i == jie_size + 1) {

                        // Only the last, partial page ends at the total rather than at a multiple
                        // of limit.
                        num =  ((i - 1) * limit) + 1 + "-" + allSize;
                    } else {
                        num = (i - 1) * limit + 1 + "-" + i * limit;
                    }
                    numList.add(new CatalogNumBean(i-1,num, false));
                    Log.d("目录列表","num:"+num);
                }
                // When numList started empty, position jie_size+1 equals its size after the loop,
                // so the view-all entry lands last and its index matches its position.
                numList.add(jie_size+1,new CatalogNumBean(jie_size+1,"查看全部", true));
            }else {
                for (int i = 1; i < jie_size + 1; i++) {
                    String range = (i - 1) * limit + 1 + "-" + i * limit;
                    numList.add(new CatalogNumBean(i-1,range, false));
                    Log.d("目录列表","num:"+range);
                }
                numList.add(jie_size,new CatalogNumBean(jie_size,"查看全部", true));
            }
            Log.d("目录列表","size:"+numList.size());
        }else {
            num = "1" + "-" + allSize;
            numList.add(new CatalogNumBean(0,num, false));
            numList.add(new CatalogNumBean(1,"查看全部", true));
        }
        Gson gson = new Gson();
        Log.d("目录", "setCatalogItem: "+ gson.toJson(numList));
        // The adapter is attached here rather than in initView, which keeps the grid empty until
        // ranges exist.
        selectAdapter.setBeen(numList);

        selectRv.setAdapter(selectAdapter);
        selectRv.setNestedScrollingEnabled(false);

    }

    /**
     * This screen does nothing with these callbacks; a response whose status is not 1 is reported
     * in showCatalogList instead.
     */
    @Override
    public void showError() {

    }

    @Override
    public void complete() {

    }
}

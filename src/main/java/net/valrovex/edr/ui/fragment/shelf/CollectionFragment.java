package net.valrovex.edr.ui.fragment.shelf;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.CollectContract;
import net.valrovex.edr.mvp.mode.bean.CollectBean;
import net.valrovex.edr.mvp.mode.bean.CollectionBean;
import net.valrovex.edr.mvp.mode.event.ShelfCollectionDelEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.mvp.presenter.CollectPresenter;
import net.valrovex.edr.ui.activity.SearchActivity;
import net.valrovex.edr.ui.adapter.histroy.CollectionAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.ShelfDelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shelf tab listing the books the current uid keeps on the server's bookcase, the sibling of
 * HistoryFragment. It registers with EventBus in initView and unregisters in onDestroy.
 */
public class CollectionFragment extends BaseMVPFragment<CollectContract.Presenter> implements CollectContract.View {
    @BindView(R.id.fragment_collection_srl)
    SmartRefreshLayout collectionSrl;
    @BindView(R.id.fragment_collection_rv)
    RecyclerView collectionRv;
    @BindView(R.id.fragment_collection_no_content_rl)
    RelativeLayout noContentRl;
    @BindView(R.id.collection_del_tv)
    TextView delTv;
    @BindView(R.id.collection_manage_tv)
    TextView manageTv;

    private CollectionAdapter adapter;
    private List<CollectionBean.BooksBean> been;
    private List<CollectionBean.BooksBean> newDelBeen;
    private int uid;
    private String token;
    private int offset = 0;
    private int limit = 12;
    /**
     * Newest additions first, in the "column direction" form the other list endpoints take.
     */
    private String orderby = "addtime desc";
    private int delBookId;
    private ShelfDelDialog allDelDialog;
    private ShelfDelDialog singleDelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    @Override
    protected CollectContract.Presenter bindPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected void initView() {
        uid = (int) SPUtils.get(getContext(), "userId", 0);
        token = (String) SPUtils.get(getContext(), "token", "");
        // initView runs again whenever the view is made again; the registration is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        newDelBeen = new ArrayList<>();
        // The adapter keeps and edits the list handed to setBeen, so it gets a list of its own.
        been = new ArrayList<>();
        adapter = new CollectionAdapter(getContext());
        adapter.setBeen(been);
        adapter.setUid(uid);
        collectionRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        collectionRv.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so books added or removed elsewhere show up
        // when the tab returns.
        getCollectList();
    }

    /**
     * Asks for the first page. A signed-out user (uid 0) has no bookcase, so the empty state is
     * shown without a request.
     */
    private void getCollectList() {
        offset = 0;
        // Selection mode ends before the rows change, so the unchecking it causes runs against
        // the rows it was bound to.
        leaveManage();
        if (uid == 0) {
            been.clear();
            showContent();
        } else {
            mPresenter.getCollectList(uid, offset, limit, orderby, 0);
        }
    }

    /**
     * Switches between the grid and the empty state from the list now held by the adapter.
     */
    private void showContent() {
        adapter.notifyDataSetChanged();
        if (been.size() > 0) {
            noContentRl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            collectionSrl.setVisibility(View.VISIBLE);
        } else {
            manageTv.setVisibility(View.GONE);
            collectionSrl.setVisibility(View.GONE);
            // The empty state opens SearchActivity (see initData), as the history tab's does.
            noContentRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back to the "管理" state: checkboxes hidden, delete button gone, selection dropped.
     */
    private void leaveManage() {
        delTv.setVisibility(View.GONE);
        adapter.setVisible(0);
        manageTv.setText("管理");
        newDelBeen.clear();
    }

    @Override
    protected void initData() {
        collectionSrl.setRefreshHeader(new ClassicsHeader(getContext()));
        collectionSrl.setRefreshFooter(new ClassicsFooter(getContext()));
        collectionSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                offset = 0;
                leaveManage();
                mPresenter.getCollectList(uid, offset, limit, orderby, 1);
            }
        });
        collectionSrl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next page starts after the books already shown; loadMoreCollectList and
                // errorLoad step back when nothing was added.
                offset += limit;
                mPresenter.getCollectList(uid, offset, limit, orderby, 0);
            }
        });
        noContentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        manageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in HistoryFragment, the label is the state: "管理" enters selection mode and
                // "取消" leaves it.
                if ("管理".equals(manageTv.getText().toString())) {
                    delTv.setVisibility(View.VISIBLE);
                    adapter.setVisible(1);
                    manageTv.setText("取消");
                } else if ("取消".equals(manageTv.getText().toString())) {
                    leaveManage();
                }
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newDelBeen != null && newDelBeen.size() > 0) {
                    allDelDialog = new ShelfDelDialog(getActivity());
                    allDelDialog.setContent("是否将这" + newDelBeen.size() + "本书移出书架？");
                    allDelDialog.show();
                    allDelDialog.setListener(new ShelfDelDialog.DialogCancelClickListener() {
                        @Override
                        public void click() {
                            allDelDialog.dismiss();
                        }
                    });
                    allDelDialog.setDelListener(new ShelfDelDialog.DialogDelClickListener() {
                        @Override
                        public void click() {
                            StringBuilder ids = new StringBuilder();
                            for (CollectionBean.BooksBean bean : newDelBeen) {
                                if (ids.length() > 0) {
                                    ids.append(",");
                                }
                                ids.append(bean.getBookId());
                            }
                            allDelDialog.dismiss();
                            leaveManage();
                            delCollect(ids.toString());
                        }
                    });
                } else {
                    Toast.makeText(mContext, "没有选中的小说", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Long press removes a single book; the adapter only calls this outside selection mode.
        adapter.setLongClickListener(new CollectionAdapter.BookshelfCollectionLongClickListener() {
            @Override
            public void click(int bookId) {
                delBookId = bookId;
                singleDelDialog = new ShelfDelDialog(getActivity());
                singleDelDialog.setContent("是否将这本书移出书架？");
                singleDelDialog.show();
                singleDelDialog.setListener(new ShelfDelDialog.DialogCancelClickListener() {
                    @Override
                    public void click() {
                        singleDelDialog.dismiss();
                    }
                });
                singleDelDialog.setDelListener(new ShelfDelDialog.DialogDelClickListener() {
                    @Override
                    public void click() {
                        singleDelDialog.dismiss();
                        delCollect(String.valueOf(delBookId));
                    }
                });
            }
        });
    }

    /**
     * ids is one book id or several joined by commas.
     */
    private void delCollect(String ids) {
        mPresenter.delCollect("Bearer " + "YOUR_API_TOKEN", token, uid, ids);
    }

    @Override
    public void showCollectList(CollectionBean collectionBean) {
        been.clear();
        if (collectionBean.getStatus() == 1 && collectionBean.getBooks() != null) {
            been.addAll(collectionBean.getBooks());
        }
        showContent();
    }

    @Override
    public void refreshCollectList(CollectionBean collectionBean) {
        collectionSrl.finishRefresh();
        if (collectionBean.getStatus() == 1) {
            been.clear();
            if (collectionBean.getBooks() != null) {
                been.addAll(collectionBean.getBooks());
            }
            showContent();
        } else {
            Toast.makeText(getActivity(), collectionBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMoreCollectList(CollectionBean collectionBean) {
        collectionSrl.finishLoadmore();
        if (collectionBean.getStatus() == 1 && collectionBean.getBooks() != null
                && collectionBean.getBooks().size() > 0) {
            adapter.add(collectionBean.getBooks());
            // add() reports a single inserted row, but the whole page is new.
            adapter.notifyDataSetChanged();
        } else {
            // Nothing more: the next load-more asks for the same page again.
            offset -= limit;
        }
    }

    @Override
    public void errorRefresh() {
        collectionSrl.finishRefresh();
        Toast.makeText(getActivity(), "刷新失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void errorLoad() {
        offset -= limit;
        collectionSrl.finishLoadmore();
        Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Status 1 means the books are gone from the server's bookcase; the first page is read again.
     */
    @Override
    public void showDelCollect(CollectBean collectBean) {
        if (collectBean.getStatus() == 1) {
            getCollectList();
        } else {
            Toast.makeText(getActivity(), collectBean.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event) {
        uid = event.getUserId();
        adapter.setUid(uid);
        getCollectList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        uid = userEventBus.getUserId();
        token = userEventBus.getToken();
        adapter.setUid(uid);
        getCollectList();
    }

    /**
     * CollectionAdapter posts its whole selection after every checkbox change; it becomes the
     * selection the delete button sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shelfCollectionDel(ShelfCollectionDelEvent event) {
        newDelBeen = new ArrayList<>();
        if (event.getNewBeen() != null) {
            newDelBeen.addAll(event.getNewBeen());
        }
        Log.d("书架删除", "newBeen:" + newDelBeen);
    }

    @Override
    public void showError() {
    }

    @Override
    public void complete() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

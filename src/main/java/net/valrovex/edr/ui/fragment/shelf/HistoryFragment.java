/*
 * Shows the current user's reading history as a four-column grid and lets the user remove books
 * from it. The list is reloaded from BookRepository for the stored uid on every resume, after each
 * deletion, and whenever an EventBus event reports a different user. Manage mode is switched by
 * the manageTv label: it shows the delete button and calls adapter.setVisible(1). The selected
 * books arrive through ShelfHistoryDelEvent, and a confirmation dialog deletes each of them by
 * book id. A long press deletes one book through its own dialog. Event registration starts in
 * initView and ends in onDestroy.
 */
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

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseFragment;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.event.ShelfHistoryDelEvent;
import net.valrovex.edr.mvp.mode.event.SignOutEvent;
import net.valrovex.edr.read.page.BookRepository;
import net.valrovex.edr.ui.activity.SearchActivity;
import net.valrovex.edr.ui.adapter.histroy.HistoryAdapter;
import net.valrovex.edr.ui.bean.login.UserEventBus;
import net.valrovex.edr.utils.SPUtils;
import net.valrovex.edr.weight.dialog.ShelfDelDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.fragment_history_rv)
    RecyclerView historyRv;
    @BindView(R.id.fragment_history_no_content_rl)
    RelativeLayout noContentRl;
    @BindView(R.id.no_content_rl)
    RelativeLayout contentRl;
    @BindView(R.id.history_del_tv)
    TextView delTv;
    @BindView(R.id.history_manage_tv)
    TextView manageTv;
    private HistoryAdapter adapter;
    /**
     * Holds the books from the most recent load; each call to getNewCollBean replaces it.
     */
    private List<NewCollBookBean> newCollBookBeen;
    /**
     * Holds the books chosen for deletion. It starts empty, and shelfHistoryDel replaces it with
     * the event's own list, so later clear() calls empty that list.
     */
    private List<NewCollBookBean> newDelBeen;
    private int deltype = 0;
    /**
     * Holds the book id from the last long press, because the single-delete confirm listener reads
     * it only later.
     */
    private int delBookId;
    /**
     * The user whose history is shown; the sign-in and sign-out events overwrite it and then
     * reload.
     */
    private int uid;
    private ShelfDelDialog allDelDialog;
    private ShelfDelDialog singleDelDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    protected void initView() {
        // Defaults to 0 when no user id is stored; the stored value must be an Integer or the cast
        // throws.
        uid = (int) SPUtils.get(getContext(),"userId",0);
        // Registering here, before initData, lets the user and selection events reach the
        // fragment; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        newDelBeen = new ArrayList<>();
        // Created once and reused. getNewCollBean only swaps its data and reattaches it.
        adapter = new HistoryAdapter(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes books read on other screens appear when the user returns.
        getNewCollBean();
    }

    /**
     * A null or empty result hides the grid and the manage button and shows the empty panels.
     * Otherwise the grid shows and a new four-column layout manager is attached on every load.
     */
    private void getNewCollBean(){
        newCollBookBeen = BookRepository.getInstance().getNewCollBeen(uid);
        if (newCollBookBeen != null && newCollBookBeen.size() > 0) {
            noContentRl.setVisibility(View.GONE);
            manageTv.setVisibility(View.VISIBLE);
            historyRv.setVisibility(View.VISIBLE);
            Log.d("历史书籍：", "newCollBookBeen:" + newCollBookBeen);
            adapter.setBeen(newCollBookBeen);
            historyRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            historyRv.setAdapter(adapter);
        } else {
            manageTv.setVisibility(View.GONE);
            historyRv.setVisibility(View.GONE);
            noContentRl.setVisibility(View.VISIBLE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void initData() {
        // In the empty state, tapping the panel opens the search screen.
        contentRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        manageTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is stored only in the label text. Changing either label string without
                // changing these comparisons stops the toggle from working.
                if ("管理".equals(manageTv.getText().toString())){
                    delTv.setVisibility(View.VISIBLE);
                    adapter.setVisible(1);
                    manageTv.setText("取消");
                }else if ("取消".equals(manageTv.getText().toString())){
                    delTv.setVisibility(View.GONE);
                    adapter.setVisible(0);
                    manageTv.setText("管理");
                    // Leaving manage mode drops any selection, so the next delete starts with
                    // nothing chosen.
                    if (newDelBeen != null && newDelBeen.size() > 0){
                        newDelBeen.clear();
                    }
                }
            }
        });
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap; its listeners are attached after show().
                allDelDialog = new ShelfDelDialog(getActivity());
                // With nothing selected, only a toast is shown and no dialog opens.
                if (newDelBeen != null && newDelBeen.size() > 0){
                    // The prompt includes the count, so three selected books give
                    // "是否将这3本书移出历史记录？".
                    allDelDialog.setContent("是否将这"+newDelBeen.size()+"本书移出历史记录？");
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
                            // Deletes by book id, then resets the UI the same way the cancel label
                            // does, then reloads so the grid matches the repository.
                            for (NewCollBookBean bean : newDelBeen){
                                int bookId = bean.getBookId();
                                BookRepository.getInstance().delNewCollectBook(bookId);
                            }
                            allDelDialog.dismiss();
                            delTv.setVisibility(View.GONE);
                            newDelBeen.clear();
                            adapter.setVisible(0);
                            manageTv.setText("管理");
                            getNewCollBean();
                        }
                    });
                }else{
                    Toast.makeText(mContext,"没有选中的小说",Toast.LENGTH_SHORT).show();
                }


            }
        });
        // A long press works in either mode. The id is saved in a field because the confirm
        // listener runs after this callback has returned.
        adapter.setLongClickListener(new HistoryAdapter.BookshelfHistoryLongClickListener() {
            @Override
            public void click(int bookId) {
                delBookId = bookId;
                singleDelDialog = new ShelfDelDialog(getActivity());
                singleDelDialog.setContent("是否将这本书移出历史记录？");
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
                        BookRepository.getInstance().delNewCollectBook(delBookId);
                        singleDelDialog.dismiss();
                        getNewCollBean();
                    }
                });
            }
        });
    }

    /**
     * 以指定的长度等分切割list，并返回一个新的list
     *
     * @param pageSize 每页记录数
     */
    public static List<List<NewCollBookBean>> splitList(List<NewCollBookBean> list, int pageSize) {
        // Returns null instead of an empty list when the input is null or empty or pageSize is
        // below 1.
        if (list == null || list.size() == 0 || pageSize < 1) {
            return null;
        }
        List<List<NewCollBookBean>> result = new ArrayList<List<NewCollBookBean>>();
        int size = list.size();
        // Rounds the page count up: 10 items with pageSize 4 give (10+3)/4 = 3 pages, covering
        // [0,4), [4,8) and [8,10).
        int count = (size + pageSize - 1) / pageSize;

        for (int i = 0; i < count; i++) {
            int fromIndex = i * pageSize;
            int toIndex = (i + 1) * pageSize;
            if (toIndex > size) {
                toIndex = size;
            }
            // subList returns a view backed by the input list, so each page reflects later changes
            // to that list.
            List<NewCollBookBean> newList = list.subList(fromIndex, toIndex);
            result.add(newList);
        }
        return result;
    }

    /**
     * MAIN delivery lets the reload touch views directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userIdEventBus(SignOutEvent event){
        uid = event.getUserId();
        getNewCollBean();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UserEventBus userEventBus) {
        uid = userEventBus.getUserId();
        getNewCollBean();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shelfHistoryDel(ShelfHistoryDelEvent event){
        // Replaces the whole selection with the event's list rather than merging it.
        newDelBeen = event.getNewBeen();
        Log.d("历史删除","newBeen:"+newDelBeen);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}

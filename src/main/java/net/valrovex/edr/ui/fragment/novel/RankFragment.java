/*
 * Lists rankings. initView creates the adapter and layout manager and requests the list, the
 * presenter replies through showRankList, and showError shows a network-error toast.
 */
package net.valrovex.edr.ui.fragment.novel;

import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseMVPFragment;
import net.valrovex.edr.mvp.contract.RankContract;
import net.valrovex.edr.mvp.mode.adapter.RankAdapter;
import net.valrovex.edr.mvp.mode.bean.RankBean;
import net.valrovex.edr.mvp.presenter.RankPresenter;

public class RankFragment extends BaseMVPFragment<RankContract.Presenter> implements RankContract.View {


    @BindView(R.id.fragment_rank)
    RecyclerView rankRv;

    private RankAdapter rankAdapter;

    private int uid;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    protected RankContract.Presenter bindPresenter() {
        return new RankPresenter();
    }

    @Override
    protected void initView() {
        rankAdapter = new RankAdapter(getActivity());
        rankRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is requested after the adapter exists, since showRankList hands the data to it.
        mPresenter.getRankList();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError() {
        // A short toast asks the user to retry later.
        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
    }

    @Override
    public void showRankList(RankBean rankBean) {
        // The adapter is attached only once non-null data arrives, so the list stays empty until
        // then or after a null reply.
        if (rankBean.getData() != null) {
            rankAdapter.setBean(rankBean.getData());
            rankRv.setAdapter(rankAdapter);
        }
    }
}

/*
 * A fragment that shows two child pages, HistoryFragment then CollectionFragment, in a ViewPager
 * with a sliding tab strip above it. initView builds the fragment list and the title array in
 * matching index order and hands both to the pager adapter and the tab layout. initData then adds
 * a page listener that keeps the selected tab's title at size 18 and the others at 15. The adapter
 * reads the shared fragments and titles fields, so initView must run before the pager asks for
 * pages.
 */
package net.valrovex.edr.ui.fragment.shelf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import net.valrovex.edr.R;
import net.valrovex.edr.base.BaseFragment;

public class BookShelfFragment extends BaseFragment {
    private ArrayList<Fragment> fragments;
    private ShelfPagerAdapter adapter;
    private String lsTitle;
    private String sjTitle;
    private String[] titles;
    @BindView(R.id.fragment_shelf_tab)
    SlidingTabLayout shelfTab;
    @BindView(R.id.fragment_shelf_vp)
    ViewPager shelfVp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    protected void initView() {
        fragments = new ArrayList<>();
        fragments.add(new HistoryFragment());
        fragments.add(new CollectionFragment());

        lsTitle = getResources().getString(R.string.ls);
        sjTitle = getResources().getString(R.string.sj);
        // Slot 0 titles the first fragment and slot 1 the second, so the order these slots are
        // filled in does not matter, only the index.
        titles = new String[2];
        titles[1] = sjTitle;
        titles[0] = lsTitle;
        adapter = new ShelfPagerAdapter(getChildFragmentManager());
        shelfVp.setAdapter(adapter);

        // The tab strip gets the pager, titles and fragments together so it can draw one tab per
        // title and follow the pager.
        shelfTab.setViewPager(shelfVp,titles,getActivity(),fragments);
        // Only tab 0 starts enlarged; later sizes are set by the page listener.
        shelfTab.getTitleView(0).setTextSize(18);
        shelfTab.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        shelfVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every title is reset to 15 before the selected one is enlarged, so moving from
                // page 0 to 1 leaves tab 0 at 15 and tab 1 at 18.
                int size = titles.length;
                for (int i = 0; i < size; i++) {
                    shelfTab.getTitleView(i).setTextSize(15);
                }
                shelfTab.getTitleView(position).setTextSize(18);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }


        });
    }


    /**
     * Serves pages straight from the fragments list, so getItem returns the same instances each
     * time; the page count is the list size, and titles must hold at least that many entries or
     * getPageTitle throws.
     */
    private class ShelfPagerAdapter extends FragmentPagerAdapter {

        public ShelfPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public ShelfPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}

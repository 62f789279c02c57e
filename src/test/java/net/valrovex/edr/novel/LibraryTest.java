/*
 * Drives the library tab, page 1 of fragment_novel_vp, against the test server and compares the
 * book names it shows with the server's getBookList answer for the same filters. serverNames gives
 * the expected names in server order, and shownNames reads the shown rows in screen order. Taps on
 * the category, status and order lists each change one query parameter, and the shown list must
 * then equal the answer for the combined query. The paging steps check the 12-row first page, one
 * load-more to the end and nothing more past it. The adapter test rebinds one row to catch stale
 * tags.
 */
package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.bean.StackRoomListBean;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.stackroom.StackRoomListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The library tab: the filters from getSortType, the filtered list and its paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class LibraryTest {

    /**
     * Always asks for ismanhua=0 from offset 0 with limit 100, then appends the filter query; the
     * names are returned in the server's order.
     */
    private static List<String> serverNames(String query) {
        JsonArray list = serverJson("index.php/cms/app/getBookList?ismanhua=0&offset=0&limit=100&" + query).getAsJsonArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            names.add(list.get(i).getAsJsonObject().get("bookName").getAsString());
        }
        return names;
    }

    private static List<String> shownNames(Activity home) {
        RecyclerView rv = home.findViewById(R.id.fragment_stack_room_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((TextView) rv.getChildAt(i).findViewById(R.id.item_stack_room_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void filtersNarrowTheList_pagingEndsAtTheLastBook_rowOpensDetails() {
        server();
        freshClicks();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        ((ViewPager) home.findViewById(R.id.fragment_novel_vp)).setCurrentItem(1, false);
        View root = home.getWindow().getDecorView();
        // The default filters on opening are tstype=0, xstype=11 and newest update first.
        List<String> all = serverNames("tstype=0&xstype=11&order=update_time%20desc");
        // Waits until the category list shows 玄幻, so the filters have loaded before they are
        // tapped.
        awaitText(home.findViewById(R.id.fenlei_rv), "玄幻");
        // The first 12 names must match the server's order exactly; subList throws if the server
        // has fewer than 12 books.
        waitUntil("the first page", () -> shownNames(home).equals(all.subList(0, 12)));

        SmartRefreshLayout srl = home.findViewById(R.id.fragment_stack_room_srl);
        int[] inserted = insertions(((RecyclerView) home.findViewById(R.id.fragment_stack_room_list)).getAdapter());
        srl.autoLoadmore();
        waitUntil("the second page", () -> count(home, R.id.fragment_stack_room_list) == all.size());
        // Load-more must report the remaining rows as insertions: for example, 17 books gives 5.
        assertEquals(all.size() - 12, inserted[0]);
        // A second load-more past the end must leave the count unchanged after settle.
        srl.autoLoadmore();
        settle();
        assertEquals(all.size(), count(home, R.id.fragment_stack_room_list));

        // Tapping 都市 changes only tstype, to 2; the status and the order stay as they were.
        click(withText(home.findViewById(R.id.fenlei_rv), "都市"));
        waitUntil("the category's books", () -> shownNames(home).equals(serverNames("tstype=2&xstype=11&order=update_time%20desc")));

        TextView expand = home.findViewById(R.id.fragment_stack_room_zk);
        // The status and order lists stay hidden until the expand button is tapped.
        assertEquals(View.GONE, home.findViewById(R.id.zhonglei_ll).getVisibility());
        click(expand);
        assertEquals("收起", expand.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.paixu_ll).getVisibility());
        // 完结 sets xstype=1 and keeps tstype=2.
        click(withText(home.findViewById(R.id.zhonglei_rv), "完结"));
        waitUntil("the finished books of the category",
                () -> shownNames(home).equals(serverNames("tstype=2&xstype=1&order=update_time%20desc")));
        click(withText(home.findViewById(R.id.paixu_rv), "点击量"));
        List<String> byClicks = serverNames("tstype=2&xstype=1&order=view%20desc");
        // The clicks order must give exactly two books, so the order comparison that follows is
        // not trivially true.
        assertEquals(2, byClicks.size());
        waitUntil("the order by clicks", () -> shownNames(home).equals(byClicks));
        // A refresh must keep all three filters, so the list equals byClicks again.
        srl.autoRefresh();
        settle();
        assertEquals(byClicks, shownNames(home));
        // Collapsing flips the label back to 展开 and hides the order list.
        click(expand);
        assertEquals("展开", expand.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.paixu_ll).getVisibility());

        forgetStarted(home);
        pause();
        click(row(withText(home.findViewById(R.id.fragment_stack_room_list), byClicks.get(0))));
        Intent details = nextScreen(home);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        // The expected id is the top book of the same filtered query, fetched with limit=1.
        assertEquals(serverJson("index.php/cms/app/getBookList?ismanhua=0&offset=0&limit=1&tstype=2&xstype=1&order=view%20desc")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("bookId").getAsInt(), details.getIntExtra("bookId", 0));
    }

    @Test
    public void aReturningUsersCategoryTapKeepsTheMarkedOrder() {
        server();
        freshClicks();
        // paixuIndex 1 is stored before the activity starts, so it is already saved when the tab
        // is created.
        net.valrovex.edr.utils.SPUtils.put(app(), "paixuIndex", 1);
        MainActivity home = start(new Intent(app(), MainActivity.class));
        ((ViewPager) home.findViewById(R.id.fragment_novel_vp)).setCurrentItem(1, false);
        awaitText(home.findViewById(R.id.fenlei_rv), "悬疑");
        // Waits for the initial list so that the category tap comes after it has loaded.
        waitUntil("the first page", () -> shownNames(home).size() > 0);
        click(withText(home.findViewById(R.id.fenlei_rv), "悬疑"));
        List<String> byTime = serverNames("tstype=5&xstype=11&order=update_time%20desc");
        // Checks that the two orders really differ for this category; otherwise the check below
        // could not tell them apart.
        assertNotEquals(serverNames("tstype=5&xstype=11&order=view%20desc"), byTime);
        // Despite the saved index, the category's books must come in update-time order.
        waitUntil("the category by update time", () -> shownNames(home).equals(byTime));
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnBooksTags() {
        StackRoomListAdapter adapter = new StackRoomListAdapter(app());
        // The second row's only tag is a single space; after rebinding to it, the row must show no
        // tags at all.
        adapter.setBeen(beans("[{bookImg:'x',bookLabel:['玄幻']},{bookImg:'x',bookLabel:[' ']}]", StackRoomListBean.DataBean.class));
        assertEquals(0, tags(rebound(adapter, 0, 1).itemView, R.id.tag_rv));
    }
}

/*
 * Drives SearchActivity against the server's Api2/search for both the search button and the
 * keyboard's search key. It covers the empty-keyword toast, a failed search and a failed
 * load-more, paging that ends, the no-results state, and opening a result. hits() fetches the
 * expected results with limit 100. failingSearch makes every search request in a step fail by
 * hooking RxJava's io scheduler. The last test checks that a further page reports only its new
 * rows as inserted.
 */
package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonArray;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import net.valrovex.edr.R;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.SearchActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;
import net.valrovex.edr.ui.adapter.search.SearchAdapter;
import net.valrovex.edr.ui.bean.search.SearchBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search, from the novel tab's icon: by button and by the keyboard's search key. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Returns the data array of the server's search answer for the URL-encoded keyword, in the
     * server's order.
     */
    private static JsonArray hits(String keyword) {
        return serverJson("index.php/cms/Api2/search?offset=0&limit=100&searchs=" + enc(keyword)).getAsJsonArray("data");
    }

    /**
     * Runs the step with its search requests answered 500. The presenter sends each search twice (its first
     * subscription drops the answer), so here the requests run one after the other, each after a failNext.
     */
    private static void failingSearch(Runnable step) {
        // The handler runs each time Schedulers.io() is asked for. Each request subscribed on io
        // therefore queues its own failNext just before it runs, and the trampoline runs it on the
        // calling thread.
        RxJavaPlugins.setIoSchedulerHandler(io -> {
            server().failNext("api2/search");
            return Schedulers.trampoline();
        });
        try {
            step.run();
        } finally {
            // Clearing the handler restores the normal io scheduler even if the step throws, so
            // later steps use real background threads.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void failedSearchIsShown_failedLoadMorePageIsAskedAgain() throws Exception {
        server();
        freshClicks();
        SearchActivity search = start(new Intent(app(), SearchActivity.class));
        ((EditText) search.findViewById(R.id.activity_search_edt)).setText("青山客");
        failingSearch(() -> click(search.findViewById(R.id.activity_search_search)));
        waitUntil("the failure", () -> "搜索失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The last dialog shown must be closed once the failure is reported.
        assertFalse(latestDialog().isShowing());

        // Waits long enough that the next tap on the same button is accepted.
        pause();
        click(search.findViewById(R.id.activity_search_search));
        awaitText(search.getWindow().getDecorView(), hits("青山客").get(0).getAsJsonObject().get("articlename").getAsString());
        // A method reference runs autoLoadmore inside failingSearch, so the load-more request
        // fails.
        failingSearch(((SmartRefreshLayout) search.findViewById(R.id.activity_search_srl))::autoLoadmore);
        waitUntil("the load-more failure", () -> "加载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // offset is a private field of SearchActivity, so it is read by reflection.
        java.lang.reflect.Field offset = SearchActivity.class.getDeclaredField("offset");
        offset.setAccessible(true);
        assertEquals("the next load-more asks for the failed page", 0, offset.getInt(search));
    }

    @Test
    public void keywordSearchShowsTheServersHits_pagingEnds_resultOpensDetails() {
        server();
        freshClicks();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        click(home.findViewById(R.id.fragment_novel_search));
        // follow returns the SearchActivity opened by the search icon's tap.
        SearchActivity search = follow(home, SearchActivity.class);
        View root = search.getWindow().getDecorView();
        EditText edit = search.findViewById(R.id.activity_search_edt);

        // Searching with an empty field must show the 搜索内容不能为空 toast.
        click(search.findViewById(R.id.activity_search_search));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());

        JsonArray byAuthor = hits("青山客");
        // The author's search must give three hits, fewer than a page, so load-more below must add
        // nothing.
        assertEquals(3, byAuthor.size());
        edit.setText("青山客");
        pause();
        click(search.findViewById(R.id.activity_search_search));
        for (int i = 0; i < byAuthor.size(); i++) {
            awaitText(root, byAuthor.get(i).getAsJsonObject().get("articlename").getAsString());
        }
        SmartRefreshLayout srl = search.findViewById(R.id.activity_search_srl);
        srl.autoLoadmore();
        settle();
        assertEquals(byAuthor.size(), count(search, R.id.activity_search_rv));
        // A refresh must reload the same three hits, not append them again.
        srl.autoRefresh();
        settle();
        assertEquals(byAuthor.size(), count(search, R.id.activity_search_rv));

        // The user taps into the field before the keyboard's search key (Robolectric keeps the focus itself).
        edit.requestFocus();
        org.robolectric.Shadows.shadowOf(search).setCurrentFocus(edit);
        edit.setText("不存在的书名");
        // Calling onEditorAction with IME_ACTION_SEARCH stands for pressing the keyboard's search
        // key.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("no results", () -> search.findViewById(R.id.no_search_ll).getVisibility() == View.VISIBLE);
        // With no results, the no-results layout replaces the whole refresh layout.
        assertEquals(View.GONE, search.findViewById(R.id.activity_search_srl).getVisibility());

        edit.setText("春风");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String name = hits("春风").get(0).getAsJsonObject().get("articlename").getAsString();
        View hit = awaitText(root, name);
        assertEquals(View.GONE, search.findViewById(R.id.no_search_ll).getVisibility());
        // A following search with hits must hide the no-results layout again and show its single
        // result.
        assertEquals(1, count(search, R.id.activity_search_rv));

        forgetStarted(search);
        pause();
        click(row(hit));
        Intent details = nextScreen(search);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details screen gets the hit's aid field as bookId.
        assertEquals(hits("春风").get(0).getAsJsonObject().get("aid").getAsInt(), details.getIntExtra("bookId", 0));
    }

    @Test
    public void aFurtherPageReportsEachResultInserted() {
        SearchAdapter adapter = new SearchAdapter(app());
        // One row is loaded first, so the rows added later follow existing data.
        adapter.setSearchBeen(beans("[{image:'x'}]", SearchBean.DataBean.class));
        int[] inserted = insertions(adapter);
        adapter.add(beans("[{image:'x'},{image:'y'}]", SearchBean.DataBean.class));
        // Adding two beans must report exactly two inserted rows, not a full data change.
        assertEquals(2, inserted[0]);
    }
}

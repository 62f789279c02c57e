/*
 * Drives the rank tab, page 2 of fragment_novel_vp, and RankDetailsActivity against the test
 * server. The tab's three boards are compared with the clickData, collectData and saleData lists
 * of the ranklist answer. The details screen for pos 0, 1 and 2 is compared with moreranklist
 * ordered by views, bookmarks and sales. One test queues server failures with failNext to check
 * that a failed first page and a failed next page can both be loaded again. The adapter test
 * rebinds one row to catch stale tags.
 */
package net.valrovex.edr.novel;

import static net.valrovex.edr.AppDriver.*;
import static net.valrovex.edr.novel.TabViews.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.valrovex.edr.R;
import net.valrovex.edr.mvp.mode.adapter.RankDetailsAdapter;
import net.valrovex.edr.mvp.mode.bean.RankDetailsBean;
import net.valrovex.edr.mvp.ui.RankDetailsActivity;
import net.valrovex.edr.ui.activity.MainActivity;
import net.valrovex.edr.ui.activity.bookdetails.BookdetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The rank tab's three boards and a board's full list in its order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class RankTest {

    private static String name(JsonArray list, int i) {
        return list.get(i).getAsJsonObject().get("bookName").getAsString();
    }

    @Test
    public void threeBoardsShowTheServersTopBooks_bookOpensDetails_moreOpensTheBoard() {
        server();
        freshClicks();
        MainActivity home = start(new Intent(app(), MainActivity.class));
        ((ViewPager) home.findViewById(R.id.fragment_novel_vp)).setCurrentItem(2, false);
        View root = home.getWindow().getDecorView();
        JsonObject data = serverJson("index.php/cms/app/ranklist").getAsJsonObject("data");
        // boards and keys are parallel arrays: each board title is checked against the ranklist
        // key at the same index.
        String[] boards = {"点击榜", "收藏榜", "销售榜"};
        String[] keys = {"clickData", "collectData", "saleData"};
        for (int b = 0; b < 3; b++) {
            View board = row(awaitText(root, boards[b]));
            JsonArray list = data.getAsJsonArray(keys[b]);
            // Both the first and the last book of the server's list must appear inside that
            // board's row.
            assertNotNull(boards[b], withText(board, name(list, 0)));
            assertNotNull(boards[b], withText(board, name(list, list.size() - 1)));
        }
        forgetStarted(home);
        JsonArray collect = data.getAsJsonArray("collectData");
        // 收藏榜 is the second board, so its more button must send pos 1.
        View collectBoard = row(withText(root, "收藏榜"));
        // Taps the board's third book, index 2, to check that the position maps to the right id.
        click(row(withText(collectBoard, name(collect, 2))));
        Intent details = nextScreen(home);
        assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(collect.get(2).getAsJsonObject().get("bookId").getAsInt(), details.getIntExtra("bookId", 0));

        pause();
        // The more button is looked up inside the 收藏榜 row, so it belongs to that board.
        click(collectBoard.findViewById(R.id.item_more_tv));
        Intent more = nextScreen(home);
        assertEquals(RankDetailsActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra("pos", -1));
    }

    @Test
    public void boardListsFollowTheirOrder_pageToTheEnd_refresh_openDetails() {
        server();
        // orders, titles and the pos extra share an index: pos 0 is views, 1 bookmarks, 2 sales.
        String[] orders = {"view desc", "bookmarks desc", "sales desc"};
        String[] titles = {"点击榜", "收藏榜", "销售榜"};
        for (int pos = 0; pos < 3; pos++) {
            // enc applies URLEncoder's form encoding, so "view desc" is sent as view+desc.
            JsonArray all = serverJson("index.php/cms/app/moreranklist?offset=0&limit=100&orderby=" + enc(orders[pos]))
                    .getAsJsonArray("data");
            freshClicks();
            RankDetailsActivity board = start(new Intent(app(), RankDetailsActivity.class).putExtra("pos", pos));
            View root = board.getWindow().getDecorView();
            assertNotNull(withText(root, titles[pos]));
            awaitText(root, name(all, 0));
            // The twelfth book, index 11, must be shown and the count must be exactly 12, so the
            // first page ends there.
            awaitText(root, name(all, 11));
            assertEquals(12, count(board, R.id.activity_rank_details_rv));
            // Only pos 0 goes on to paging, refresh and details; the other boards check just their
            // first page and its order.
            if (pos > 0) {
                continue;
            }
            SmartRefreshLayout srl = board.findViewById(R.id.activity_rank_details_srl);
            int[] inserted = insertions(((RecyclerView) board.findViewById(R.id.activity_rank_details_rv)).getAdapter());
            srl.autoLoadmore();
            // One load-more must reach the end of the list, and it must report exactly the rows it
            // added as insertions.
            waitUntil("the second page", () -> count(board, R.id.activity_rank_details_rv) == all.size());
            assertEquals(all.size() - 12, inserted[0]);
            // Loading more past the end must leave the count unchanged after settle.
            srl.autoLoadmore();
            settle();
            assertEquals(all.size(), count(board, R.id.activity_rank_details_rv));
            srl.autoRefresh();
            // A refresh drops back to the first page of 12 rows.
            waitUntil("the refreshed first page", () -> count(board, R.id.activity_rank_details_rv) == 12);

            forgetStarted(board);
            // Taps index 1, so the id check below proves that the position is used.
            click(row(withText(root, name(all, 1))));
            Intent details = nextScreen(board);
            assertEquals(BookdetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(all.get(1).getAsJsonObject().get("bookId").getAsInt(), details.getIntExtra("bookId", 0));
        }
    }

    @Test
    public void boardFirstPageFails_refreshShowsIt_failedNextPageIsAskedAgain() {
        // The full list is fetched before any failure is queued, so this request is not the one
        // that fails.
        JsonArray all = serverJson("index.php/cms/app/moreranklist?offset=0&limit=100&orderby=" + enc("view desc"))
                .getAsJsonArray("data");
        freshClicks();
        // Queued just before start, so the screen's first moreranklist request is answered with a
        // failure.
        server().failNext("app/moreranklist");
        RankDetailsActivity board = start(new Intent(app(), RankDetailsActivity.class).putExtra("pos", 0));
        waitUntil("the error page", () -> board.findViewById(R.id.activity_rank_details_error_rl).getVisibility() == View.VISIBLE);
        SmartRefreshLayout srl = board.findViewById(R.id.activity_rank_details_srl);
        srl.autoRefresh();
        // Both conditions must hold: 12 rows, and the list visible again in place of the error
        // layout.
        waitUntil("the first page", () -> count(board, R.id.activity_rank_details_rv) == 12
                && board.findViewById(R.id.activity_rank_details_rv).getVisibility() == View.VISIBLE);
        // Fails the next-page request; the screen must report it with the 加载失败 toast.
        server().failNext("app/moreranklist");
        srl.autoLoadmore();
        waitUntil("the failed page", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        srl.autoLoadmore();
        // The retry must ask for the same page; if the offset had moved on, the count could not
        // reach the full list size.
        waitUntil("the second page", () -> count(board, R.id.activity_rank_details_rv) == all.size());
    }

    @Test
    public void aReboundRowShowsOnlyItsOwnBooksTags() {
        RankDetailsAdapter adapter = new RankDetailsAdapter(app());
        // The second row has no bookLabel field at all.
        adapter.setBeen(beans("[{bookImg:'x',bookLabel:['玄幻']},{bookImg:'x'}]", RankDetailsBean.DataBean.class));
        assertEquals(0, tags(rebound(adapter, 0, 1).itemView, R.id.tag_rv));
    }
}

/*
 * Robolectric tests of the search screen against a BookServer. setUp builds the activity and waits
 * until the hot-search list holds its eight seeded entries. The search helper types a keyword,
 * fires the keyboard's search action and waits for a given row count, and pullUp drags the result
 * list with raw touch events to trigger loading the next page. The tests cover paging, empty
 * results, a failing load-more, an empty hot list, hot tags and the hint fallback, and adding to
 * the shelf when logged out and logged in.
 */
package com.calverel.reader.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.SearchResultBean;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.ui.bookdetail.BookDetailActivity;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.search.adapter.SearchResultAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The 800dp-tall screen keeps more result rows laid out, and findViewHolderForAdapterPosition only
 * finds rows that are laid out, such as the fourth one tapped after a load-more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class SearchActivityTest {

    private BookServer server;
    private SearchActivity activity;
    private RecyclerView results;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = activity.findViewById(R.id.iv_result_recycle);
        final RecyclerView hot = activity.findViewById(R.id.iv_top_search_recycle);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter is null until the hot list is set up, so it is checked before the
                // count.
                return hot.getAdapter() != null && hot.getAdapter().getItemCount() == 8;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SearchResultAdapter adapter() {
        return (SearchResultAdapter) results.getAdapter();
    }

    private void search(String keyword, final int rows) throws Exception {
        EditText box = activity.findViewById(R.id.et_search);
        box.setText(keyword);
        box.requestFocus();
        shadowOf(activity).setCurrentFocus(box); // Robolectric keeps the activity's focus apart
        // Sends the same action the keyboard's search key sends, which starts the request.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForRows(rows);
    }

    private void waitForRows(final int rows) throws Exception {
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter().getData().size() == rows;
            }
        });
        // Gives the list 50 ms more to lay out the new rows before view holders are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Pulls the result list up past its footer, as a finger does. */
    private void pullUp(int rows) throws Exception {
        View layout = activity.findViewById(R.id.srl_search_result);
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y position: a press at y 600 is dragged up through 400 to
        // 200 and released there, a 400-pixel pull at x 100.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            // Every event shares the same down and event time t, so the drag carries no speed
            // beyond its distance.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
        waitForRows(rows);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (SearchResultBean.DataBean.BookListBean book : adapter().getData()) {
            titles.add(book.getTitle());
        }
        return titles;
    }

    private void tapAddToShelf(int position) {
        results.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_add_rack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void keywordSearchShowsResultsAndLoadsTheNextPage() throws Exception {
        search("小", 3);
        assertEquals("[长街灯火, 夏日的第七封信, 雾城旧案]", titles().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_normal).getVisibility());

        // The pull loads the second page, which adds one book, for four rows in all.
        pullUp(4);
        assertEquals("小院四季", titles().get(3));
    }

    @Test
    public void searchWithoutResultsShowsNoData() throws Exception {
        search("无此书名", 0);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getString(R.string.nodata).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // With no rows, the adapter still reports one item: its empty view.
        assertEquals(1, adapter().getItemCount());
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter().getItemViewType(0));

        // a load-more that finds no more books (the catalogue shrank meanwhile) adds none
        search("小", 3);
        // The route is swapped only after the first page has loaded, so only the load-more request
        // gets the NO_DATA failure.
        server.route("/api/searchBooks", (p, u) -> BookServer.fail(BookServer.NO_DATA, "暂无数据"));
        pullUp(3);
        TestServer.idleUntil(() -> activity.getString(R.string.loadmore_nodata).equals(ShadowToast.getTextOfLatestToast()));
        // The failed load-more keeps the three rows that are already shown.
        assertEquals(3, adapter().getData().size());
    }

    @Test
    public void anEmptyHotListLeavesNothingToSearchOrRefresh() throws Exception {
        // The route is replaced before a new activity is built, so that activity's first hot-list
        // request returns an empty array.
        server.route("/api/getHotSearch", (p, u) -> BookServer.ok(new JSONArray()));
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        results = activity.findViewById(R.id.iv_result_recycle);
        final RecyclerView hot = activity.findViewById(R.id.iv_top_search_recycle);
        TestServer.idleUntil(() -> hot.getAdapter() != null);
        // An empty keyword with no hot title to fall back on finds no rows, and the refresh
        // afterwards adds none.
        search("", 0);
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_search_result)).autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, adapter().getData().size());
    }

    @Test
    public void hotTagsOpenTheirBookAndAnEmptyKeywordSearchesTheFirstHotTitle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView hot = activity.findViewById(R.id.iv_top_search_recycle);
        hot.findViewHolderForAdapterPosition(5).itemView.performClick(); // 古言, a theme
        // This tag opens its book's detail screen directly, with bid 2001, instead of running a
        // search.
        assertEquals(2001, shadowOf(activity).getNextStartedActivity().getIntExtra("bid", 0));

        EditText box = activity.findViewById(R.id.et_search);
        assertEquals("云阶问剑", box.getHint().toString());

        // With an empty box, the search uses the hint, the first hot title, writes it into the
        // box, and finds that book alone.
        search("", 1);
        assertEquals("云阶问剑", box.getText().toString());
        assertEquals(1001, adapter().getItem(0).getBid());
    }

    @Test
    public void loggedOutAddingAsksForLoginAndARowOpensItsDetails() throws Exception {
        search("小", 3);
        // When logged out, the add button starts the login screen instead of adding the book.
        tapAddToShelf(0);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2002, details.getIntExtra("bid", 0));
    }

    @Test
    public void loggedInAddingPutsTheTappedBookOnTheShelfAlsoAfterALoadMore() throws Exception {
        final User user = TestServer.loginAs(server, 1);
        search("小", 3);
        pullUp(4);
        // Row 3 comes from the second page, which checks that taps there reach the right book
        // after the list has grown.
        tapAddToShelf(3);
        tapAddToShelf(0);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The two adds finish asynchronously; the local record count reaching 2 marks that
                // both are done.
                return CommonApplication.getDaoSession().getBookRecordBeanDao().count() == 2;
            }
        });

        List<Integer> local = new ArrayList<>();
        for (BookRecordBean record : CommonApplication.getDaoSession().getBookRecordBeanDao().loadAll()) {
            local.add(record.getBid());
        }
        List<Integer> shelf = new ArrayList<>();
        for (JSONObject entry : user.shelf) {
            shelf.add(entry.getIntValue("bid"));
        }
        assertTrue(local.contains(2006) && local.contains(1002));
        // Both books must be in the local records and on the server shelf, which then holds six
        // entries.
        assertTrue(shelf.containsAll(Arrays.asList(1002, 2006)) && shelf.size() == 6);
    }
}

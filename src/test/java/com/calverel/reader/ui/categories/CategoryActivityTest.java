/*
 * Checks the category screen for each gender channel: which fragment is shown, its title, the
 * paged book list it loads from the server, and a filter grid that narrows the list. The qualifier
 * gives an 800dp tall screen. open picks the channel's fragment. books waits until the adapter
 * holds a given count and returns the titles, tapFilter taps grid cells, and pullUp drags the
 * refresh layout to load more. Tests may swap a server route to make requests fail.
 */
package com.calverel.reader.ui.categories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.CategoryBean;
import com.calverel.reader.server.BookServer;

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
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CategoryActivityTest {

    private BookServer server;
    /**
     * The fragment of the opened channel and its root view, both set by open and read by the
     * helpers.
     */
    private BaseCategoryFragment shown;
    private View page;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(int shownGender) {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class,
                new Intent().putExtra("shownGender", shownGender)).setup().get();
        // 50 milliseconds lets the screen's delayed start run before the fragments are inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Matches GirlCategoryFragment when shownGender is 1 and any other
            // BaseCategoryFragment otherwise, by comparing the two booleans.
            if (fragment instanceof BaseCategoryFragment
                    && fragment instanceof GirlCategoryFragment == (shownGender == 1)) {
                shown = (BaseCategoryFragment) fragment;
                page = fragment.getView();
            }
        }
    }

    /** The titles of the book list once it holds this many books. */
    private String books(final int count) throws Exception {
        final CategoryListAdapter adapter = (CategoryListAdapter)
                ((RecyclerView) page.findViewById(R.id.rv_bookshelf)).getAdapter();
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return adapter.getData().size() == count;
            }
        });
        // Runs a further 50 milliseconds of queued work after the count is reached, before the
        // titles are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> titles = new ArrayList<>();
        for (CategoryBean.DataBean.BookListBean book : adapter.getData()) {
            titles.add(book.getTitle());
        }
        // List.toString gives the "[a, b, c]" form that the assertions compare against.
        return titles.toString();
    }

    /** Taps a cell of the filter grid: twelve theme cells, then the status cells. */
    private void tapFilter(int position) {
        RecyclerView grid = page.findViewById(R.id.rv_select);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void pullUp() {
        View layout = page.findViewById(R.id.srl_categotylist);
        long t = SystemClock.uptimeMillis();
        // Sends events at x = 100: down at y = 600, moves to 400 and 200, and up at 200, an upward
        // drag of 400 pixels. pullUp does not idle, so books does the waiting.
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 400},
                {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    @Test
    public void maleChannelPagesAndItsFiltersChangeTheList() throws Exception {
        open(0);
        assertEquals("·精品·", shown.getTitle());
        assertEquals("[云阶问剑, 长街灯火, 大河之东]", books(3));
        pullUp();
        // The second page appends three more books to the first three.
        assertEquals("[云阶问剑, 长街灯火, 大河之东, 星港夜航, 青灯夜话, 山那边的果园]", books(6));

        tapFilter(12 + 2); // 完结
        assertEquals("[长街灯火, 星港夜航, 山那边的果园]", books(3));
        tapFilter(8); // 科幻
        // the list keeps its books until the new filter's reply replaces them
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_bookshelf)).getAdapter().getItemCount());
        assertEquals("[星港夜航]", books(1));
        // The title joins every selected filter with & between the dots.
        assertEquals("·精品&科幻&完结·", shown.getTitle());
        tapFilter(12); // 全部 of the status row
        // Clearing the status leaves only the science-fiction theme, which still matches this one
        // book.
        assertEquals("[星港夜航]", books(1));
        tapFilter(5); // 玄幻
        assertEquals("[云阶问剑]", books(1));

        // a load-more that finds no more books (the catalogue shrank meanwhile) adds none
        tapFilter(0); // 全部 of the theme row
        // The theme's all cell undoes the theme, and the status was cleared before, so the first
        // page of three returns.
        assertEquals("[云阶问剑, 长街灯火, 大河之东]", books(3));
        // Every category request now fails with NO_DATA, so the load-more ends with the no-more
        // toast and the shown books stay.
        server.route("/api/getCategoryBooks", (p, u) -> BookServer.fail(BookServer.NO_DATA, "暂无数据"));
        pullUp();
        final String noMore = page.getContext().getString(R.string.loadmore_nodata);
        TestServer.idleUntil(() -> noMore.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[云阶问剑, 长街灯火, 大河之东]", books(3));
    }

    @Test
    public void femaleChannelListsItsOwnThemes() throws Exception {
        open(1);
        // The female channel loads its own books, and position 2 of its grid is one of its own
        // themes.
        assertEquals("[春山听雨, 夏日的第七封信, 晚风与你]", books(3));
        tapFilter(2); // 古言
        assertEquals("[春山听雨]", books(1));
    }
}

/*
 * Opens the more-books screen for section 1 with a title extra against a local book server started
 * per test. It checks that the toolbar shows the title from the intent at once, then waits for the
 * server's answer and checks the adapter's titles and their order.
 */
package com.calverel.reader.ui.morebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.RecommendBooksBean;
import com.calverel.reader.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MoreBookActivityTest {

    /**
     * Started before the test and stopped after it, so the section's books come from fresh server
     * data.
     */
    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheBooksOfTheSection() throws Exception {
        // RECOMMEND_ID selects which section is requested; RECOMMEND_TITLE is shown as it is.
        MoreBookActivity activity = Robolectric.buildActivity(MoreBookActivity.class, new Intent()
                .putExtra(MoreBookActivity.RECOMMEND_ID, 1)
                .putExtra(MoreBookActivity.RECOMMEND_TITLE, "热门推荐")).setup().get();
        // Checked before any idling, so the title must come from the intent rather than from a
        // response.
        assertEquals("热门推荐", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());

        // Runs work due within 250 ms so the request has started before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        final MoreBookAdapter adapter = (MoreBookAdapter)
                ((RecyclerView) activity.findViewById(R.id.rv_more_book)).getAdapter();
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !adapter.getData().isEmpty();
            }
        });
        List<String> titles = new ArrayList<>();
        for (RecommendBooksBean.DataBean.BookListBean book : adapter.getData()) {
            titles.add(book.getTitle());
        }
        // Compared through List.toString, so both the order and the number of books must match
        // exactly.
        assertEquals("[晚风与你, 青灯夜话, 雾城旧案, 长街灯火]", titles.toString());
    }
}

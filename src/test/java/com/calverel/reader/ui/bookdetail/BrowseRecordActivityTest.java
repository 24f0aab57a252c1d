/*
 * Checks the browse-history screen against the local BookServer. Chapters read through the app's
 * RequestApi leave browse records on the server. The screen lists those books with the most
 * recently read first, opens a tapped book's details, and shows a no-data toast when nothing has
 * been read. Each test starts a server in setUp and stops it in tearDown.
 */
package com.calverel.reader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.network.RequestApi;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BrowseRecordActivityTest {

    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen and lets its delayed first refresh start. */
    private BrowseRecordActivity open() {
        BrowseRecordActivity activity = Robolectric.buildActivity(BrowseRecordActivity.class).setup().get();
        // Moves the clock 200 milliseconds so the screen's delayed first refresh starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /** Reads a chapter through the reader's call, which leaves a browse record on the server. */
    private static void read(int bid, int cid) throws Exception {
        // execute() runs the call on the test thread and the response is dropped; only the record
        // it leaves on the server matters.
        RetrofitClient.getRetrofit().create(RequestApi.class).getChapterContent(bid, cid).execute();
    }

    @Test
    public void listsTheBooksReadLastFirstAndOpensTheirDetails() throws Exception {
        TestServer.loginAs(server, 3);
        // Book 1003 is read first and book 1002 twice afterwards, so two rows are expected, with
        // 1002 first.
        read(1003, 100301);
        read(1002, 100201);
        read(1002, 100202);

        BrowseRecordActivity activity = open();
        final RecyclerView list = activity.findViewById(R.id.rv_browser);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() == 2;
            }
        });
        assertEquals("长街灯火", ((TextView) list.getChildAt(0).findViewById(R.id.tv_bookName)).getText());
        assertEquals("大河之东", ((TextView) list.getChildAt(1).findViewById(R.id.tv_bookName)).getText());

        // The second row is 1003; its detail screen gets the id under the "bid" extra.
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1003, next.getIntExtra("bid", 0));
    }

    @Test
    public void nothingReadShowsNoData() throws Exception {
        // A logged-in user who has read nothing gets the no-data toast instead of rows.
        TestServer.loginAs(server, 3);
        open();
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无数据".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}

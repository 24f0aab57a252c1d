/*
 * Runs the free-book screen against a local book server that is started before each test and
 * stopped after it. The first test waits for the list and checks that one title is not in it. It
 * then checks that the first row shows a day/hour/minute/second countdown, and that one second of
 * main-looper time lowers that book's limit time by exactly one and changes the text. The second
 * test presses back before the list arrives, then lets the response land and checks that the
 * screen is finishing.
 */
package com.calverel.reader.ui.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.FreeBookBean;
import com.calverel.reader.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class FreeBookActivityTest {

    /**
     * Each test starts its own server, so no test sees another's data; tearDown stops it.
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
    public void freeBooksShowTheirCountdownWhichTicks() throws Exception {
        FreeBookActivity activity = Robolectric.buildActivity(FreeBookActivity.class).setup().get();
        // Runs main-looper work that falls due within the first 250 ms, so anything the screen
        // posts with a short delay has started before the test waits on the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        final RecyclerView list = activity.findViewById(R.id.rv_free_book);
        final FreeBookAdapter adapter = (FreeBookAdapter) list.getAdapter();
        // Polls until the adapter holds data, which only happens once the server's answer has been
        // delivered to the screen.
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !adapter.getData().isEmpty();
            }
        });
        // A further 50 ms runs work posted right after the data arrives, so the first row is bound
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (FreeBookBean.DataBean book : adapter.getData()) {
            assertNotEquals("桃花渡", book.getTitle()); // its free time is over
        }
        // Taken before the clock moves, so the later check has a base: a book with 3600 left must
        // show 3599 after one tick.
        long left = adapter.getItem(0).getLimitTime();
        String shown = text(list);
        // The shown text is the failure message, so a mismatch prints what the row actually says.
        assertTrue(shown, shown.matches("限时免费：\\d+天\\d+时\\d+分\\d+秒"));

        // One full second lets exactly one tick fire; a second tick would lower the count by two
        // and fail the equality below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // The extra 50 ms covers a tick falling due at exactly 1000 ms and the rebind that follows
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(left - 1, adapter.getItem(0).getLimitTime());
        // The text must differ from the snapshot because the seconds field moved.
        assertFalse(shown.equals(text(list)));
    }

    @Test
    public void backBeforeTheListArrivesLeavesQuietly() throws Exception {
        FreeBookActivity activity = Robolectric.buildActivity(FreeBookActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        activity.onBackPressed();
        final FreeBookAdapter adapter = (FreeBookAdapter) ((RecyclerView) activity.findViewById(R.id.rv_free_book)).getAdapter();
        TestServer.idleUntil(() -> !adapter.getData().isEmpty());
        assertTrue(activity.isFinishing());
    }

    /**
     * Reads tv_free_time from the view holder at adapter position 0; it throws if that row has no
     * holder yet, which is why callers idle first.
     */
    private static String text(RecyclerView list) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_free_time))
                .getText().toString();
    }
}

/*
 * Robolectric tests of the ranking screen, run against a local BookServer that is started before
 * each test and stopped after it. One test checks the tab strip and that selecting a tab moves the
 * pager. It then checks that each RankingFragment's list fills with its own ranking; the ranking
 * helper finds the fragment by its "rid" argument and waits for that list's adapter to hold data.
 * The other test points the network client at a socket that never answers, destroys the activity,
 * and only then closes the socket, so the pending requests fail after the screen is gone.
 */
package com.calverel.reader.ui.ranking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.RankingBean;
import com.calverel.reader.data.network.RetrofitClient;
import com.calverel.reader.server.BookServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class RankingActivityTest {

    private BookServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The size and first three titles of the tab that asks for this rid, once loaded. */
    private String ranking(RankingActivity activity, int rid) throws Exception {
        // Stays null when no attached RankingFragment carries this rid; if several match, the last
        // one found is used.
        RankingAdapter found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankingFragment && fragment.getArguments().getInt("rid") == rid) {
                // Reading the list needs the fragment's view, so only fragments the pager has
                // already created can be found here.
                RecyclerView list = fragment.getView().findViewById(R.id.rv_ranking_monthly);
                found = (RankingAdapter) list.getAdapter();
            }
        }
        final RankingAdapter adapter = found;
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the first response has filled the adapter, because the request is
                // asynchronous and may land after the tab is shown.
                return !adapter.getData().isEmpty();
            }
        });
        List<String> titles = new ArrayList<>();
        for (RankingBean.DataBean book : adapter.getData()) {
            titles.add(book.getTitle());
        }
        // Gives the count followed by the first three titles, for example "12 [a, b, c]" for
        // twelve books; a list with fewer than three entries would make subList throw.
        return titles.size() + " " + titles.subList(0, 3);
    }

    @Test
    public void eachTabShowsItsRankingList() throws Exception {
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_tl_indicator);
        assertEquals(3, tabs.getTabCount());
        assertEquals("新书榜", tabs.getTabAt(1).getText().toString());

        tabs.getTabAt(1).select();
        // Advances the main looper clock by 250 ms so the pager's tab-change scroll finishes
        // before its current item is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.tab_vp)).getCurrentItem());
        // rid 0: this month's readers; 1: newest; 2: original works only, by all-time readers
        assertEquals("12 [云阶问剑, 春山听雨, 晚风与你]", ranking(activity, 0));
        assertEquals("12 [晚风与你, 青灯夜话, 雾城旧案]", ranking(activity, 1));
        assertEquals("8 [云阶问剑, 春山听雨, 晚风与你]", ranking(activity, 2));
    }

    @Test
    public void aFailureAfterLeavingTheScreenIsDropped() throws Exception {
        // a server that takes the requests and never answers, until it goes away
        ServerSocket silent = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // The property must be set before the activity is built, so its requests go to the silent
        // socket's port, connect, and then wait.
        System.setProperty(RetrofitClient.SERVER_URL_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort() + "/");
        ActivityController<RankingActivity> controller = Robolectric.buildActivity(RankingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); // the lists ask for their rankings
        // The activity is destroyed while its requests are still open; closing the socket
        // afterwards makes them fail only once the screen is gone.
        controller.pause().stop().destroy();
        silent.close(); // now they fail
        // There is no assertion: the test passes if the late failures can be delivered over 500 ms
        // of idling without throwing.
        final long end = System.currentTimeMillis() + 500;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);
    }
}

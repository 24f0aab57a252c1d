/*
 * Runs the launcher splash and the main screen with its shelf, featured and profile tabs against a
 * local book server started per test. open() builds AppMainActivity through a controller and
 * drains the main looper. tearDown destroys that activity if one was built, unregisters from
 * EventBus if the test registered, and stops the server. The helpers find a fragment by class,
 * read and consume the next started intent, force a fixed-size layout on a list so its rows exist
 * as child views, and read the shelf adapter or the cached book records. Shelf tests log an
 * account in on the server before opening and wait until the shelf holds as many books as that
 * account owns.
 */
package com.calverel.reader.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.NightModeEvent;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The launcher, the main screen and its three tabs: shelf, featured and profile. */
@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {

    /**
     * Replaced partway through the cache-fallback test after being stopped, so tearDown always
     * stops whichever server is current.
     */
    private BookServer server;
    /**
     * Kept so tearDown can run pause, stop and destroy on the screen a test built; stays null
     * until a test builds one.
     */
    private ActivityController<AppMainActivity> controller;
    private AppMainActivity activity;
    /**
     * Receives isNight values in posting order, and only while the test is registered.
     */
    private final List<Boolean> nightEvents = new ArrayList<>();

    @Subscribe
    public void onNightMode(NightModeEvent event) {
        nightEvents.add(event.isNight());
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        // Guarded because the field is only set once a test builds the main screen.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Checked because only the night-mode test registers this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        server.stop();
    }

    private void open() {
        // setup() drives the activity through create, start, resume and visible before the
        // reference is taken.
        controller = Robolectric.buildActivity(AppMainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the main-looper clock by the given time and runs every task falling due inside it;
     * used where the app schedules delayed work, such as the splash hand-over.
     */
    private static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Returns the first attached fragment of the class, or null when none is attached.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Returns the short class name, for example ".ui.login.LoginActivity", or null when nothing
     * was started; each call consumes one intent, so an earlier one cannot satisfy a later check.
     */
    private String nextStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName();
    }

    private Intent nextIntent() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Measures and lays out the list at exactly 1080 by 4000 pixels so it creates child views;
     * with the list at the top, getChildAt(i) then is the row at position i.
     */
    private RecyclerView list(int id) {
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private BookAdapter shelf() {
        return (BookAdapter) ((RecyclerView) activity.findViewById(R.id.rv_book)).getAdapter();
    }

    /**
     * The account is logged in on the server before the screen is built, so the first shelf load
     * is for that uid. The wait ends once the adapter size equals the server's shelf size for it.
     */
    private void openShelfOf(int uid) throws Exception {
        TestServer.loginAs(server, uid);
        open();
        TestServer.idleUntil(() -> shelf().getData().size() == server.userByUid(uid).shelf.size());
    }

    /**
     * Bids in adapter order, so assertions on this list check ordering as well as membership.
     */
    private List<Integer> shelfBids() {
        List<Integer> bids = new ArrayList<>();
        for (BookRecordBean b : shelf().getData()) bids.add(b.getBid());
        return bids;
    }

    /**
     * Loads every cached record, whatever its uid; callers filter by uid themselves where that
     * matters.
     */
    private List<BookRecordBean> cached() {
        return CommonApplication.getDaoSession().getBookRecordBeanDao().loadAll();
    }

    // ---------------------------------------------------------------- launcher and tabs

    @Test
    public void splashHandsOverToTheMainScreenWhoseTabsSwitch() {
        // The manifest's launcher entry must resolve to the splash screen.
        Intent launch = CommonApplication.getContext().getPackageManager()
                .getLaunchIntentForPackage(CommonApplication.getContext().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // After one second nothing has been started yet, and after a second one the splash is
        // finishing and has started the main screen, so the hand-over falls in the second second.
        idleFor(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(1000);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so whatever extras it carries reach the main screen.
        controller = Robolectric.buildActivity(AppMainActivity.class, next).setup();
        activity = controller.get();
        idle();
        // Each tab click must show its own fragment and hide the one shown before it.
        assertTrue(fragment(BookRackFragment.class).isVisible());
        click(R.id.rb_featured);
        assertTrue(fragment(FeaturedFragment.class).isVisible());
        assertFalse(fragment(BookRackFragment.class).isVisible());
        click(R.id.rb_myself);
        assertTrue(fragment(MySelfFragment.class).isVisible());
        assertFalse(fragment(FeaturedFragment.class).isVisible());
        click(R.id.rb_bookrack);
        assertTrue(fragment(BookRackFragment.class).isVisible());
        assertFalse(fragment(MySelfFragment.class).isVisible());
    }

    // ---------------------------------------------------------------- shelf

    @Test
    public void loggedOutShelfIsEmptyAndItsButtonSwitchesToFeatured() {
        open();
        // With no account logged in, the shelf loads nothing.
        assertTrue(shelf().getData().isEmpty());
        Button goToBooks = activity.findViewById(R.id.btn_empty);
        goToBooks.performClick();
        idle();
        // The empty-shelf button works by checking the featured radio button, which in turn shows
        // the featured fragment.
        assertEquals(R.id.rb_featured, ((RadioGroup) activity.findViewById(R.id.rg_main)).getCheckedRadioButtonId());
        assertTrue(fragment(FeaturedFragment.class).isVisible());
    }

    @Test
    public void shelfLoadsIsCachedMarksUpdatedBooksAndFallsBackToTheCache() throws Exception {
        openShelfOf(1);
        // Books keep the server's order, and all four are written to the local cache.
        assertEquals(Arrays.asList(1001, 2001, 1004, 2002), shelfBids());
        assertEquals(4, cached().size());
        assertEquals(100105, shelf().getData().get(0).getLastcid());
        // A first load marks no book as updated.
        for (BookRecordBean b : shelf().getData()) assertFalse(b.getIsUpdate());

        // a new chapter of 2001 appears on the server; the next refresh marks that book
        JSONObject chapter = new JSONObject();
        chapter.put("cid", 200106);
        chapter.put("title", "第六章");
        // Appends the chapter to the server's live data for book 2001, so the next fetch returns
        // six chapters.
        server.book(2001).getJSONArray("chapters").add(chapter);
        // Posting the event makes the shelf fragment refresh; the 200 ms that follow run any
        // delayed start of that refresh.
        EventBus.getDefault().post(new UpdateBookRackEvent(0));
        idleFor(200);
        // Index 1 is book 2001, given the order 1001, 2001, 1004, 2002.
        TestServer.idleUntil(() -> shelf().getData().get(1).getIsUpdate());
        for (BookRecordBean b : shelf().getData()) assertEquals(b.getBid() == 2001, b.getIsUpdate());
        RecyclerView rv = list(R.id.rv_book);
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_update).getVisibility());
        // A row with no update hides the badge as INVISIBLE rather than GONE, so row layout keeps
        // its space.
        assertEquals(View.INVISIBLE, rv.getChildAt(0).findViewById(R.id.tv_update).getVisibility());

        // with the server gone a refresh shows the cached shelf
        server.stop();
        // The adapter is emptied first, so the four rows seen after the failure can only have come
        // from the cache.
        shelf().setNewData(new ArrayList<BookRecordBean>());
        EventBus.getDefault().post(new UpdateBookRackEvent(0));
        idleFor(200);
        TestServer.idleUntil(() -> activity.getString(R.string.onFailure).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, shelf().getData().size());
        // A new server is started so tearDown has a running one to stop.
        server = TestServer.start();
    }

    @Test
    public void editModeSelectsSelectsAllDeletesAndClearsTheChapterCache() throws Exception {
        openShelfOf(1);
        RecyclerView rv = list(R.id.rv_book);
        // A long click enters edit mode: the adapter state turns true and the finish button
        // appears.
        rv.getChildAt(0).performLongClick();
        idle();
        assertTrue(shelf().getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_finish).getVisibility());
        TextView selected = activity.findViewById(R.id.tv_selectBooks);
        Button delete = activity.findViewById(R.id.btn_delBook);
        Button clear = activity.findViewById(R.id.btn_clearCache);
        // Delete stays disabled until at least one book is selected.
        assertFalse(delete.isEnabled());

        // In edit mode a click toggles selection instead of opening the book.
        rv.getChildAt(0).performClick();
        idle();
        assertEquals("您已经选中了1本书", selected.getText().toString());
        assertTrue(delete.isEnabled());
        // Select-all toggles: the first click selects all four and relabels the button, the second
        // clears the selection back to 0.
        click(R.id.tv_checkAll);
        assertEquals("您已经选中了4本书", selected.getText().toString());
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.tv_checkAll)).getText().toString());
        click(R.id.tv_checkAll);
        assertEquals("您已经选中了0本书", selected.getText().toString());

        // clear the chapter cache of 1001: its chapters go, the book stays
        BookChapterListBean stored = new BookChapterListBean();
        // Stores a chapter list for 1001 so that clearing the cache has a row to remove.
        stored.setBid(1001);
        BookRepository.getInstance().saveBookChapterList(Collections.singletonList(stored));
        rv.getChildAt(0).performClick();
        idle();
        clear.performClick();
        idle();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CommonApplication.getDaoSession().getBookChapterListBeanDao().count());
        assertEquals(4, shelf().getData().size());
        // Clearing the cache also unchecks the book it was applied to.
        assertFalse(shelf().getData().get(0).isChecked());

        // delete 1001: gone from the server, the cache and the list
        rv.getChildAt(0).performClick();
        idle();
        delete.performClick();
        // The wait ends only once the server has confirmed and the row has left the list.
        TestServer.idleUntil(() -> shelf().getData().size() == 3);
        assertEquals(Arrays.asList(2001, 1004, 2002), shelfBids());
        assertEquals(3, server.userByUid(1).shelf.size());
        assertEquals(3, cached().size());

        // an HTTP error deletes nothing
        HttpServer failing = TestServer.startFailing();
        list(R.id.rv_book).getChildAt(0).performClick();
        idle();
        delete.performClick();
        TestServer.idleUntil(() -> activity.getString(R.string.onFailure).equals(ShadowToast.getTextOfLatestToast()));
        failing.stop(0);
        // The failed request must leave the list and the cache at three.
        assertEquals(3, shelf().getData().size());
        assertEquals(3, cached().size());
    }

    @Test
    public void aNewMainScreenHasItsOwnTabsAndEachAccountItsOwnCachedShelf() throws Exception {
        openShelfOf(1);
        click(R.id.rb_myself);
        // The first screen's fragment instances are kept to compare against the second screen's.
        Fragment rack = fragment(BookRackFragment.class), me = fragment(MySelfFragment.class);
        // The first screen is destroyed before the second account logs in, as on a real restart.
        controller.pause().stop().destroy();
        openShelfOf(2); // its 1003 and the first account's 1004 have the same bid + uid
        click(R.id.rb_myself);
        // The second screen must create its own fragments, not get back the first screen's
        // instances.
        assertNotSame(rack, fragment(BookRackFragment.class));
        assertNotSame(me, fragment(MySelfFragment.class));
        int first = 0;
        // Counting uid 1 rows shows that loading account 2 neither dropped nor overwrote account
        // 1's four cached books.
        for (BookRecordBean b : cached()) if (b.getUid() == 1) first++;
        assertEquals(4, first);
    }

    @Test
    public void gridSwitchOpeningABookAndBackLeavingEditModeFirst() throws Exception {
        openShelfOf(1);
        click(R.id.rl_menu);
        // A separate PopupMenu is inflated from the same menu resource only to obtain the grid
        // item, which is then passed straight to the fragment's click handler.
        PopupMenu menu = new PopupMenu(activity, activity.findViewById(R.id.rl_menu));
        menu.inflate(R.menu.menu_bookrack);
        fragment(BookRackFragment.class).onMenuItemClick(menu.getMenu().findItem(R.id.item_grid));
        RecyclerView rv = list(R.id.rv_book);
        // Layout type 1 is the grid, laid out three books to a row.
        assertEquals(1, shelf().getLayoutType());
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());

        // Child 2 is book 1004, the third in the shelf order.
        rv.getChildAt(2).performClick();
        idle();
        Intent reader = nextIntent();
        assertEquals("com.calverel.reader.ui.reader.ReaderActivity", reader.getComponent().getClassName());
        assertEquals(1004, reader.getIntExtra("bid", 0));
        // Opening a book moves it to the front of the shelf.
        assertEquals(1004, shelf().getData().get(0).getBid());
        // The cache key puts the uid in the high 32 bits and the bid in the low ones: uid 1 and
        // bid 1004 give 4294967296 + 1004 = 4294968300.
        assertTrue(CommonApplication.getDaoSession().getBookRecordBeanDao().load((1L << 32) + 1004).getIsRead());

        list(R.id.rv_book).getChildAt(0).performLongClick();
        idle();
        assertTrue(shelf().getState());
        // The first back only leaves edit mode; the second closes the screen.
        activity.onBackPressed();
        assertFalse(shelf().getState());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------- featured

    @Test
    public void featuredShowsSectionsBannerAndHotText() throws Exception {
        open();
        click(R.id.rb_featured);
        final FeaturedAdapter adapter = (FeaturedAdapter) ((RecyclerView) activity.findViewById(R.id.rv_featured)).getAdapter();
        final Banner banner = activity.findViewById(R.id.banner);
        final TextView searchBar = activity.findViewById(R.id.tv_search_bar);
        // Waits for all three loads: the sections, a banner pager with four pages, and hot text in
        // the search bar.
        TestServer.idleUntil(() -> adapter.getData().size() > 0 && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 4
                && searchBar.getText().length() > 0);
        List<String> titles = new ArrayList<>();
        int four = 0;
        // Collects headers in order and counts items of type FOUR; other non-header items are
        // ignored.
        for (BookSection s : adapter.getData()) {
            if (s.isHeader) titles.add(s.header);
            else if (s.getItemType() == BookSection.FOUR) four++;
        }
        assertEquals(Arrays.asList("主编力荐", "热门推荐", "新书速递", "完本精选", "女生最爱"), titles);
        assertEquals(4, four);
        // Position 5 holds the first item after the first section's header and its four FOUR
        // items.
        assertEquals(BookSection.TWO, adapter.getData().get(5).getItemType());
        assertEquals("云阶问剑", searchBar.getText().toString());

        // Dragging the list up collapses the header first; the search bar follows it.
        View header = activity.findViewById(R.id.scrolling_header);
        RecyclerView list = activity.findViewById(R.id.rv_featured);
        // A synthetic drag starts at y 600, moves up in 40-pixel steps 16 ms apart (10 moves, from
        // 560 to 200) and lifts at 200.
        long time = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 600, 0));
        for (int y = 560; y >= 200; y -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time += 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 16, MotionEvent.ACTION_UP, 100, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The header is fully collapsed when it has moved up by its height minus the collapsed
        // height; both checks allow half a pixel.
        float range = header.getHeight() - activity.getResources().getDimension(R.dimen.collapsed_header_height);
        assertEquals(-range, header.getTranslationY(), 0.5f);
        assertEquals(activity.getResources().getDimension(R.dimen.collapsed_float_offset_y),
                activity.findViewById(R.id.edit_search).getTranslationY(), 0.5f);
    }

    @Test
    public void featuredShortcutsAndItemsOpenTheirScreens() throws Exception {
        open();
        click(R.id.rb_featured);
        final FeaturedAdapter adapter = (FeaturedAdapter) ((RecyclerView) activity.findViewById(R.id.rv_featured)).getAdapter();
        final Banner banner = activity.findViewById(R.id.banner);
        TestServer.idleUntil(() -> adapter.getData().size() > 0 && ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 4);

        click(R.id.ll_catagoty_boy);
        // The two category shortcuts differ only in the shownGender extra: 0 for one, 1 for the
        // other.
        assertEquals(0, nextIntent().getIntExtra("shownGender", -1));
        click(R.id.ll_catagoty_girl);
        Intent girl = nextIntent();
        assertEquals(".ui.categories.CategoryActivity", girl.getComponent().getShortClassName());
        assertEquals(1, girl.getIntExtra("shownGender", -1));
        click(R.id.ll_ranking);
        assertEquals(".ui.ranking.RankingActivity", nextStarted());
        click(R.id.ll_free);
        assertEquals(".ui.free.FreeBookActivity", nextStarted());
        click(R.id.edit_search);
        assertEquals(".ui.search.SearchActivity", nextStarted());
        // Top-up asks for login while logged out; after loginAs the same button opens top-up, so
        // login state is read at click time.
        click(R.id.iv_recharge);
        assertEquals(".ui.login.LoginActivity", nextStarted());
        TestServer.loginAs(server, 1);
        click(R.id.iv_recharge);
        assertEquals(".ui.wallet.TopUpActivity", nextStarted());

        RecyclerView rv = list(R.id.rv_featured);
        // Child 1 opens the first section's list with rid 0 and its title, and child 2 opens the
        // detail of book 1001.
        rv.getChildAt(1).performClick();
        Intent more = nextIntent();
        assertEquals(".ui.morebook.MoreBookActivity", more.getComponent().getShortClassName());
        assertEquals(0, more.getIntExtra("rid", -1));
        assertEquals("主编力荐", more.getStringExtra("rTitle"));
        rv.getChildAt(2).performClick();
        Intent detail = nextIntent();
        assertEquals(".ui.bookdetail.BookDetailActivity", detail.getComponent().getShortClassName());
        assertEquals(1001, detail.getIntExtra("bid", 0));

        // Jumps to page 2 without animation and lays the list out again so the pager's pages get
        // their positions.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(2, false);
        list(R.id.rv_featured);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // Clicks only the page whose left edge matches the pager's scroll, which is the page
            // on screen.
            if (page.getLeft() == pager.getScrollX()) page.performClick();
        }
        assertEquals(1005, nextIntent().getIntExtra("bid", 0));
        // Exactly one screen was started by the banner click.
        assertNull(nextIntent());
    }

    @Test
    public void anEmptyHotListLeavesTheSearchBarAsItIs() throws Exception {
        final long[] answered = {0};
        // Replaces the hot-search route with one that returns an empty array and records when it
        // answered.
        server.route("/api/getHotSearch", (p, u) -> {
            answered[0] = System.currentTimeMillis();
            return BookServer.ok(new JSONArray());
        });
        open();
        click(R.id.rb_featured);
        // Waits 300 ms of wall time past the answer, so a late update to the search bar would
        // already have happened.
        TestServer.idleUntil(() -> answered[0] > 0 && System.currentTimeMillis() - answered[0] > 300);
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_search_bar)).getText().toString());
    }

    // ---------------------------------------------------------------- profile

    @Test
    public void loggedOutProfileRowsGoToLogin() {
        open();
        click(R.id.rb_myself);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_myself_login).getVisibility());
        // Each row that needs an account opens login while logged out; nextStarted consumes each
        // intent, so every click is checked alone.
        for (int id : new int[]{R.id.rl_myAccount, R.id.rl_mywallet, R.id.rl_collectBook, R.id.rl_browserRecord,
                R.id.rl_message, R.id.btn_topup, R.id.rl_rewardRecord, R.id.btn_checkin}) {
            click(id);
            assertEquals(".ui.login.LoginActivity", nextStarted());
        }
        // Settings and about open without an account.
        click(R.id.rl_setting);
        assertEquals(".ui.setting.SettingActivity", nextStarted());
        click(R.id.rl_about);
        assertEquals(".ui.about.AboutActivity", nextStarted());
    }

    @Test
    public void loggedInProfileShowsNameCoinsAndVipAndChecksInOnce() throws Exception {
        TestServer.loginAs(server, 1);
        open();
        click(R.id.rb_myself);
        idleFor(200);
        final TextView name = activity.findViewById(R.id.tv_myself_name);
        final TextView coins = activity.findViewById(R.id.tv_bookEgold);
        TestServer.idleUntil(() -> "夜读的猫".equals(name.getText().toString()));
        // Text is trimmed because the coin view may pad the number.
        assertEquals("1280", coins.getText().toString().trim());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("2027-06-30  到期", ((TextView) activity.findViewById(R.id.tv_vipTime)).getText().toString());
        click(R.id.rl_mywallet);
        // The wallet row passes the coin balance on as the egold extra.
        assertEquals(1280, nextIntent().getIntExtra("egold", 0));

        Button checkin = activity.findViewById(R.id.btn_checkin);
        assertTrue(checkin.isEnabled());
        checkin.performClick();
        // Checking in raises the balance from 1280 to 1300, both on screen and on the server,
        // shows a dialog and disables the button.
        TestServer.idleUntil(() -> "1300".equals(coins.getText().toString().trim()));
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(checkin.isEnabled());
        assertEquals(1300, server.userByUid(1).coins);

        // a second check-in the same day is refused by the server, and the app says so
        checkin.performClick();
        TestServer.idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1300, server.userByUid(1).coins);
    }

    @Test
    public void nightSwitchIsStoredAndPosted() {
        open();
        click(R.id.rb_myself);
        // Registered only after the screen is open, so only the two toggles below are recorded.
        EventBus.getDefault().register(this);
        click(R.id.cb_night);
        // Each check uses the opposite default, so a value that was never written would fail.
        assertTrue(SharedPreUtils.getInstance().getBoolean("nightMode", false));
        click(R.id.cb_night);
        assertFalse(SharedPreUtils.getInstance().getBoolean("nightMode", true));
        assertEquals(Arrays.asList(true, false), nightEvents);
    }
}

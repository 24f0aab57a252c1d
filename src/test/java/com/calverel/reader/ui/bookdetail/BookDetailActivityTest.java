/*
 * Drives the book detail screen and the all-rewards screen under Robolectric against a local
 * BookServer. It checks what they show, which screens they start, what they store locally and what
 * the server records. Every test starts a fresh server and registers this object on the default
 * EventBus, so shelf-change events are counted in rackEvents. tearDown winds down each activity
 * opened through open, unregisters from the bus, clears the signed-in QQ identity and stops the
 * server. Tests that need a user log in before opening a screen, so the screen loads as that user.
 */
package com.calverel.reader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.ui.login.LoginActivity;
import com.calverel.reader.ui.reader.ReaderActivity;
import com.calverel.reader.ui.wallet.TopUpActivity;
import com.calverel.reader.utils.event.UpdateBookRackEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    private BookServer server;
    /**
     * Every controller built by open, kept so tearDown can pause, stop and destroy each activity
     * and leave none running after the test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Number of UpdateBookRackEvent posts received while registered; tests assert it stays at one
     * to prove a rejected add posts nothing.
     */
    private int rackEvents;

    @Subscribe
    public void onRackChanged(UpdateBookRackEvent event) {
        rackEvents++;
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Activities are wound down before unregistering from the bus and stopping the server.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        EventBus.getDefault().unregister(this);
        // Clears the identity the share test sets, so later tests start signed out of QQ.
        Tencent.setSignedInIdentity(null, null, null, null);
        server.stop();
    }

    /**
     * setup() runs create, start and resume; the book id travels under BOOK_ID, and the controller
     * is recorded for tearDown.
     */
    private <T extends Activity> T open(Class<T> type, int bid) {
        ActivityController<T> c = Robolectric.buildActivity(type,
                new Intent().putExtra(BookDetailActivity.BOOK_ID, bid)).setup();
        controllers.add(c);
        // the screens start loading with autoRefresh(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return c.get();
    }

    /** Opens a book's details and waits until they show. */
    private BookDetailActivity detail(int bid) throws Exception {
        final BookDetailActivity a = open(BookDetailActivity.class, bid);
        // The details scroll view turns visible once the details have loaded, so waiting on it
        // keeps asserts from reading empty fields.
        TestServer.idleUntil(() -> a.findViewById(R.id.sv_bookdetail).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * Runs every queued main-looper task after the click, so work the click posts has happened
     * before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest popup shown in the application, or null while none has been shown; rewardWindow
     * polls it until non-null.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes one intent off the activity's started queue, so calls must follow the clicks
     * in the same order; with nothing started it throws.
     */
    private static String next(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A condition for idleUntil that holds once the most recent toast has exactly this text.
     */
    private static Callable<Boolean> toast(final String text) {
        return () -> text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the reward window of a shown detail page and waits for the balance. */
    private View rewardWindow(BookDetailActivity a) throws Exception {
        click(a.findViewById(R.id.tv_to_reward));
        TestServer.idleUntil(() -> popup() != null);
        final View w = popup().getContentView();
        // The balance arrives after the popup appears, so the helper waits for the balance text to
        // be non-empty.
        TestServer.idleUntil(() -> text(w, R.id.tv_balance).length() > 0);
        return w;
    }

    private static void pickGift(View window, int position) {
        RecyclerView gifts = window.findViewById(R.id.rv_gift);
        // Idling first lets the gift list lay out its rows; before that
        // findViewHolderForAdapterPosition returns null and the click throws.
        shadowOf(Looper.getMainLooper()).idle();
        click(gifts.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void detailsShowAndOpenTheReaderCatalogueAndLogin() throws Exception {
        // No one is logged in here, so the adding and rewarding taps below both lead to the login
        // screen instead of a request.
        BookDetailActivity a = detail(1001);
        assertEquals("云阶问剑", text(a, R.id.tv_book_title));
        assertEquals("连载", text(a, R.id.tv_book_status));
        assertEquals("连载中", text(a, R.id.tv_book_status_detail));
        assertEquals("共5章", text(a, R.id.tv_chapter_count));
        assertTrue(text(a, R.id.tv_book_intro).startsWith("铁匠铺学徒林砚"));
        assertEquals("添加到书架", text(a, R.id.tv_add_shelf));
        RecyclerView similar = a.findViewById(R.id.rv_similar_book);
        assertEquals(4, similar.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_more_reward).getVisibility());

        // Tapping the first similar book opens another detail screen for book 1002 rather than
        // changing this one.
        click(similar.findViewHolderForAdapterPosition(0).itemView);
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(1002, other.getIntExtra(BookDetailActivity.BOOK_ID, 0));

        click(a.findViewById(R.id.tv_start_read));
        assertEquals(ReaderActivity.class.getName(), next(a));
        click(a.findViewById(R.id.rl_show_catalog));
        // The catalogue gets the same book id under BOOK_ID.
        Intent catalogue = shadowOf(a).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), catalogue.getComponent().getClassName());
        assertEquals(1001, catalogue.getIntExtra(BookDetailActivity.BOOK_ID, 0));
        click(a.findViewById(R.id.tv_add_shelf));
        assertEquals(LoginActivity.class.getName(), next(a));
        click(a.findViewById(R.id.tv_to_reward));
        assertEquals(LoginActivity.class.getName(), next(a));
    }

    @Test
    public void addToShelfStoresTheBookAndTellsTheShelf() throws Exception {
        // Logs in as uid 1. The page for 1003 is opened first so the test can check that adding
        // 1002 leaves the other page's label alone.
        User user = TestServer.loginAs(server, 1);
        BookDetailActivity other = detail(1003);
        final BookDetailActivity a = detail(1002);
        click(a.findViewById(R.id.tv_add_shelf));
        TestServer.idleUntil(() -> "已加入书架".equals(text(a, R.id.tv_add_shelf)));
        assertEquals("添加到书架", text(other, R.id.tv_add_shelf));

        // Looks the record up by uid 1 shifted above the low 32 bits plus bid 1002, that is
        // 4294967296 + 1002 = 4294968298.
        BookRecordBean record = CommonApplication.getDaoSession().getBookRecordBeanDao().load((1L << 32) + 1002);
        assertEquals(1002, record.getBid());
        assertEquals(1, record.getUid());
        assertEquals("长街灯火", record.getTitle());
        assertEquals(1, rackEvents);
        assertEquals(1002, user.shelf.get(0).getIntValue("bid"));
        // A freshly opened page for 1002 already shows the book as added.
        assertEquals("已加入书架", text(detail(1002), R.id.tv_add_shelf));

        // a rejected add shows the server's message and stores nothing
        server.route("/api/addBookShelf", (p, u) -> BookServer.fail(BookServer.SERVER_ERROR, "加入失败"));
        // The route override makes the add request fail, so the page keeps its label, the local
        // count stays at the single 1002 record and no new event arrives.
        click(other.findViewById(R.id.tv_add_shelf));
        TestServer.idleUntil(toast("加入失败"));
        assertEquals("添加到书架", text(other, R.id.tv_add_shelf));
        assertEquals(1, CommonApplication.getDaoSession().getBookRecordBeanDao().count());
        assertEquals(1, rackEvents);
    }

    @Test
    public void rewardLowersTheBalanceAndIsListed() throws Exception {
        final User user = TestServer.loginAs(server, 1);
        final BookDetailActivity a = detail(1002);
        // For uid 1, book 1002 has no rewards yet, so the more-rewards link is hidden until the
        // reward below lists one.
        assertEquals(View.GONE, a.findViewById(R.id.tv_more_reward).getVisibility());
        View window = rewardWindow(a);
        assertEquals("书币余额：1280书币", text(window, R.id.tv_balance));

        click(window.findViewById(R.id.tv_do_reward));
        // Without a chosen gift the reward button only toasts and sends nothing.
        assertEquals("请先选择礼物再打赏哦", ShadowToast.getTextOfLatestToast());
        // Gift 1 takes the balance from 1280 to 1230, a cost of 50 coins as the server charges it.
        pickGift(window, 1);
        click(window.findViewById(R.id.tv_do_reward));
        TestServer.idleUntil(() -> a.findViewById(R.id.tv_more_reward).getVisibility() == View.VISIBLE);

        assertEquals(1230, user.coins);
        // After a reward, a dialog shows the new balance.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        TestServer.idleUntil(() -> "余额：1230书币".equals(text(dialog.getWindow().getDecorView(), R.id.tv_balance)));
        RecyclerView rewards = a.findViewById(R.id.rv_reward);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) rewards.getAdapter()).getData().size());
        assertEquals(1002, user.rewards.get(0).getIntValue("bid"));
    }

    @Test
    public void tooFewCoinsOpenTheTopUpScreen() throws Exception {
        TestServer.loginAs(server, 1);
        BookDetailActivity a = detail(1002);
        View window = rewardWindow(a);
        assertEquals("打赏", text(window, R.id.tv_do_reward));
        // Gift 5 costs more than the 1280 coins held, so the button's label switches from reward
        // to the top-up prompt.
        pickGift(window, 5);
        assertEquals("余额不足请充值", text(window, R.id.tv_do_reward));
        // the chosen row, bound again to an unchosen gift as a recycled row is, shows it unchosen
        RecyclerView gifts = window.findViewById(R.id.rv_gift);
        RecyclerView.ViewHolder row = gifts.findViewHolderForAdapterPosition(5);
        gifts.getAdapter().bindViewHolder(row, 0);
        // text_gray is the colour of an unchosen gift's name.
        assertEquals(a.getResources().getColor(R.color.text_gray),
                ((TextView) row.itemView.findViewById(R.id.tv_gift_name)).getCurrentTextColor());
        click(window.findViewById(R.id.tv_do_reward));
        assertEquals(TopUpActivity.class.getName(), next(a));
        // Tapping the button in the top-up state only starts TopUpActivity; the server balance
        // stays 1280 because nothing was charged.
        assertEquals(1280, server.userByUid(1).coins);
    }

    @Test
    public void allRewardsPageAndAnUnrewardedBookShowsNoData() throws Exception {
        // Adds nine rewards by uid 3 on book 1001, each with its own time. The list ends at 12
        // items, so the server holds three more for this book: a first page of 10 and a second of
        // 2.
        User reader = server.userByUid(3);
        for (int i = 0; i < 9; i++) {
            reader.rewards.add(new JSONObject().fluentPut("gid", 1).fluentPut("bid", 1001).fluentPut("time", 1790000000 + i));
        }
        final BookRewardActivity a = open(BookRewardActivity.class, 1001);
        final RecyclerView list = a.findViewById(R.id.rv_book_reward);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // A third page has nothing left, so a further pull leaves the count at 12.
        pullUp(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
        // a refresh starts again at the first page, after which the next ones load again
        ((SmartRefreshLayout) list.getParent()).autoRefresh();
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        pullUp(list);
        TestServer.idleUntil(() -> list.getAdapter().getItemCount() == 12);

        final BookRewardActivity none = open(BookRewardActivity.class, 1002);
        final RecyclerView empty = none.findViewById(R.id.rv_book_reward);
        // Book 1002 has no rewards, so position 0 of its adapter is the empty view.
        TestServer.idleUntil(() -> empty.getAdapter().getItemViewType(0) == BaseQuickAdapter.EMPTY_VIEW);
    }

    @Test
    public void shareReportsWhatQqAndWeChatAnswer() throws Exception {
        // Logged out and with no QQ identity, sharing to Sina only reports failure.
        BookDetailActivity a = detail(1001);
        click(a.findViewById(R.id.tv_share));
        click(popup().getContentView().findViewById(R.id.sina));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // Once a QQ identity is signed in, a QQ Zone share reports success and closes the share
        // popup.
        Tencent.setSignedInIdentity("OPENID-1", "qq-token", "7776000", null);
        click(a.findViewById(R.id.tv_share));
        PopupWindow share = popup();
        click(share.getContentView().findViewById(R.id.ll_qq_zone));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        click(a.findViewById(R.id.tv_share));
        // Sharing to WeChat friends reports that the client is not installed.
        click(popup().getContentView().findViewById(R.id.wchatfriends));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Scrolls the list to its end and drags its refresh layout up, as a finger does to load more. */
    private static void pullUp(RecyclerView list) {
        // Scrolling to the last item first puts the list at its end before the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        // The touch starts centred, 10 pixels above the layout's bottom edge, and drags 300 pixels
        // up within 20 milliseconds.
        float x = layout.getWidth() / 2f, y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y - 300, 0));
        // Runs queued tasks so any load started by the drag has begun before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package com.calverel.reader.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.utils.event.PaySuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BookServer server;
    private User user;
    private final List<PaySuccessEvent> paid = new ArrayList<>();

    @Subscribe
    public void onPaid(PaySuccessEvent event) {
        paid.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = TestServer.loginAs(server, 1);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // PayTask's paid flag outlives the test, so it is reset here and the next test starts with
        // unpaid results again.
        PayTask.setPaid(false);
        server.stop();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void frames() {
        // Advances the main looper clock by 300 ms so that posted layout and scroll work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static String nextScreen(Activity screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private TopUpActivity topUpWithOptions() throws Exception {
        TopUpActivity topUp = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        GridView grid = topUp.findViewById(R.id.gv_topup);
        // The options are ready when the grid holds one cell for each entry in the server's
        // "recharges" list.
        TestServer.idleUntil(() -> grid.getAdapter().getCount() == server.list("recharges").size());
        return topUp;
    }

    private static boolean chosen(GridView grid, int position) {
        // Cells that are not chosen have a plain ColorDrawable background; any other background
        // counts as chosen. getView is called with no view to reuse, so each call builds a fresh
        // cell.
        return !(grid.getAdapter().getView(position, null, grid).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void walletShowsTheBalanceAndOpensTopUpAndItsRecords() {
        // The balance shown comes from the "egold" extra, not from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class).putExtra("egold", 1280);
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class, intent).setup().get();
        assertEquals("1280", ((TextView) wallet.findViewById(R.id.tv_balance)).getText().toString());

        click(wallet, R.id.btn_topup);
        assertEquals(TopUpActivity.class.getName(), nextScreen(wallet));
        click(wallet, R.id.rl_topupRecord);
        assertEquals(TopupRecordActivity.class.getName(), nextScreen(wallet));
    }

    @Test
    public void topUpLoadsTheOptionsWithTheFirstChosenAndATapPicksAnother() throws Exception {
        TopUpActivity topUp = topUpWithOptions();
        GridView grid = topUp.findViewById(R.id.gv_topup);
        assertTrue(chosen(grid, 0));
        assertFalse(chosen(grid, 2));
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("30元", ((TextView) cell.findViewById(R.id.tv_topup_price)).getText().toString());
        assertEquals("3000书币+300书币", ((TextView) cell.findViewById(R.id.text_topupAct)).getText().toString().trim());

        // Taps cell 2 as if clicked, with a null view and id 2, which moves the choice there from
        // cell 0.
        grid.performItemClick(null, 2, 2);
        assertTrue(chosen(grid, 2));
        assertFalse(chosen(grid, 0));

        Spanned explain = (Spanned) ((TextView) topUp.findViewById(R.id.tv_explain)).getText();
        // The explanation text carries exactly one coloured span.
        assertEquals(1, explain.getSpans(0, explain.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void aliPayPostsPaySuccessOnlyWhenPaid() throws Exception {
        TopUpActivity topUp = topUpWithOptions();
        // While PayTask is unpaid, the tap ends in the failure toast and posts no PaySuccessEvent.
        click(topUp, R.id.btn_topup);
        TestServer.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(paid.isEmpty());

        PayTask.setPaid(true);
        click(topUp, R.id.btn_topup);
        TestServer.idleUntil(() -> paid.size() == 1);
    }

    @Test
    public void weChatPaySaysItIsNotInstalled() throws Exception {
        TopUpActivity topUp = topUpWithOptions();
        // Tapping the WeChat row checks its box and clears the Alipay box, so the two act as a
        // single choice.
        click(topUp, R.id.rl_wx);
        assertTrue(((CheckBox) topUp.findViewById(R.id.cb_wx)).isChecked());
        assertFalse(((CheckBox) topUp.findViewById(R.id.cb_ali)).isChecked());

        click(topUp, R.id.btn_topup);
        TestServer.idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(paid.isEmpty());
    }

    /** Opens the records screen, checks its first page and the next one; list gets 9 more records. */
    private void pages(Class<? extends Activity> screen, int rvId, List<JSONObject> list, JSONObject record)
            throws Exception {
        for (int i = 0; i < 9; i++) {
            // Each clone is a separate record with its own time, 1797000000 plus i, so the nine
            // entries differ.
            list.add(((JSONObject) record.clone()).fluentPut("time", 1797000000L + i));
        }
        Activity records = Robolectric.buildActivity(screen).setup().get();
        RecyclerView rv = records.findViewById(rvId);
        frames();
        // The first page holds 10 rows, whatever the list's size.
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        frames();
        // Scrolling far past the end triggers load-more, which is done once the adapter holds
        // every record in the list.
        rv.scrollBy(0, 100000);
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == list.size());

        // The caller cleared uid 3's list, so this second screen gets no data.
        TestServer.loginAs(server, 3);
        records = Robolectric.buildActivity(screen).setup().get();
        RecyclerView empty = records.findViewById(rvId);
        frames();
        // With no data, the adapter holds a single item, its empty view; that view's first child
        // is the text checked below.
        TestServer.idleUntil(() -> empty.getAdapter().getItemCount() == 1);
        frames();
        View shown = ((ViewGroup) empty.getChildAt(0)).getChildAt(0);
        assertEquals(records.getString(R.string.nodata), ((TextView) shown).getText().toString());
    }

    @Test
    public void topUpRecordsPageAndShowTheEmptyViewOnNoData() throws Exception {
        // User 3's top-ups are emptied so the second half of pages sees the no-data case.
        server.userByUid(3).topups.clear();
        pages(TopupRecordActivity.class, R.id.rv_topupRecord, user.topups,
                new JSONObject().fluentPut("money", 6).fluentPut("coins", 600).fluentPut("method", "alipay"));
    }

    @Test
    public void rewardRecordsPageAndShowTheEmptyViewOnNoData() throws Exception {
        server.userByUid(3).rewards.clear();
        pages(RewardRecordActivity.class, R.id.rv_rewardRecord, user.rewards,
                new JSONObject().fluentPut("gid", 1).fluentPut("bid", 1001).fluentPut("coins", 10));
    }
}

/*
 * Robolectric tests of the reader screen against a BookServer. Each test registers itself on the
 * default EventBus, and its two subscriber methods collect NightModeEvent and UpdateBookRackEvent
 * into events in the order they are posted. The open helper launches the reader through
 * ReaderActivity.startActivity from a plain Activity, builds the reader from the captured intent,
 * and waits for the content text. The tests cover chapter navigation, resuming from cache with the
 * server stopped, buying and auto-buying VIP chapters, settings saved by MoreSettingActivity, the
 * menu actions, and the back-press prompt for a book that is not on the shelf.
 */
package com.calverel.reader.ui.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.ui.bookdetail.ChapterListActivity;
import com.calverel.reader.ui.setting.MoreSettingActivity;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.NightModeEvent;
import com.calverel.reader.utils.event.UpdateBookRackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    private BookServer server;
    private ReaderActivity activity;
    /**
     * JUnit makes a new instance for every test, so this list starts empty in each test and
     * indexes such as events.get(0) refer to that test's first event.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onNight(NightModeEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onShelf(UpdateBookRackEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Registration needs the @Subscribe methods above; without at least one, EventBus rejects
        // the register call.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering before the server stops keeps this instance from receiving events posted
        // during a later test.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Starts the reader through its start method and waits until the text contains this. */
    private void open(int bid, boolean collected, int position, String text) throws Exception {
        // The plain activity acts only as a launcher: its shadow records the intent that
        // startActivity builds instead of starting the reader.
        Activity app = Robolectric.setupActivity(Activity.class);
        // A negative position selects the overload without a position, so the reader falls back to
        // whatever position it has saved.
        if (position < 0) {
            ReaderActivity.startActivity(app, bid, "book", collected);
        } else {
            ReaderActivity.startActivity(app, bid, "book", collected, position);
        }
        // Building from the recorded intent passes on the bid, title, collected flag and, when
        // given, the position extras.
        activity = Robolectric.buildActivity(ReaderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        waitFor(R.id.tv_reader_content, text);
    }

    /** Logs in as a seed user (users 2 and 3 have no token in the seed). */
    private User login(int uid) {
        // The token is set on the server's user object before logging in, so the login carries a
        // token the server will accept.
        server.userByUid(uid).token = "test-token-" + uid;
        return TestServer.loginAs(server, uid);
    }

    private void waitFor(final int id, final String text) throws Exception {
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // contains is used, so an empty expected text matches at once; the VIP tests rely
                // on this and then wait on the price instead.
                return text(id).contains(text);
            }
        });
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs the work that the click posted to the main looper before the caller reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void readsDecryptedChaptersNextAndPrevious() throws Exception {
        User user = login(2);
        open(1001, true, -1, "青岚山脚下的石阶");
        assertEquals("第一章 山门外的少年", text(R.id.tv_reader_chapter_title));
        // After opening, the whole catalogue of book 1001 is cached locally: five chapters.
        assertEquals(5, BookRepository.getInstance().getBookChapterList(1001).size());
        click(R.id.tv_reader_next);
        waitFor(R.id.tv_reader_content, "入门第一天");
        assertEquals("第二章 剑冢", text(R.id.tv_reader_chapter_title));
        // The server records the chapter that was read into the user's browse list, newest entry
        // first.
        assertEquals(100102, user.browse.get(0).getIntValue("cid"));
        click(R.id.tv_reader_pre);
        waitFor(R.id.tv_reader_content, "青岚山脚下的石阶");
        // Pressing previous on the first chapter loads nothing and only shows a toast.
        click(R.id.tv_reader_pre);
        assertEquals("已经是第一章了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopenedResumesAtSavedChapterFromCacheWithServerGone() throws Exception {
        open(1001, true, 1, "入门第一天");
        activity.finish();
        // Both the finish and the server stop happen before the reopen, so the second open must
        // take the saved chapter (position 1) and its text from the local cache.
        server.stop();
        open(1001, true, -1, "入门第一天");
        assertEquals("第二章 剑冢", text(R.id.tv_reader_chapter_title));
    }

    @Test
    public void buyingVipChapterWithEnoughCoinsShowsItsText() throws Exception {
        User user = login(2);
        // Position 3 is a paid chapter, so no text loads; the empty wait returns at once and the
        // buy panel's price is awaited instead.
        open(1001, true, 3, "");
        waitFor(R.id.tv_reader_price, "20");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_reader_buy).getVisibility());
        click(R.id.btn_reader_buy);
        waitFor(R.id.tv_reader_content, "大比之后的那天夜里");
        // A price of 20 taken from a balance of 300 leaves 280, and the buy panel then hides.
        assertEquals(280, user.coins);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_reader_buy).getVisibility());
    }

    @Test
    public void buyingWithTooFewCoinsShowsServerMessage() throws Exception {
        // Ten coins is below the chapter's price of 20, so the server refuses the purchase.
        login(3).coins = 10;
        open(1001, true, 3, "");
        waitFor(R.id.tv_reader_price, "20");
        click(R.id.btn_reader_buy);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "书币不足，请先充值".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(10, server.userByUid(3).coins);
        // The refusal leaves both the balance and the empty content unchanged.
        assertEquals("", text(R.id.tv_reader_content));
    }

    @Test
    public void subscriberGetsVipChapterBoughtAsItIsRead() throws Exception {
        User user = login(1);
        open(1001, true, 4, "按照宗门规矩");
        // The subscribed user never taps buy: opening the chapter alone deducts its price of 25
        // and records it as bought.
        assertEquals(1280 - 25, user.coins);
        assertTrue(user.bought.contains(100105));
    }

    @Test
    public void settingsAreStoredAndApplied() throws Exception {
        MoreSettingActivity settings = Robolectric.setupActivity(MoreSettingActivity.class);
        // The volume row toggles the volume-page-turn setting; convert type 1 makes the reader
        // show the text in traditional characters, as the strings expected below show.
        settings.findViewById(R.id.more_setting_rl_volume).performClick();
        ((SwitchCompat) settings.findViewById(R.id.more_setting_sc_full_screen)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.more_setting_sc_convert_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SharedPreUtils.getInstance().getBoolean(MoreSettingActivity.VOLUME_TURN_PAGE, false));
        assertTrue(SharedPreUtils.getInstance().getBoolean(MoreSettingActivity.FULL_SCREEN, false));
        assertEquals(1, SharedPreUtils.getInstance().getInt(MoreSettingActivity.CONVERT_TYPE, 0));

        open(1001, true, 0, "青嵐山腳下的石階");
        assertEquals("第一章 山門外的少年", text(R.id.tv_reader_chapter_title));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Presses volume down, up to 50 times, until the title leaves chapter one; each press
        // turns a page because the setting stored above is on.
        for (int i = 0; i < 50 && text(R.id.tv_reader_chapter_title).startsWith("第一章"); i++) {
            activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(R.id.tv_reader_content, "入門第一天");
    }

    @Test
    public void menuOpensChaptersAndSettingsAndSwitchesNightMode() throws Exception {
        open(1002, true, 0, "老城区");
        shadowOf(activity).clickMenuItem(R.id.menu_reader_chapters);
        Intent chapters = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals(1002, chapters.getIntExtra("bid", 0));
        // Night mode is stored in preferences and also posted as a NightModeEvent, which is the
        // first event this test sees.
        shadowOf(activity).clickMenuItem(R.id.menu_reader_night);
        assertTrue(SharedPreUtils.getInstance().getBoolean("nightMode", false));
        assertTrue(((NightModeEvent) events.get(0)).isNight());
        shadowOf(activity).clickMenuItem(R.id.menu_reader_setting);
        assertEquals(MoreSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingBookNotOnShelfAsksAndYesAddsIt() throws Exception {
        User user = login(3);
        // Opening with collected set to false is what makes leaving the reader ask about the
        // shelf.
        open(1002, false, -1, "老城区");
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The back press shows the dialog and holds off finishing until it is answered.
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        assertEquals(1002, user.shelf.get(0).getIntValue("bid"));
        // The local record key puts the uid in the high 32 bits and the bid in the low bits: 3 ×
        // 4294967296 + 1002 = 12884902890.
        assertNotNull(CommonApplication.getDaoSession().getBookRecordBeanDao().load((3L << 32) + 1002));
        assertTrue(events.get(0) instanceof UpdateBookRackEvent);
    }
}

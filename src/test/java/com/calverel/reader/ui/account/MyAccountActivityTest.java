/*
 * Drives the account screen and the screens it opens against a local book server under
 * Robolectric. setUp starts the server, logs in as user 1 with gender 2 and the server's nickname
 * stored, registers for login events and builds the account screen; tearDown undoes the
 * registration and stops the server. The helpers click and then run the main looper, open the
 * screen a row started, and pick a gender from the latest dialog. Each test checks the screen, the
 * stored preferences and the server's user.
 */
package com.calverel.reader.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.LoginStatusEvent;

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

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

    private BookServer server;
    private User user;
    private MyAccountActivity activity;
    /**
     * Collects the login events posted while a test runs; the test object subscribes itself in
     * setUp.
     */
    private final List<LoginStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginStatusEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        user = TestServer.loginAs(server, 1);
        // Gender 2 is stored before the screen is built, so it opens showing 女.
        SharedPreUtils.getInstance().putInt("gender", 2);
        SharedPreUtils.getInstance().putString("nickName", user.nickname);
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test object from receiving a later test's events on the default
        // bus.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs what the click posted to the main looper. Network answers can come later, so
        // tests also wait with idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        click(activity, row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails the test if the row started a different screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private void chooseGender(int which) {
        click(activity, R.id.rl_sex);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks list item which as if tapped, with 0 as the first choice.
        dialog.getListView().performItemClick(null, which, which);
    }

    @Test
    public void genderIsShownAndStoredOnlyOnTheServersOk() throws Exception {
        assertEquals("女", text(activity, R.id.tv_sex));

        // With an unknown token, the expected answer is the 请先登录 toast, and the shown and stored
        // gender must stay 女 and 2.
        SharedPreUtils.getInstance().putString("appToken", "expired");
        chooseGender(0);
        TestServer.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(activity, R.id.tv_sex));
        assertEquals(2, SharedPreUtils.getInstance().getInt("gender", 0));

        // Logging in again restores the server's token. Choice 0 must then show 男 and be stored as
        // 1 in the preferences and on the server.
        TestServer.loginAs(server, 1);
        chooseGender(0);
        TestServer.idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("男", text(activity, R.id.tv_sex));
        assertEquals(1, SharedPreUtils.getInstance().getInt("gender", 0));
        assertEquals(1, user.gender);
    }

    @Test
    public void aNewNicknameReachesTheAccountScreen() throws Exception {
        ChangeNameActivity changeName = open(R.id.rv_nickName, ChangeNameActivity.class);
        assertEquals(user.nickname, text(changeName, R.id.et_nickName));
        ((EditText) changeName.findViewById(R.id.et_nickName)).setText("  晚风  ");
        // The name was typed with spaces around it, and the screen, the preferences and the server
        // must all get 晚风 trimmed.
        click(changeName, R.id.btn_save);
        // The name screen finishes only after the server has answered, so that is the wait
        // condition.
        TestServer.idleUntil(changeName::isFinishing);

        // The account screen shows the new name without being built again.
        assertEquals("晚风", text(activity, R.id.tv_nickName));
        assertEquals("晚风", SharedPreUtils.getInstance().getString("nickName"));
        assertEquals("晚风", user.nickname);
    }

    @Test
    public void passwordMustBeTypedTwiceAlike() throws Exception {
        ChangePwdActivity changePwd = open(R.id.rl_changePwd, ChangePwdActivity.class);
        // An empty new password is refused with a toast before any request is made.
        click(changePwd, R.id.btn_confirm);
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        ((EditText) changePwd.findViewById(R.id.et_newPwd)).setText("secret1");
        ((EditText) changePwd.findViewById(R.id.et_confirmPwd)).setText("secret2");
        click(changePwd, R.id.btn_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // Entries that differ keep the screen open.
        assertFalse(changePwd.isFinishing());

        ((EditText) changePwd.findViewById(R.id.et_confirmPwd)).setText("secret1");
        click(changePwd, R.id.btn_confirm);
        TestServer.idleUntil(changePwd::isFinishing);
        // Only the matching pair reaches the server's user.
        assertEquals("secret1", user.password);
    }

    @Test
    public void bindAccountOpensThePhoneBindingWhoseCodeButtonCountsDown() {
        BindAccountActivity bind = open(R.id.rl_bindAccount, BindAccountActivity.class);
        click(bind, R.id.rl_bindPhone);
        Intent next = shadowOf(bind).getNextStartedActivity();
        assertEquals(PhoneBindActivity.class.getName(), next.getComponent().getClassName());
        PhoneBindActivity phone = Robolectric.buildActivity(PhoneBindActivity.class, next).setup().get();

        click(phone, R.id.tv_getCode);
        // The code button is disabled as soon as it is clicked.
        assertFalse(phone.findViewById(R.id.tv_getCode).isEnabled());
        // Running 61 seconds of delayed tasks lets the countdown finish, after which the button
        // has its label back and is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("获取验证码", text(phone, R.id.tv_getCode));
        assertTrue(phone.findViewById(R.id.tv_getCode).isEnabled());
    }

    @Test
    public void logOutClearsTheLoginAndTellsTheApp() {
        // Logging out is checked right after the click, with no wait for the server.
        click(activity, R.id.tv_outLogin);

        assertEquals("", SharedPreUtils.getInstance().getString("appToken"));
        // The default of -1 makes the check pass only if 0 was actually written.
        assertEquals(0, SharedPreUtils.getInstance().getInt("uid", -1));
        assertEquals(1, events.size());
        // Exactly one event is posted, and it reports a log-out.
        assertFalse(events.get(0).isLogin());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the login screen against a local book server, with the test itself registered on the
 * default EventBus to collect LoginStatusEvent posts. setUp starts the server, registers, then
 * builds a fresh LoginActivity. tearDown unregisters, clears the Tencent signed-in identity and
 * stops the server. The helpers click a view and drain the main looper, type into fields, and
 * request a code that is read back from the server rather than the UI. The tests cover a phone
 * login, an invalid number and a wrong code, the QQ button with and without an identity, and the
 * chat-app button and agreement page.
 */
package com.calverel.reader.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.LoginStatusEvent;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private BookServer server;
    private LoginActivity activity;
    /**
     * Filled by onLogin in posting order; the size checks rely on it starting empty for each test.
     */
    private final List<LoginStatusEvent> events = new ArrayList<>();

    @Subscribe
    public void onLogin(LoginStatusEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Registered before the activity is built, so an event posted during startup would also be
        // recorded.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clearing the identity matters because qqLoginNeedsASignedInIdentity expects its first
        // click to find no identity.
        Tencent.setSignedInIdentity(null, null, null, null);
        server.stop();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Draining the looper runs whatever the click handler posts before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Returns the code the server issued for this number, polling the server because the request
     * completes off the main thread.
     */
    private String requestCode(final String phone) throws Exception {
        type(R.id.et_phone, phone);
        click(R.id.tv_get_num);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.codeFor(phone) != null;
            }
        });
        return server.codeFor(phone);
    }

    /**
     * The callable re-reads isFinishing on every poll, so idleUntil sees the activity close
     * whenever the response lands.
     */
    private Callable<Boolean> finishing() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        };
    }

    @Test
    public void phoneLoginStoresTheUserAndCloses() throws Exception {
        String code = requestCode("13912345678");
        type(R.id.et_code, code);
        click(R.id.btn_login);
        TestServer.idleUntil(finishing());

        assertTrue(CheckLoginStatus.checkLogin());
        // Exactly one event is required, so a duplicate post on login would fail here.
        assertEquals(1, events.size());
        assertTrue(events.get(0).isLogin());
    }

    @Test
    public void illegalNumberSendsNothingAndWrongCodeStoresNothing() throws Exception {
        type(R.id.et_phone, "12345");
        click(R.id.tv_get_num);
        // The number is rejected on the device: the toast appears straight after the click, and
        // the server never issued a code for it.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.codeFor("12345"));

        String code = requestCode("13912345678");
        // Picks a code that cannot match: if the server's code happens to be "000000" it types
        // "111111", otherwise "000000".
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.btn_login);
        // The verdict comes from the server, so the test waits for the error toast instead of
        // checking right after the click.
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(activity.isFinishing());
        assertFalse(CheckLoginStatus.checkLogin());
        assertTrue(events.isEmpty());
    }

    @Test
    public void qqLoginNeedsASignedInIdentity() throws Exception {
        // With no identity set, the click must neither close the screen nor store a login; this is
        // checked without waiting.
        click(R.id.iv_login_qq);
        assertFalse(activity.isFinishing());
        assertFalse(CheckLoginStatus.checkLogin());

        JSONObject profile = new JSONObject().put("nickname", "读者").put("gender", "女")
                .put("figureurl_qq_2", "http://127.0.0.1/head.png").put("figureurl_qq_1", "");
        Tencent.setSignedInIdentity("OPENID-1", "qq-token", "7776000", profile);
        click(R.id.iv_login_qq);
        TestServer.idleUntil(finishing());

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CheckLoginStatus.checkLogin());
        // A stored uid other than 0 shows that the account answer from the server was saved.
        assertNotEquals(0, SharedPreUtils.getInstance().getInt("uid", 0));
    }

    @Test
    public void weChatIsNotInstalledAndTheAgreementOpens() {
        click(R.id.iv_login_wechat);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // getNextStartedActivity consumes the intent, so the next call would not see it again.
        click(R.id.tv_agreement);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), next.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, next)
                .setup().get();
        WebView page = agreement.findViewById(R.id.wv_agreement);
        // The agreement page loads a bundled asset, which the shadow WebView records as the last
        // URL.
        assertEquals("file:///android_asset/index.html", shadowOf(page).getLastLoadedUrl());
    }
}

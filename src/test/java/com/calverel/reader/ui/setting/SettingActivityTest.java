/*
 * Robolectric tests of the settings screen against a BookServer; each test builds the screen again
 * with open() whenever a value stored earlier has to be read back at creation. The tests check
 * that the notification switch is saved, that the cache size label reflects Glide's disk cache and
 * that clearing it empties that cache, that the version check either reports the current version
 * or shows an update dialog, and that the auto-subscribe box mirrors and changes the user's flag
 * on the server.
 */
package com.calverel.reader.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.server.User;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.glide.GlideCacheUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BookServer server;
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // Glide's singleton outlives the test that made it, with that test's cache folder.
        Glide.tearDown();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SettingActivity open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void notificationSwitchIsStoredAndClearingEmptiesTheImageCache() throws Exception {
        open();
        // The box starts checked because the stored "isNotifi" value defaults to true.
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_message)).isChecked());
        click(R.id.cb_message);
        assertFalse(SharedPreUtils.getInstance().getBoolean("isNotifi", true));
        // A freshly built screen reads the stored false and shows the box unchecked.
        assertFalse(((CheckBox) open().findViewById(R.id.cb_message)).isChecked());

        // 2048 bytes written into Glide's disk cache folder should display as 2048 / 1024 = 2.0
        // KB.
        File dir = new File(activity.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "cover.0"))) {
            out.write(new byte[2048]);
        }
        // Reopened so the size label is computed with the new file in place.
        open();
        assertEquals("(2.0KB)", text(R.id.tv_memory));
        click(R.id.rl_clearCache);
        // The label resets as soon as the row is clicked, but the files are removed later, so the
        // cache size is polled until it reads 0.0B.
        assertEquals("(0.0B)", text(R.id.tv_memory));
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "0.0B".equals(GlideCacheUtil.getInstance().getCacheSize(activity));
            }
        });
    }

    @Test
    public void versionCheckSaysCurrentThenOffersANewerRelease() throws Exception {
        open();
        click(R.id.rl_version);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已是最新版本".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // When the app is already at the latest version, only the toast appears and no dialog is
        // shown.
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Raising the server's latest version code to 2 makes the second check find a newer
        // release.
        server.seed().put("latest_version_code", 2);
        click(R.id.rl_version);
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.version_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void autoSubscribeShowsAndChangesTheServerFlag() throws Exception {
        final User user = TestServer.loginAs(server, 1);
        final CheckBox box = open().findViewById(R.id.cb_subscribe);
        // Polls because the box only becomes checked once the server reports that user 1 has
        // auto-subscribe on.
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.isChecked();
            }
        });
        click(R.id.cb_subscribe);
        // The test treats the box becoming enabled again as the change request having finished;
        // only then are the server flag and the box read.
        TestServer.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return box.isEnabled();
            }
        });
        assertFalse(user.subscribe);
        assertFalse(box.isChecked());
    }
}

/*
 * Follows the path from the main screen to the about screen. A click on the sample text must start
 * AboutActivity, and that screen, built from the very intent, must show the app name with its
 * version.
 */
package com.calverel.reader.ui.about;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.calverel.reader.MainActivity;
import com.calverel.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void mainTextOpensAboutWhichShowsTheVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.sample_text).performClick();
        // Robolectric records the intent that startActivity was given without opening the screen,
        // and this takes it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), next.getComponent().getClassName());

        // Building with the captured intent gives the about screen the same intent and extras the
        // main screen sent.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("小说阅读 v1.0.1",
                ((TextView) about.findViewById(R.id.tv_about_version)).getText().toString());
    }
}

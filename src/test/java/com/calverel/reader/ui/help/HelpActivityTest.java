/*
 * Builds the help screen without a server and checks that the list shows one row per entry of
 * help_entries, and that the first row starts with the expected first entry.
 */
package com.calverel.reader.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calverel.reader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void listsTheHelpEntries() {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.my_recycler_view);
        String[] entries = activity.getResources().getStringArray(R.array.help_entries);
        assertEquals(entries.length, list.getAdapter().getItemCount());
        // The first child is cast straight to TextView, so each row's root view must be a
        // TextView; only a prefix is compared, so trailing text may vary.
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("如何把书加入书架"));
    }
}

/*
 * Checks the local file picker. It lists only .txt files under external storage, including those
 * in subfolders. Select-all followed by add stores a shelf record for each file under the uid kept
 * in SharedPreUtils and posts one shelf event. Deleting a checked file removes it from disk and
 * from the list. The test registers on EventBus itself and tearDown unregisters it.
 */
package com.calverel.reader.ui.filechoose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.R;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.utils.SharedPreUtils;
import com.calverel.reader.utils.event.UpdateBookRackEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileSystemActivityTest {

    /**
     * Every UpdateBookRackEvent received while registered, in arrival order.
     */
    private final List<UpdateBookRackEvent> events = new ArrayList<>();
    private FileSystemActivity activity;

    @Subscribe
    public void onUpdate(UpdateBookRackEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clicks a view of the activity and then runs queued main-looper work so the click's effects
     * are visible.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only asserts the row's checkbox state; it never changes it.
     */
    private void checkRow(RecyclerView list, int position, boolean checked) {
        CheckBox box = list.getChildAt(position).findViewById(R.id.cb_file);
        assertEquals(checked, box.isChecked());
    }

    @Test
    public void listsTxtFilesSelectsAllAddsToTheShelfAndDeletes() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File a = new File(root, "Alpha.txt");
        File b = new File(root, "novels/Beta.txt");
        b.getParentFile().mkdirs();
        // cover.jpg is not a .txt file, so only two rows are expected.
        assertTrue(a.createNewFile() && b.createNewFile() && new File(root, "cover.jpg").createNewFile());
        // The added records take this uid, 2.
        SharedPreUtils.getInstance().putInt("uid", 2);
        // Registering before the activity opens means the add's event is caught.
        EventBus.getDefault().register(this);

        activity = Robolectric.buildActivity(FileSystemActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_local_file);
        assertEquals(2, list.getChildCount());
        assertEquals("Alpha.txt", ((TextView) list.getChildAt(0).findViewById(R.id.tv_file_name)).getText());

        click(R.id.file_system_cb_selected_all);
        checkRow(list, 0, true);
        checkRow(list, 1, true);
        click(R.id.file_system_btn_add_book);
        List<BookRecordBean> shelf = CommonApplication.getDaoSession().getBookRecordBeanDao().loadAll();
        assertEquals(2, shelf.size());
        // Titles are the file names without the .txt extension.
        assertEquals("Alpha", shelf.get(0).getTitle());
        assertEquals("Beta", shelf.get(1).getTitle());
        assertEquals(2, shelf.get(1).getUid());
        // Adding two files posts a single event.
        assertEquals(1, events.size());
        // Adding clears the selection.
        checkRow(list, 0, false);

        // Tapping a row toggles its checkbox, so only Beta is chosen for deletion.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        checkRow(list, 1, true);
        click(R.id.file_system_btn_delete);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, list.getChildCount());
    }
}

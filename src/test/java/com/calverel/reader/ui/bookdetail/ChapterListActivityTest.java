/*
 * Checks the chapter catalogue of book 1001 as uid 1. It loads the chapter list from the server
 * and stores it through BookRepository. It marks paid chapters by whether they were bought, and a
 * tapped chapter opens the reader, whose text then appears. The server is stopped in the finally
 * block, so a failing assertion still stops it.
 */
package com.calverel.reader.ui.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calverel.reader.R;
import com.calverel.reader.TestServer;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.db.BookRepository;
import com.calverel.reader.server.BookServer;
import com.calverel.reader.ui.reader.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ChapterListActivityTest {

    @Test
    public void loadsStoresAndOpensReaderAtTappedChapter() throws Exception {
        BookServer server = TestServer.start();
        try {
            TestServer.loginAs(server, 1);
            // The extras are passed under the plain keys "bid", "bookTitle" and "isCollected".
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterListActivity.class)
                    .putExtra("bid", 1001).putExtra("bookTitle", "云阶问剑").putExtra("isCollected", 1);
            ChapterListActivity activity = Robolectric.buildActivity(ChapterListActivity.class, intent).setup().get();
            final RecyclerView list = activity.findViewById(R.id.rv_chapter_list);
            TestServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return list.getAdapter().getItemCount() == 5;
                }
            });
            // The repository holds the same five chapters the list shows, in the server's order.
            List<BookChapterListBean> stored = BookRepository.getInstance().getBookChapterList(1001);
            assertEquals(5, stored.size());
            assertEquals("第三章 外门大比", stored.get(2).getChapterTitle());
            // buy is 1 for the bought fourth chapter and 0 for the unbought fifth.
            assertEquals(1, stored.get(3).getBuy());
            assertEquals(0, stored.get(4).getBuy());

            // Measuring and laying the list out at 480 by 800 creates its row holders; without
            // layout the icon lookups return null.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            // A free chapter hides the icon, a bought paid one shows the unlock icon and an
            // unbought one the plain paid icon.
            assertEquals(View.GONE, icon(list, 0).getVisibility());
            assertEquals(R.drawable.ic_vip_chapter_unlock, shadowOf(icon(list, 3).getDrawable()).getCreatedFromResId());
            assertEquals(R.drawable.ic_vip_chapter, shadowOf(icon(list, 4).getDrawable()).getCreatedFromResId());

            list.findViewHolderForAdapterPosition(2).itemView.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ReaderActivity.class.getName(), started.getComponent().getClassName());
            // Builds the reader from the started intent itself, so it receives the same extras the
            // catalogue sent.
            ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, started).setup().get();
            final TextView content = reader.findViewById(R.id.tv_reader_content);
            TestServer.idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return content.getText().toString().startsWith("转眼三个月过去");
                }
            });
        } finally {
            server.stop();
        }
    }

    private ImageView icon(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_vip_chapter);
    }
}

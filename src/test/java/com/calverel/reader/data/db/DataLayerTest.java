/*
 * Checks the stored data that the shelf and the reader rest on, through the application's
 * DaoSession and BookRepository. Rows are written, then read back after clearing the session's
 * cache. The last test checks which stored preferences count as logged in.
 */
package com.calverel.reader.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.data.bean.BookChapterBean;
import com.calverel.reader.data.bean.BookChapterBeanDao;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.bean.BookChapterListBeanDao;
import com.calverel.reader.data.bean.BookRecordBean;
import com.calverel.reader.data.bean.BookRecordBeanDao;
import com.calverel.reader.data.bean.DaoSession;
import com.calverel.reader.utils.CheckLoginStatus;
import com.calverel.reader.utils.SharedPreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The stored data the shelf and the reader rest on, through the application's DaoSession. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private static BookRecordBean record(int bid, int uid, String title, int time) {
        BookRecordBean bean = new BookRecordBean();
        // The id is bid + uid, so the same book for the same user always hits one row: 100 + 7
        // gives 107 both times, and book 300 for user 8 gives 308.
        bean.setId((long) (bid + uid));
        bean.setBid(bid);
        bean.setUid(uid);
        bean.setTitle(title);
        bean.setTime(time);
        return bean;
    }

    private static List<BookRecordBean> shelfOf(DaoSession session, int uid) {
        return session.getBookRecordBeanDao().queryBuilder()
                .where(BookRecordBeanDao.Properties.Uid.eq(uid)).list();
    }

    @Test
    public void shelfRecordIsReplacedPerUserAndSortedLatestFirst() {
        DaoSession session = CommonApplication.getDaoSession();
        BookRecordBeanDao dao = session.getBookRecordBeanDao();
        dao.insertOrReplace(record(100, 7, "old title", 10));
        dao.insertOrReplace(record(100, 7, "new title", 30));
        dao.insertOrReplace(record(200, 7, "second", 20));
        dao.insertOrReplace(record(300, 8, "other user", 40));
        // Clearing the session drops its cached entities, so the queries below read rows from the
        // database.
        session.clear();

        List<BookRecordBean> shelf = shelfOf(session, 7);
        // User 7 has two rows: book 100, whose second insert replaced the first, and book 200.
        assertEquals(2, shelf.size());
        Collections.sort(shelf);
        // After sorting, time 30 comes before time 20, so the replaced title is first.
        assertEquals("new title", shelf.get(0).getTitle());
        assertEquals(200, shelf.get(1).getBid());
        // Another user's record stays separate from user 7's.
        assertEquals(1, shelfOf(session, 8).size());
    }

    private static BookChapterListBean listEntry(int bid, int cid, String title) {
        BookChapterListBean bean = new BookChapterListBean();
        bean.setBid(bid);
        bean.setCid(cid);
        bean.setChapterTitle(title);
        return bean;
    }

    private static List<BookChapterListBean> chapterListOf(DaoSession session, int bid) {
        return session.getBookChapterListBeanDao().queryBuilder()
                .where(BookChapterListBeanDao.Properties.Bid.eq(bid)).list();
    }

    @Test
    public void savedChapterListReplacesTheOneBefore() {
        DaoSession session = CommonApplication.getDaoSession();
        BookRepository.getInstance().saveBookChapterList(Arrays.asList(
                listEntry(1, 11, "a"), listEntry(1, 12, "b"), listEntry(1, 13, "c")));
        // Saving book 1's list again with two entries is expected to leave only those two.
        BookRepository.getInstance().saveBookChapterList(Arrays.asList(
                listEntry(1, 11, "a2"), listEntry(1, 12, "b2")));
        // Saving book 2's list must not touch book 1's.
        BookRepository.getInstance().saveBookChapterList(Arrays.asList(listEntry(2, 21, "x")));

        List<BookChapterListBean> stored = chapterListOf(session, 1);
        assertEquals(2, stored.size());
        assertEquals("a2", stored.get(0).getChapterTitle());
        assertEquals(1, chapterListOf(session, 2).size());
    }

    @Test
    public void deleteChaptersKeepsOtherBooksAndTheShelfRecord() {
        DaoSession session = CommonApplication.getDaoSession();
        session.getBookRecordBeanDao().insertOrReplace(record(1, 7, "kept", 5));
        BookRepository.getInstance().saveBookChapterList(new ArrayList<>(Arrays.asList(
                listEntry(1, 11, "a"), listEntry(1, 12, "b"))));
        BookRepository.getInstance().saveBookChapterList(Arrays.asList(listEntry(2, 21, "x")));
        BookChapterBeanDao chapters = session.getBookChapterBeanDao();
        // One stored chapter each for books 1 and 2, to show which ones deleteChapters removes.
        chapters.insert(new BookChapterBean(null, 11, "a", 1, "book one", "text", 0, 12, 1, "0", 0));
        chapters.insert(new BookChapterBean(null, 21, "x", 2, "book two", "text", 0, 0, 1, "0", 0));

        // Deleting book 1's chapters should remove its list entries and stored chapter, and leave
        // book 2 and the shelf record alone.
        BookRepository.getInstance().deleteChapters(1);
        session.clear();

        assertTrue(chapterListOf(session, 1).isEmpty());
        assertEquals(1, chapterListOf(session, 2).size());
        List<BookChapterBean> left = chapters.loadAll();
        assertEquals(1, left.size());
        assertEquals(2, left.get(0).getBid());
        // Row 8 is user 7's record of book 1 (1 + 7), which must survive the deletion.
        assertNotNull(session.getBookRecordBeanDao().load(8L));
    }

    @Test
    public void loginNeedsBothTokenAndUid() {
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        // With nothing stored, the check reports logged out.
        assertFalse(CheckLoginStatus.checkLogin());
        prefs.putString("appToken", "token");
        // A token without a uid is still logged out.
        assertFalse(CheckLoginStatus.checkLogin());
        prefs.putInt("uid", 3);
        assertTrue(CheckLoginStatus.checkLogin());
        prefs.putString("appToken", "");
        // An empty token counts as logged out even with a uid stored.
        assertFalse(CheckLoginStatus.checkLogin());
    }
}

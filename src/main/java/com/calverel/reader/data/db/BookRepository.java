package com.calverel.reader.data.db;

import com.calverel.reader.CommonApplication;
import com.calverel.reader.data.bean.BookChapterBean;
import com.calverel.reader.data.bean.BookChapterBeanDao;
import com.calverel.reader.data.bean.BookChapterListBean;
import com.calverel.reader.data.bean.BookChapterListBeanDao;
import com.calverel.reader.data.bean.DaoSession;

import java.util.List;

/**
 * Stored chapter lists and cached chapters, over the application's current DaoSession.
 */
public class BookRepository {

    /**
     * Volatile so that the double-checked lock in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile BookRepository sInstance;

    private BookRepository() {
    }

    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the stored chapter list of the book these chapters belong to.
     */
    public void saveBookChapterList(final List<BookChapterListBean> chapters) {
        // With no chapters there is no bid to go by. An empty list therefore leaves the stored
        // list as it was, rather than clearing it.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        // The bid is taken from the first chapter, so every chapter in the list must belong to
        // that same book.
        final int bid = chapters.get(0).getBid();
        final DaoSession session = CommonApplication.getDaoSession();
        // Delete and insert run in one transaction, so a failure rolls both back and the old list
        // stays whole.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                deleteChapterList(session, bid);
                session.getBookChapterListBeanDao().insertInTx(chapters);
            }
        });
    }

    /**
     * Removes the book's stored chapter list and cached chapter texts; its shelf record stays.
     */
    public void deleteChapters(final int bid) {
        final DaoSession session = CommonApplication.getDaoSession();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                deleteChapterList(session, bid);
                session.getBookChapterBeanDao().queryBuilder()
                        .where(BookChapterBeanDao.Properties.Bid.eq(bid))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                // The bulk delete leaves loaded entities in the session cache. Detaching them
                // stops later reads from returning deleted rows.
                session.getBookChapterBeanDao().detachAll();
            }
        });
    }

    /**
     * The book's stored chapter list in the order it was saved; empty when none is stored.
     */
    public List<BookChapterListBean> getBookChapterList(int bid) {
        return CommonApplication.getDaoSession().getBookChapterListBeanDao().queryBuilder()
                .where(BookChapterListBeanDao.Properties.Bid.eq(bid))
                .orderAsc(BookChapterListBeanDao.Properties.Id).list();
    }

    /**
     * The cached chapter with this cid, or null.
     */
    public BookChapterBean getBookChapter(int cid) {
        // unique() throws when more than one row has this cid.
        return CommonApplication.getDaoSession().getBookChapterBeanDao().queryBuilder()
                .where(BookChapterBeanDao.Properties.Cid.eq(cid)).unique();
    }

    /**
     * Caches a chapter, replacing an earlier copy of it.
     */
    public void saveBookChapter(BookChapterBean chapter) {
        // Replaces by primary key, so saving the same chapter twice keeps one row.
        CommonApplication.getDaoSession().getBookChapterBeanDao().insertOrReplace(chapter);
    }

    private void deleteChapterList(DaoSession session, int bid) {
        session.getBookChapterListBeanDao().queryBuilder()
                .where(BookChapterListBeanDao.Properties.Bid.eq(bid))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        // Clears the cached entities that the bulk delete left behind, for the same reason as in
        // deleteChapters.
        session.getBookChapterListBeanDao().detachAll();
    }
}

/*
 * Holds one DAO per entity type for a single session and makes them available by entity class. The
 * constructor copies each DAO's config from the map that DaoMaster supplies, gives the copy an
 * identity scope of the requested type, then builds the DAO on that config and registers it. This
 * order is needed because a DAO reads its identity scope from the config it is given. clear()
 * empties those scopes, so loads that follow read fresh objects from the database.
 */
package com.calverel.reader.data.bean;

import com.calverel.reader.data.db.ReadRecordBean;
import com.calverel.reader.data.db.ReadRecordBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; they own this session's identity scopes.
     */
    private final DaoConfig bookChapterBeanDaoConfig;
    private final DaoConfig bookChapterListBeanDaoConfig;
    private final DaoConfig bookRecordBeanDaoConfig;
    private final DaoConfig readRecordBeanDaoConfig;

    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookChapterListBeanDao bookChapterListBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final ReadRecordBeanDao readRecordBeanDao;

    public DaoSession(org.greenrobot.greendao.database.Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps each session's identity scope separate from other sessions opened on the
        // same DaoMaster; the type decides whether loaded entities are cached.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).clone();
        bookChapterBeanDaoConfig.initIdentityScope(type);

        bookChapterListBeanDaoConfig = daoConfigMap.get(BookChapterListBeanDao.class).clone();
        bookChapterListBeanDaoConfig.initIdentityScope(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);

        readRecordBeanDaoConfig = daoConfigMap.get(ReadRecordBeanDao.class).clone();
        readRecordBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config's scope is initialized, and receives this
        // session so it shares the same database.
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookChapterListBeanDao = new BookChapterListBeanDao(bookChapterListBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        readRecordBeanDao = new ReadRecordBeanDao(readRecordBeanDaoConfig, this);

        // Registering by entity class lets AbstractDaoSession's generic methods, such as insert or
        // load, find the right DAO for a given object.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookChapterListBean.class, bookChapterListBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(ReadRecordBean.class, readRecordBeanDao);
    }
    
    /**
     * Drops every cached entity in all four scopes without touching the database; objects already
     * handed out stay as they are.
     */
    public void clear() {
        bookChapterBeanDaoConfig.clearIdentityScope();
        bookChapterListBeanDaoConfig.clearIdentityScope();
        bookRecordBeanDaoConfig.clearIdentityScope();
        readRecordBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single instance created in the constructor, so repeated calls share
     * the same DAO and cache.
     */
    public BookChapterBeanDao getBookChapterBeanDao() {
        return bookChapterBeanDao;
    }

    public BookChapterListBeanDao getBookChapterListBeanDao() {
        return bookChapterListBeanDao;
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }

    public ReadRecordBeanDao getReadRecordBeanDao() {
        return readRecordBeanDao;
    }

}

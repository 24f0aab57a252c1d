package com.calverel.reader.data.bean;

import com.calverel.reader.data.db.ReadRecordBean;
import com.calverel.reader.data.db.ReadRecordBeanDao;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final a bookChapterBeanDaoConfig;
    private final a bookChapterListBeanDaoConfig;
    private final a bookRecordBeanDaoConfig;
    private final a readRecordBeanDaoConfig;

    private final BookChapterBeanDao bookChapterBeanDao;
    private final BookChapterListBeanDao bookChapterListBeanDao;
    private final BookRecordBeanDao bookRecordBeanDao;
    private final ReadRecordBeanDao readRecordBeanDao;

    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // Each config is copied before the identity scope is set, so sessions do not share caches
        // through the master's config map.
        bookChapterBeanDaoConfig = daoConfigMap.get(BookChapterBeanDao.class).a();
        bookChapterBeanDaoConfig.a(type);

        bookChapterListBeanDaoConfig = daoConfigMap.get(BookChapterListBeanDao.class).a();
        bookChapterListBeanDaoConfig.a(type);

        bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).a();
        bookRecordBeanDaoConfig.a(type);

        readRecordBeanDaoConfig = daoConfigMap.get(ReadRecordBeanDao.class).a();
        readRecordBeanDaoConfig.a(type);

        // DAOs are built only after all configs hold their scope, since each DAO takes its config
        // at construction.
        bookChapterBeanDao = new BookChapterBeanDao(bookChapterBeanDaoConfig, this);
        bookChapterListBeanDao = new BookChapterListBeanDao(bookChapterListBeanDaoConfig, this);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        readRecordBeanDao = new ReadRecordBeanDao(readRecordBeanDaoConfig, this);

        // Registration maps entity classes to DAOs so generic session calls on an entity find the
        // matching DAO.
        registerDao(BookChapterBean.class, bookChapterBeanDao);
        registerDao(BookChapterListBean.class, bookChapterListBeanDao);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
        registerDao(ReadRecordBean.class, readRecordBeanDao);
    }
    
    public void clear() {
        // Clears each DAO's identity scope; later loads read fresh rows from the database instead
        // of cached instances.
        bookChapterBeanDaoConfig.c();
        bookChapterListBeanDaoConfig.c();
        bookRecordBeanDaoConfig.c();
        readRecordBeanDaoConfig.c();
    }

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

/*
 * Maps BookRecordBean objects to rows of the BOOK_RECORD_BEAN table through greenDAO's
 * AbstractDao. Each column's ordinal is defined once in Properties and reused in three places: the
 * CREATE TABLE column order, the statement bind index (ordinal plus one), and the cursor offset
 * (offset plus ordinal). On insert, bindValues fills the statement and updateKeyAfterInsert copies
 * the new row id back into the entity. On load, readKey and readEntity read the same column
 * positions either to build a new object or to refresh an existing one.
 */
package com.calverel.reader.data.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class BookRecordBeanDao extends AbstractDao<BookRecordBean, Long> {

    /**
     * The SQL in createTable and dropTable repeats this name as a literal, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * The first Property argument is the column ordinal, which the bind and read methods below
     * rely on, and the fourth marks the primary key; only Id sets that flag, so _id is the only
     * key column.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, int.class, "bid", false, "BID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property CoveUrl = new Property(3, String.class, "coveUrl", false, "COVE_URL");
        public final static Property Xstype = new Property(4, int.class, "xstype", false, "XSTYPE");
        public final static Property Lastcid = new Property(5, int.class, "lastcid", false, "LASTCID");
        public final static Property Lastcp = new Property(6, String.class, "lastcp", false, "LASTCP");
        public final static Property Time = new Property(7, int.class, "time", false, "TIME");
        public final static Property Uid = new Property(8, int.class, "uid", false, "UID");
        public final static Property IsRead = new Property(9, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsUpdate = new Property(10, boolean.class, "isUpdate", false, "IS_UPDATE");
    }


    public BookRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor, which ties the DAO to its session and to that session's
     * identity scope.
     */
    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists false the statement is a plain CREATE TABLE, which fails if the table
        // already exists; DaoMaster's onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is the INTEGER PRIMARY KEY, so inserting a null id lets SQLite assign the row id.
        // Primitive int and boolean fields are NOT NULL, with booleans stored as 0 or 1, while the
        // three String columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" INTEGER NOT NULL ," + // 1: bid
                "\"TITLE\" TEXT," + // 2: title
                "\"COVE_URL\" TEXT," + // 3: coveUrl
                "\"XSTYPE\" INTEGER NOT NULL ," + // 4: xstype
                "\"LASTCID\" INTEGER NOT NULL ," + // 5: lastcid
                "\"LASTCP\" TEXT," + // 6: lastcp
                "\"TIME\" INTEGER NOT NULL ," + // 7: time
                "\"UID\" INTEGER NOT NULL ," + // 8: uid
                "\"IS_READ\" INTEGER NOT NULL ," + // 9: isRead
                "\"IS_UPDATE\" INTEGER NOT NULL );"); // 10: isUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error; DevOpenHelper
        // passes true when it upgrades.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // title, coveUrl or lastcp would be skipped below and keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id inserts NULL into _id, which makes SQLite pick
        // a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String coveUrl = entity.getCoveUrl();
        if (coveUrl != null) {
            stmt.bindString(4, coveUrl);
        }
        stmt.bindLong(5, entity.getXstype());
        stmt.bindLong(6, entity.getLastcid());
 
        String lastcp = entity.getLastcp();
        if (lastcp != null) {
            stmt.bindString(7, lastcp);
        }
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getUid());
        // Booleans become 1 or 0, for example isRead true binds 1; the readers below turn any
        // nonzero value back into true.
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsUpdate() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement; both must bind
        // the same indexes in the same order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String coveUrl = entity.getCoveUrl();
        if (coveUrl != null) {
            stmt.bindString(4, coveUrl);
        }
        stmt.bindLong(5, entity.getXstype());
        stmt.bindLong(6, entity.getLastcid());
 
        String lastcp = entity.getLastcp();
        if (lastcp != null) {
            stmt.bindString(7, lastcp);
        }
        stmt.bindLong(8, entity.getTime());
        stmt.bindLong(9, entity.getUid());
        stmt.bindLong(10, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsUpdate() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is the first
        // of them; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order. The NOT NULL integer columns are read with getInt
        // without a null check, and only the three text columns and id are checked for NULL.
        BookRecordBean entity = new BookRecordBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // coveUrl
            cursor.getInt(offset + 4), // xstype
            cursor.getInt(offset + 5), // lastcid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lastcp
            cursor.getInt(offset + 7), // time
            cursor.getInt(offset + 8), // uid
            cursor.getShort(offset + 9) != 0, // isRead
            cursor.getShort(offset + 10) != 0 // isUpdate
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // Overwrites every field of an existing instance from the row, so an object that is
        // already cached can be refreshed in place without creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCoveUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setXstype(cursor.getInt(offset + 4));
        entity.setLastcid(cursor.getInt(offset + 5));
        entity.setLastcp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTime(cursor.getInt(offset + 7));
        entity.setUid(cursor.getInt(offset + 8));
        entity.setIsRead(cursor.getShort(offset + 9) != 0);
        entity.setIsUpdate(cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        // Stores the SQLite row id in the entity. For example, after an insert that SQLite
        // assigned row id 42, entity.getId() returns 42 and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookRecordBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Unlike getKey this dereferences the entity, so it must not be null here; an entity
        // without an id counts as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh these entities, not only insert and read
        // them.
        return true;
    }
    
}

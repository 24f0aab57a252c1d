/*
 * Maps BookChapterListBean objects to rows of the BOOK_CHAPTER_LIST_BEAN SQLite table for
 * greenDAO's AbstractDao. The eight columns appear in the same order in Properties, createTable,
 * the bind indices of both bindValues overloads and the cursor offsets of readKey and the
 * readEntity methods, so a column change must reach all of them. Unlike BOOK_CHAPTER_BEAN, CID has
 * no UNIQUE constraint here, so several rows may share a cid. A null id is left unbound on insert,
 * and updateKeyAfterInsert writes the assigned row id back.
 */
package com.calverel.reader.data.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BOOK_CHAPTER_LIST_BEAN".
 */
public class BookChapterListBeanDao extends AbstractDao<BookChapterListBean, Long> {

    public static final String TABLENAME = "BOOK_CHAPTER_LIST_BEAN";

    /**
     * Properties of entity BookChapterListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to _id. Each ordinal is also the cursor offset
         * readEntity uses for that column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Bid = new Property(1, int.class, "bid", false, "BID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Cid = new Property(3, int.class, "cid", false, "CID");
        public final static Property ChapterSort = new Property(4, int.class, "chapterSort", false, "CHAPTER_SORT");
        public final static Property ChapterTitle = new Property(5, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property Vipflag = new Property(6, String.class, "vipflag", false, "VIPFLAG");
        public final static Property Buy = new Property(7, int.class, "buy", false, "BUY");
    }

    public BookChapterListBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is. With false, execSQL fails when
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the int columns are NOT NULL. The three TEXT columns accept NULL, which the readers
        // turn back into null.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_LIST_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" INTEGER NOT NULL ," + // 1: bid
                "\"TITLE\" TEXT," + // 2: title
                "\"CID\" INTEGER NOT NULL ," + // 3: cid
                "\"CHAPTER_SORT\" INTEGER NOT NULL ," + // 4: chapterSort
                "\"CHAPTER_TITLE\" TEXT," + // 5: chapterTitle
                "\"VIPFLAG\" TEXT," + // 6: vipflag
                "\"BUY\" INTEGER NOT NULL );"); // 7: buy
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, a missing table is not an error. Dropping removes every stored list
        // entry.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterListBean entity) {
        // The statement is reused, and null strings are skipped rather than bound. Clearing stops
        // a skipped slot from keeping the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        // Leaving a null id unbound makes SQLite assign a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bid has ordinal 1 but binds at index 2, because statement indices start at 1.
        stmt.bindLong(2, entity.getBid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getCid());
        stmt.bindLong(5, entity.getChapterSort());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(6, chapterTitle);
        }
 
        String vipflag = entity.getVipflag();
        if (vipflag != null) {
            stmt.bindString(7, vipflag);
        }
        // buy binds at 8, the last column, matching ordinal 7.
        stmt.bindLong(8, entity.getBuy());
    }

    /**
     * Same binding for a raw Android SQLiteStatement. It must stay identical to the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterListBean entity) {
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
        stmt.bindLong(4, entity.getCid());
        stmt.bindLong(5, entity.getChapterSort());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(6, chapterTitle);
        }
 
        String vipflag = entity.getVipflag();
        if (vipflag != null) {
            stmt.bindString(7, vipflag);
        }
        stmt.bindLong(8, entity.getBuy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset points at this table's first column inside the cursor. A NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookChapterListBean readEntity(Cursor cursor, int offset) {
        // Values go to the eight-argument constructor by position. The int columns skip the null
        // check because they are declared NOT NULL.
        BookChapterListBean entity = new BookChapterListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // cid
            cursor.getInt(offset + 4), // chapterSort
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterTitle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vipflag
            cursor.getInt(offset + 7) // buy
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapterListBean entity, int offset) {
        // Overwrites every field of an existing object, id included, from the current row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCid(cursor.getInt(offset + 3));
        entity.setChapterSort(cursor.getInt(offset + 4));
        entity.setChapterTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVipflag(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBuy(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookChapterListBean entity, long rowId) {
        // Copies the new row id into the entity, so a later update or delete targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookChapterListBean entity) {
        // Gives null for a null entity as well as for an entity not yet stored.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BookChapterListBean entity) {
        // Dereferences entity, so it requires a non-null argument, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps BookChapterBean objects to rows of the BOOK_CHAPTER_BEAN SQLite table for greenDAO's
 * AbstractDao, which drives reads and writes through these callbacks. The eleven columns appear in
 * the same order in the Properties ordinals, the createTable statement, the bind indices of both
 * bindValues overloads and the cursor offsets in readKey and both readEntity methods. A column
 * change therefore has to be made in every one of them. On insert a null id is left unbound so
 * SQLite assigns a row id, which updateKeyAfterInsert copies back into the entity.
 */
package com.calverel.reader.data.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "BOOK_CHAPTER_BEAN".
 */
public class BookChapterBeanDao extends AbstractDao<BookChapterBean, Long> {

    /**
     * Same quoted name that createTable and dropTable use in their SQL.
     */
    public static final String TABLENAME = "BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity BookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag) and maps to _id. Each ordinal equals the
         * cursor offset that readEntity reads that column from.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * CID is declared UNIQUE in createTable, so only one row per cid can exist, and a plain
         * insert with a cid already stored fails with a constraint error.
         */
        public final static Property Cid = new Property(1, int.class, "cid", false, "CID");
        public final static Property ChapterTitle = new Property(2, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property Bid = new Property(3, int.class, "bid", false, "BID");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Contents = new Property(5, String.class, "contents", false, "CONTENTS");
        public final static Property Pre = new Property(6, int.class, "pre", false, "PRE");
        public final static Property Next = new Property(7, int.class, "next", false, "NEXT");
        public final static Property Status = new Property(8, int.class, "status", false, "STATUS");
        public final static Property Price = new Property(9, String.class, "price", false, "PRICE");
        public final static Property Score = new Property(10, int.class, "score", false, "SCORE");
    }

    public BookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id stops SQLite from reusing ids of deleted rows. The int fields get
        // NOT NULL, while the String fields allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL UNIQUE ," + // 1: cid
                "\"CHAPTER_TITLE\" TEXT," + // 2: chapterTitle
                "\"BID\" INTEGER NOT NULL ," + // 3: bid
                "\"TITLE\" TEXT," + // 4: title
                "\"CONTENTS\" TEXT," + // 5: contents
                "\"PRE\" INTEGER NOT NULL ," + // 6: pre
                "\"NEXT\" INTEGER NOT NULL ," + // 7: next
                "\"STATUS\" INTEGER NOT NULL ," + // 8: status
                "\"PRICE\" TEXT," + // 9: price
                "\"SCORE\" INTEGER NOT NULL );"); // 10: score
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is a no-op instead of an error. Either way
        // all stored chapter rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds through greenDAO's Database wrapper. The SQLiteStatement overload below does the same
     * for the raw Android statement, so the two must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BookChapterBean entity) {
        // Statements are reused across entities, and null fields are skipped rather than bound.
        // Without this reset, a skipped field would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound, so _id receives NULL on insert and SQLite picks the next row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement indices start at 1, one above the Properties ordinal: cid has ordinal 1 and
        // binds at 2.
        stmt.bindLong(2, entity.getCid());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(3, chapterTitle);
        }
        stmt.bindLong(4, entity.getBid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(6, contents);
        }
        stmt.bindLong(7, entity.getPre());
        stmt.bindLong(8, entity.getNext());
        stmt.bindLong(9, entity.getStatus());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(10, price);
        }
        // score is the eleventh bind, matching ordinal 10, the last column in createTable.
        stmt.bindLong(11, entity.getScore());
    }

    /**
     * Must bind the same columns at the same indices as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookChapterBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(3, chapterTitle);
        }
        stmt.bindLong(4, entity.getBid());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(6, contents);
        }
        stmt.bindLong(7, entity.getPre());
        stmt.bindLong(8, entity.getNext());
        stmt.bindLong(9, entity.getStatus());
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(10, price);
        }
        stmt.bindLong(11, entity.getScore());
    }

    /**
     * offset is the cursor index of this table's first column, which is nonzero when these columns
     * follow another table's in a joined query. A NULL _id yields null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookChapterBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed by position, so their order must match the entity constructor's
        // parameters. INTEGER columns use getInt with no null check because createTable declares
        // them NOT NULL.
        BookChapterBean entity = new BookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // cid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // chapterTitle
            cursor.getInt(offset + 3), // bid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // contents
            cursor.getInt(offset + 6), // pre
            cursor.getInt(offset + 7), // next
            cursor.getInt(offset + 8), // status
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // price
            cursor.getInt(offset + 10) // score
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookChapterBean entity, int offset) {
        // Refreshes an existing object in place from the current cursor row, overwriting every
        // field including the id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.getInt(offset + 1));
        entity.setChapterTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBid(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContents(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPre(cursor.getInt(offset + 6));
        entity.setNext(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setPrice(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setScore(cursor.getInt(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookChapterBean entity, long rowId) {
        // Receives SQLite's row id after an insert, for example 3 for the third row in a new
        // table, and stores it so later updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookChapterBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(BookChapterBean entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // object.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

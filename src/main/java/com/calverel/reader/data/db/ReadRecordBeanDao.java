/*
 * Maps ReadRecordBean to the READ_RECORD_BEAN table through greenDAO's AbstractDao. bid is the
 * primary key, stored in the _id column, and chapterPos and cid are NOT NULL integer columns.
 * createTable and dropTable build and remove the table; the two bindValues overloads write an
 * entity into a statement, and readEntity and readKey read one back from a cursor row that starts
 * at a given column offset. The column order 0, 1, 2 is the same in Properties, the SQL, the bind
 * indexes and the cursor reads, so all of them must change together.
 */
package com.calverel.reader.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calverel.reader.data.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_RECORD_BEAN".
 */
public class ReadRecordBeanDao extends AbstractDao<ReadRecordBean, Long> {

    public static final String TABLENAME = "READ_RECORD_BEAN";

    /**
     * Properties of entity ReadRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Bid maps to _id, an INTEGER PRIMARY KEY row id. Inserting with a null bid lets SQLite
         * choose the id, and updateKeyAfterInsert then writes it back into the entity.
         */
        public final static Property Bid = new Property(0, Long.class, "bid", true, "_id");
        public final static Property ChapterPos = new Property(1, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property Cid = new Property(2, int.class, "cid", false, "CID");
    }

    public ReadRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public ReadRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"READ_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: bid
                "\"CHAPTER_POS\" INTEGER NOT NULL ," + // 1: chapterPos
                "\"CID\" INTEGER NOT NULL );"); // 2: cid
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecordBean entity) {
        stmt.clearBindings();

        // A null bid leaves parameter 1 unbound after clearBindings, so it binds as SQL NULL and
        // the primary key column gets a fresh row id.
        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(1, bid);
        }
        // Bind indexes start at 1 while cursor offsets start at 0, so chapterPos, column 1, binds
        // to parameter 2, and cid binds to parameter 3.
        stmt.bindLong(2, entity.getChapterPos());
        stmt.bindLong(3, entity.getCid());
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, on Android's SQLiteStatement; the
     * two overloads must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecordBean entity) {
        stmt.clearBindings();

        Long bid = entity.getBid();
        if (bid != null) {
            stmt.bindLong(1, bid);
        }
        stmt.bindLong(2, entity.getChapterPos());
        stmt.bindLong(3, entity.getCid());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets this read a row that starts partway through a wider cursor; with an offset
        // of 3, bid comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadRecordBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the ReadRecordBean constructor's order of bid, chapterPos and cid.
        // A null _id stays null instead of becoming 0.
        ReadRecordBean entity = new ReadRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bid
            cursor.getInt(offset + 1), // chapterPos
            cursor.getInt(offset + 2) // cid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecordBean entity, int offset) {
        // This overload fills an existing entity instead of making a new one, so its column reads
        // must match those in the other readEntity.
        entity.setBid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterPos(cursor.getInt(offset + 1));
        entity.setCid(cursor.getInt(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadRecordBean entity, long rowId) {
        // After an insert, SQLite's row id is the _id value, so it becomes the entity's bid; for
        // example, inserting a null-bid record into a table whose highest _id is 7 usually yields
        // 8.
        entity.setBid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadRecordBean entity) {
        if(entity != null) {
            return entity.getBid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadRecordBean entity) {
        // hasKey dereferences entity, so it throws on null, while getKey returns null for a null
        // entity.
        return entity.getBid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}

/*
 * Maps UserCollBookBean objects to and from rows of the USER_COLL_BOOK_BEAN SQLite table for
 * greenDAO's AbstractDao, keyed by a Long id. The columns match the NEW_COLL_BOOK_BEAN table
 * except that UID comes before BOOK_ID, so ordinal 1 is uid and ordinal 2 is bookId here. The
 * Properties ordinals, the createTable column order, the bindValues slots (ordinal plus one) and
 * the readEntity cursor offsets must stay in step. Inserts write the generated row id back into
 * the entity through updateKeyAfterInsert. This class stores no session and does not pass one to
 * entities.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.mvp.mode.bean.UserCollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserCollBookBeanDao extends AbstractDao<UserCollBookBean, Long> {

    public static final String TABLENAME = "USER_COLL_BOOK_BEAN";

    /**
     * Properties of entity UserCollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks id as the primary key, stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * uid is ordinal 1 and bookId ordinal 2, the reverse of NewCollBookBeanDao. Any code that
         * reads these columns by position must follow this order.
         */
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookImg = new Property(3, String.class, "bookImg", false, "BOOK_IMG");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property IsCollect = new Property(5, boolean.class, "isCollect", false, "IS_COLLECT");
    }


    public UserCollBookBeanDao(DaoConfig config) {
        super(config);
    }
    
    public UserCollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to AbstractDao; this class keeps no field for it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "USER_COLL_BOOK_BEAN". With false, creating a table that already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_COLL_BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"BOOK_IMG\" TEXT," + // 3: bookImg
                "\"BOOK_NAME\" TEXT," + // 4: bookName
                "\"IS_COLLECT\" INTEGER NOT NULL );"); // 5: isCollect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserCollBookBean entity) {
        // Clears values left on the reused statement by the previous row. Slots left unbound below
        // then go in as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving slot 1 NULL for a new entity lets AUTOINCREMENT assign the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
 
        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(4, bookImg);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(6, entity.getIsCollect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserCollBookBean entity) {
        // Mirrors the DatabaseStatement overload for a raw Android SQLiteStatement. Keep the two
        // identical.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
 
        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(4, bookImg);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
        stmt.bindLong(6, entity.getIsCollect() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is this entity's _id column within a cursor that may hold more columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCollBookBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, with uid before bookId. Text columns that hold NULL
        // become null, and a nonzero IS_COLLECT becomes true.
        UserCollBookBean entity = new UserCollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookName
            cursor.getShort(offset + 5) != 0 // isCollect
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCollBookBean entity, int offset) {
        // Overwrites every field of an existing instance, reading the same offsets as the
        // constructing readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setBookImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCollect(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserCollBookBean entity, long rowId) {
        // The row id SQLite assigned, for example 7, is written into the entity so that it can
        // later be updated or deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCollBookBean entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserCollBookBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

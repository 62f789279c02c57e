/*
 * Maps NewCollBookBean objects to and from rows of the NEW_COLL_BOOK_BEAN SQLite table, so that
 * greenDAO's AbstractDao can insert, load, update and delete them by a Long key. Column position
 * is the contract that several parts share: the Properties ordinals, the column order in
 * createTable, the statement slots in bindValues (ordinal plus one) and the cursor offsets in
 * readEntity must all stay in step. On insert, bindValues fills the statement and
 * updateKeyAfterInsert copies the generated row id back into the entity. On load, readEntity
 * builds a new entity or refreshes an existing one from a cursor. Entities that pass through
 * attachEntity also receive the session given to the constructor.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class NewCollBookBeanDao extends AbstractDao<NewCollBookBean, Long> {

    public static final String TABLENAME = "NEW_COLL_BOOK_BEAN";

    /**
     * Properties of entity NewCollBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag makes id the primary key, stored in the "_id" column.
         * Changing any ordinal here must be matched in createTable, bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property Uid = new Property(2, int.class, "uid", false, "UID");
        public final static Property BookImg = new Property(3, String.class, "bookImg", false, "BOOK_IMG");
        public final static Property BookName = new Property(4, String.class, "bookName", false, "BOOK_NAME");
        public final static Property IsCollect = new Property(5, boolean.class, "isCollect", false, "IS_COLLECT");
    }

    /**
     * Only the two-argument constructor sets this field. With the one-argument constructor it
     * stays null, and attachEntity then hands null to entities.
     */
    private DaoSession daoSession;


    public NewCollBookBeanDao(DaoConfig config) {
        super(config);
    }

    public NewCollBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "NEW_COLL_BOOK_BEAN", so
        // running it against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_COLL_BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"UID\" INTEGER NOT NULL ," + // 2: uid
                "\"BOOK_IMG\" TEXT," + // 3: bookImg
                "\"BOOK_NAME\" TEXT," + // 4: bookName
                "\"IS_COLLECT\" INTEGER NOT NULL );"); // 5: isCollect
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_COLL_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewCollBookBean entity) {
        // The statement is reused from row to row, so old values are cleared first. Any slot not
        // bound below is then sent as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which lets SQLite's AUTOINCREMENT choose the key on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getUid());
 
        String bookImg = entity.getBookImg();
        if (bookImg != null) {
            stmt.bindString(4, bookImg);
        }
 
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(5, bookName);
        }
        // The boolean is stored as an integer, true as 1 and false as 0, to fit the NOT NULL
        // IS_COLLECT column.
        stmt.bindLong(6, entity.getIsCollect() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewCollBookBean entity) {
        // Same binding as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // Both overloads must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getUid());
 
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
    protected final void attachEntity(NewCollBookBean entity) {
        super.attachEntity(entity);
        // Gives each attached entity the session this DAO was built with.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor, so the key is read
        // at offset + 0. A NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewCollBookBean readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. NOT NULL integer columns are read directly, and nullable
        // text columns become null when the cursor holds NULL. IS_COLLECT becomes true for any
        // nonzero value, so a stored 1 reads back as true.
        NewCollBookBean entity = new NewCollBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bookId
            cursor.getInt(offset + 2), // uid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // bookImg
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bookName
            cursor.getShort(offset + 5) != 0 // isCollect
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewCollBookBean entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructing
        // readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setUid(cursor.getInt(offset + 2));
        entity.setBookImg(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCollect(cursor.getShort(offset + 5) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewCollBookBean entity, long rowId) {
        // For example, a new row with row id 42 sets the entity's id to 42, so a later update or
        // delete of that object targets that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewCollBookBean entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewCollBookBean entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update() on these entities.
        return true;
    }
    
}

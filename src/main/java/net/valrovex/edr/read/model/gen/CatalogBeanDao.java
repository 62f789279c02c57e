/*
 * Converts CatalogBean objects to and from CATALOG_BEAN rows, which hold a generated _id plus two
 * NOT NULL integers, bookId and chapterId. Inserts go through bindValues, reads go through readKey
 * and readEntity, and updateKeyAfterInsert sets the assigned id on the saved object. Everything
 * depends on the column order id, bookId, chapterId being the same in every method.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.ui.bookdetails.CatalogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps CatalogBean to CATALOG_BEAN. Column positions 0–2 are shared by Properties, createTable,
 * bindValues (1-based, so position + 1) and the readEntity offsets.
 */
public class CatalogBeanDao extends AbstractDao<CatalogBean, Long> {

    public static final String TABLENAME = "CATALOG_BEAN";

    /**
     * Properties of entity CatalogBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 2 here are the same numbers used as cursor offsets in readEntity and,
         * plus one, as bind indexes.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(2, int.class, "chapterId", false, "CHAPTER_ID");
    }


    public CatalogBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The column list must match Properties; the quoted names keep the SQL identifiers exactly
        // as written.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL );"); // 2: chapterId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogBean entity) {
        // Clearing first means a null id leaves index 1 as NULL, so the database assigns a new key
        // rather than keeping an earlier binding.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // chapterId binds at index 3 because its position is 2.
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getChapterId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getBookId());
        stmt.bindLong(3, entity.getChapterId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A null _id gives a null key; any stored row has an id, so this case arises only when the
        // id column is read as NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow CatalogBean's constructor order; getInt reads the two INTEGER
        // columns as Java ints.
        CatalogBean entity = new CatalogBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // bookId
            cursor.getInt(offset + 2) // chapterId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setChapterId(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogBean entity, long rowId) {
        // Gives the just-inserted object the row id SQLite generated, which is also its _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogBean entity) {
        // Throws NullPointerException for a null entity, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

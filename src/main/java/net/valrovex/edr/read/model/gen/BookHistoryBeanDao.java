/*
 * Converts BookHistoryBean objects to and from BOOK_HISTORY_BEAN rows for greenDAO. bindValues
 * copies the fields into insert and update statement parameters, and readEntity builds new
 * entities or refills existing ones from cursor columns. updateKeyAfterInsert stores the generated
 * row id back on the entity. Only the id may be null; the four int columns are NOT NULL. The two
 * bindValues overloads bind the same values to two statement types, so they must be changed
 * together.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.mvp.mode.bean.BookHistoryBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BookHistoryBean to BOOK_HISTORY_BEAN. Column positions 0–4 are shared by Properties,
 * createTable, bindValues (1-based, so position + 1) and the readEntity offsets.
 */
public class BookHistoryBeanDao extends AbstractDao<BookHistoryBean, Long> {

    public static final String TABLENAME = "BOOK_HISTORY_BEAN";

    /**
     * Properties of entity BookHistoryBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * Id is a Long so that an unsaved entity can have no key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterPos = new Property(3, int.class, "chapterPos", false, "CHAPTER_POS");
        public final static Property PagePos = new Property(4, int.class, "pagePos", false, "PAGE_POS");
    }


    public BookHistoryBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BookHistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // OpenHelper.onCreate passes false, so there the CREATE fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_HISTORY_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"CHAPTER_POS\" INTEGER NOT NULL ," + // 3: chapterPos
                "\"PAGE_POS\" INTEGER NOT NULL );"); // 4: pagePos
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookHistoryBean entity) {
        // Statements are reused, so clearing is needed: with a null id, parameter 1 stays unbound
        // and SQLite takes it as NULL, letting AUTOINCREMENT choose the key instead of reusing the
        // previous entity's id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The parameter index is the column position plus one; for example, bookId at position 2
        // binds to index 3.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterPos());
        stmt.bindLong(5, entity.getPagePos());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookHistoryBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterPos());
        stmt.bindLong(5, entity.getPagePos());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is added to each column position, so the mapping still works when these columns
        // do not start at cursor index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BookHistoryBean readEntity(Cursor cursor, int offset) {
        // Columns are read by position only, so reordering columns in createTable without changing
        // these offsets would silently swap fields.
        BookHistoryBean entity = new BookHistoryBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // bookId
            cursor.getInt(offset + 3), // chapterPos
            cursor.getInt(offset + 4) // pagePos
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BookHistoryBean entity, int offset) {
        // Refills an existing object in place instead of allocating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setChapterPos(cursor.getInt(offset + 3));
        entity.setPagePos(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BookHistoryBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the _id value, so after this the
        // entity holds its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BookHistoryBean entity) {
        // getKey accepts a null entity, but hasKey below does not and would throw
        // NullPointerException.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookHistoryBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

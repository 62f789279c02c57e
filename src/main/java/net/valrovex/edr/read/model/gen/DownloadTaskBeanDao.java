/*
 * Implements the greenDAO data-access object for download-task rows, which AbstractDao drives
 * through a fixed set of hooks. To write a row it calls bindValues on a prepared statement. To
 * read one it calls readKey, readEntity or the in-place readEntity at a column offset. After an
 * insert it calls updateKeyAfterInsert to copy the generated row id back into the entity.
 * createTable and dropTable are static, so they can run before any DAO instance exists.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps DownloadTaskBean to DOWNLOAD_TASK_BEAN. Column positions 0–7 are shared by Properties,
 * createTable, bindValues (1-based, so position + 1) and the readEntity offsets. The task's
 * catalog list has no column.
 */
public class DownloadTaskBeanDao extends AbstractDao<DownloadTaskBean, Long> {

    /**
     * The table name is also written out literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "DOWNLOAD_TASK_BEAN";

    /**
     * Properties of entity DownloadTaskBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property and maps to "_id". It is a boxed Long, so null means
         * the task has not been inserted yet and SQLite's AUTOINCREMENT will choose the value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * TaskName is the only nullable data column: TEXT without NOT NULL, held as a String.
         * Every other property is a primitive matching a NOT NULL column.
         */
        public final static Property TaskName = new Property(1, String.class, "taskName", false, "TASK_NAME");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property Uid = new Property(3, int.class, "uid", false, "UID");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property LastChapter = new Property(5, int.class, "lastChapter", false, "LAST_CHAPTER");
        public final static Property CurrentChapter = new Property(6, int.class, "currentChapter", false, "CURRENT_CHAPTER");
        /**
         * Size is the one long data column, so values above 2147483647 survive; it is written with
         * bindLong and read back with getLong.
         */
        public final static Property Size = new Property(7, long.class, "size", false, "SIZE");
    }


    public DownloadTaskBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets AbstractDao reach the DaoSession; the one-argument form above works
     * without one.
     */
    public DownloadTaskBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing table does nothing. With false,
        // SQLite rejects a second CREATE and execSQL throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_TASK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TASK_NAME\" TEXT," + // 1: taskName
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"LAST_CHAPTER\" INTEGER NOT NULL ," + // 5: lastChapter
                "\"CURRENT_CHAPTER\" INTEGER NOT NULL ," + // 6: currentChapter
                "\"SIZE\" INTEGER NOT NULL );"); // 7: size
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_TASK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadTaskBean entity) {
        // The statement is reused across entities, so the old bindings are cleared first;
        // otherwise a null taskName would leave the previous task's name bound at index 2.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite assigns the next AUTOINCREMENT
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
        // Bind indexes are the property position plus one; for example bookId at position 2 goes
        // to index 3 and size at 7 goes to index 8.
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getUid());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getLastChapter());
        stmt.bindLong(7, entity.getCurrentChapter());
        stmt.bindLong(8, entity.getSize());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadTaskBean entity) {
        // Same bindings for the platform SQLiteStatement; keep its index order identical to the
        // DatabaseStatement version.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String taskName = entity.getTaskName();
        if (taskName != null) {
            stmt.bindString(2, taskName);
        }
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getUid());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getLastChapter());
        stmt.bindLong(7, entity.getCurrentChapter());
        stmt.bindLong(8, entity.getSize());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this row be read from a cursor whose columns do not start at 0; with
        // offset 8, the key comes from column 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadTaskBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean constructor's order, which matches the column positions; only
        // _id and TASK_NAME are checked for NULL because the other columns are NOT NULL.
        DownloadTaskBean entity = new DownloadTaskBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // taskName
            cursor.getInt(offset + 2), // bookId
            cursor.getInt(offset + 3), // uid
            cursor.getInt(offset + 4), // status
            cursor.getInt(offset + 5), // lastChapter
            cursor.getInt(offset + 6), // currentChapter
            cursor.getLong(offset + 7) // size
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadTaskBean entity, int offset) {
        // Refreshes an existing object in place; fields without a column, such as the catalog
        // list, keep their current values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setUid(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setLastChapter(cursor.getInt(offset + 5));
        entity.setCurrentChapter(cursor.getInt(offset + 6));
        entity.setSize(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadTaskBean entity, long rowId) {
        // rowId is the key SQLite produced for the insert; storing it lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DownloadTaskBean entity) {
        // Returns null for a null entity, whereas hasKey dereferences the entity and expects it to
        // be non-null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadTaskBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type.
        return true;
    }
    
}

/*
 * Implements the greenDAO data-access object for chapter rows, each tied to a user id, book id and
 * chapter id, with the chapter title, content and VIP flag as text. AbstractDao fills insert and
 * update statements through bindValues and builds or refreshes beans from cursor rows through
 * readEntity and readKey. After an insert it stores the generated key through
 * updateKeyAfterInsert. createTable and dropTable are static schema helpers that use the same
 * column order as the other methods.
 */
package net.valrovex.edr.read.model.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps NewBookChapterBean to NEW_BOOK_CHAPTER_BEAN. Column positions 0–9 are shared by
 * Properties, createTable, bindValues (1-based, so position + 1) and the readEntity offsets.
 */
public class NewBookChapterBeanDao extends AbstractDao<NewBookChapterBean, Long> {

    /**
     * The same name appears literally inside the createTable and dropTable SQL strings, so a
     * rename has to touch all three.
     */
    public static final String TABLENAME = "NEW_BOOK_CHAPTER_BEAN";

    /**
     * Properties of entity NewBookChapterBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary key and maps to "_id". A null Long means the chapter has not been
         * inserted yet, which leaves the key to AUTOINCREMENT.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Uid, BookId and ChapterId are primitive ints on NOT NULL columns; all three are always
         * bound, and 0 is stored as a real value.
         */
        public final static Property Uid = new Property(1, int.class, "uid", false, "UID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(3, int.class, "chapterId", false, "CHAPTER_ID");
        /**
         * ChapterTitle, ChapterContent and IsVip are the three nullable TEXT columns; each is
         * bound only when non-null and read back as null when the column is NULL.
         */
        public final static Property ChapterTitle = new Property(4, String.class, "chapterTitle", false, "CHAPTER_TITLE");
        public final static Property ChapterContent = new Property(5, String.class, "chapterContent", false, "CHAPTER_CONTENT");
        /**
         * IsVip is kept as text, not a number, in the Java type, the column type and the cursor
         * read.
         */
        public final static Property IsVip = new Property(6, String.class, "isVip", false, "IS_VIP");
        /**
         * UpdateTime, IsBuy and DownTime are ints on NOT NULL columns, so they are written with
         * bindLong and read with getInt; a value beyond the int range would be truncated on read.
         */
        public final static Property UpdateTime = new Property(7, int.class, "updateTime", false, "UPDATE_TIME");
        public final static Property IsBuy = new Property(8, int.class, "isBuy", false, "IS_BUY");
        public final static Property DownTime = new Property(9, int.class, "downTime", false, "DOWN_TIME");
    }


    public NewBookChapterBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form gives AbstractDao access to the DaoSession; the plain form works without
     * one.
     */
    public NewBookChapterBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left alone; with false, execSQL throws if
        // the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_BOOK_CHAPTER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" INTEGER NOT NULL ," + // 1: uid
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 3: chapterId
                "\"CHAPTER_TITLE\" TEXT," + // 4: chapterTitle
                "\"CHAPTER_CONTENT\" TEXT," + // 5: chapterContent
                "\"IS_VIP\" TEXT," + // 6: isVip
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 7: updateTime
                "\"IS_BUY\" INTEGER NOT NULL ," + // 8: isBuy
                "\"DOWN_TIME\" INTEGER NOT NULL );"); // 9: downTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_BOOK_CHAPTER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewBookChapterBean entity) {
        // Bindings are cleared because the statement is reused; otherwise a null title, content or
        // VIP flag would keep the previous chapter's value at that index.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving parameter 1 NULL on insert makes SQLite assign the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes are the property position plus one; for example chapterId at position 3 binds to
        // index 4.
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String chapterTitle = entity.getChapterTitle();
        // When chapterTitle is null, index 5 stays NULL after clearBindings and the row stores
        // NULL.
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
 
        String chapterContent = entity.getChapterContent();
        // Chapter content can be empty or very long; only null is skipped, and an empty string is
        // stored as an empty TEXT value.
        if (chapterContent != null) {
            stmt.bindString(6, chapterContent);
        }
 
        String isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindString(7, isVip);
        }
        // UPDATE_TIME at position 7 binds to index 8, IS_BUY to 9 and DOWN_TIME to 10, the last
        // parameter.
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getIsBuy());
        stmt.bindLong(10, entity.getDownTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewBookChapterBean entity) {
        // Mirrors the DatabaseStatement version for the platform statement type; both must keep
        // the same index order.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUid());
        stmt.bindLong(3, entity.getBookId());
        stmt.bindLong(4, entity.getChapterId());
 
        String chapterTitle = entity.getChapterTitle();
        if (chapterTitle != null) {
            stmt.bindString(5, chapterTitle);
        }
 
        String chapterContent = entity.getChapterContent();
        if (chapterContent != null) {
            stmt.bindString(6, chapterContent);
        }
 
        String isVip = entity.getIsVip();
        if (isVip != null) {
            stmt.bindString(7, isVip);
        }
        stmt.bindLong(8, entity.getUpdateTime());
        stmt.bindLong(9, entity.getIsBuy());
        stmt.bindLong(10, entity.getDownTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset shifts every column index, so the same layout can be read from a cursor where
        // these columns start later.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NewBookChapterBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column positions; only _id and the three TEXT
        // columns are checked for NULL, since the rest are NOT NULL.
        NewBookChapterBean entity = new NewBookChapterBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // uid
            cursor.getInt(offset + 2), // bookId
            cursor.getInt(offset + 3), // chapterId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterTitle
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chapterContent
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isVip
            cursor.getInt(offset + 7), // updateTime
            cursor.getInt(offset + 8), // isBuy
            cursor.getInt(offset + 9) // downTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewBookChapterBean entity, int offset) {
        // Overwrites every mapped field of an existing bean from the row, in the same order as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.getInt(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setChapterId(cursor.getInt(offset + 3));
        entity.setChapterTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChapterContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsVip(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.getInt(offset + 7));
        entity.setIsBuy(cursor.getInt(offset + 8));
        entity.setDownTime(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(NewBookChapterBean entity, long rowId) {
        // Copies the key SQLite returned for the insert back into the bean, so that later update
        // or delete calls can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NewBookChapterBean entity) {
        // A null entity gives a null key here, whereas hasKey below reads getId directly and
        // expects a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewBookChapterBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows AbstractDao to issue UPDATE statements for chapters.
        return true;
    }
    
}

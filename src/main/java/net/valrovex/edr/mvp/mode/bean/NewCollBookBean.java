package net.valrovex.edr.mvp.mode.bean;

import java.io.Serializable;

import net.valrovex.edr.read.model.gen.DaoSession;
import net.valrovex.edr.read.model.gen.NewCollBookBeanDao;

import org.greenrobot.greendao.DaoException;

/**
 * A book the user has opened, stored in NEW_COLL_BOOK_BEAN by NewCollBookBeanDao and passed to
 * ReadActivity as the "newCollectBean" extra. Active entity: the DAO hands it its session when it
 * is loaded or inserted. The session fields are transient, so they are not serialized with the
 * extra.
 */
public class NewCollBookBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
    private int bookId;
    private int uid;
    private String bookImg;
    private String bookName;
    private boolean isCollect;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient NewCollBookBeanDao myDao;

    public NewCollBookBean(Long id, int bookId, int uid, String bookImg, String bookName,
            boolean isCollect) {
        this.id = id;
        this.bookId = bookId;
        this.uid = uid;
        this.bookImg = bookImg;
        this.bookName = bookName;
        this.isCollect = isCollect;
    }

    public NewCollBookBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getBookId() {
        return this.bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public int getUid() {
        return this.uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBookImg() {
        return this.bookImg;
    }

    public void setBookImg(String bookImg) {
        this.bookImg = bookImg;
    }

    public String getBookName() {
        return this.bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getNewCollBookBeanDao() : null;
    }

    @Override
    public String toString() {
        return "NewCollBookBean{id=" + id + ", bookId=" + bookId + ", uid=" + uid
                + ", bookName=" + bookName + ", isCollect=" + isCollect + "}";
    }
}

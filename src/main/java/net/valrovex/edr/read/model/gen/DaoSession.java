/*
 * Builds and holds one instance of each of the seven DAOs for a single session. The constructor
 * clones each DaoConfig from the master's map, gives the clone an identity scope of the requested
 * type, and builds the DAO on it with a reference back to this session. It also registers each DAO
 * under its entity class, so the generic entity methods of AbstractDaoSession can find it. clear
 * empties every identity cache, and the getters return the DAOs built here.
 */
package net.valrovex.edr.read.model.gen;

import java.util.Map;

import net.valrovex.edr.mvp.mode.bean.BookHistoryBean;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.UserCollBookBean;
import net.valrovex.edr.read.bean.CollBookBean;
import net.valrovex.edr.ui.bookdetails.CatalogBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These configs are clones owned by this session, so scoping or clearing them leaves the
     * master's map untouched.
     */
    private final DaoConfig bookHistoryBeanDaoConfig;
    private final DaoConfig catalogBeanDaoConfig;
    private final DaoConfig collBookBeanDaoConfig;
    private final DaoConfig downloadTaskBeanDaoConfig;
    private final DaoConfig newBookChapterBeanDaoConfig;
    private final DaoConfig newCollBookBeanDaoConfig;
    private final DaoConfig userCollBookBeanDaoConfig;

    private final BookHistoryBeanDao bookHistoryBeanDao;
    private final CatalogBeanDao catalogBeanDao;
    private final CollBookBeanDao collBookBeanDao;
    private final DownloadTaskBeanDao downloadTaskBeanDao;
    private final NewBookChapterBeanDao newBookChapterBeanDao;
    private final NewCollBookBeanDao newCollBookBeanDao;
    private final UserCollBookBeanDao userCollBookBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the cache local to this session; setting the
        // scope on the shared config would affect every session from the same master.
        bookHistoryBeanDaoConfig = daoConfigMap.get(BookHistoryBeanDao.class).clone();
        bookHistoryBeanDaoConfig.initIdentityScope(type);

        catalogBeanDaoConfig = daoConfigMap.get(CatalogBeanDao.class).clone();
        catalogBeanDaoConfig.initIdentityScope(type);

        collBookBeanDaoConfig = daoConfigMap.get(CollBookBeanDao.class).clone();
        collBookBeanDaoConfig.initIdentityScope(type);

        downloadTaskBeanDaoConfig = daoConfigMap.get(DownloadTaskBeanDao.class).clone();
        downloadTaskBeanDaoConfig.initIdentityScope(type);

        newBookChapterBeanDaoConfig = daoConfigMap.get(NewBookChapterBeanDao.class).clone();
        newBookChapterBeanDaoConfig.initIdentityScope(type);

        newCollBookBeanDaoConfig = daoConfigMap.get(NewCollBookBeanDao.class).clone();
        newCollBookBeanDaoConfig.initIdentityScope(type);

        userCollBookBeanDaoConfig = daoConfigMap.get(UserCollBookBeanDao.class).clone();
        userCollBookBeanDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config's scope is set, because the DAO takes the scope from
        // the config when it is constructed.
        bookHistoryBeanDao = new BookHistoryBeanDao(bookHistoryBeanDaoConfig, this);
        catalogBeanDao = new CatalogBeanDao(catalogBeanDaoConfig, this);
        collBookBeanDao = new CollBookBeanDao(collBookBeanDaoConfig, this);
        downloadTaskBeanDao = new DownloadTaskBeanDao(downloadTaskBeanDaoConfig, this);
        newBookChapterBeanDao = new NewBookChapterBeanDao(newBookChapterBeanDaoConfig, this);
        newCollBookBeanDao = new NewCollBookBeanDao(newCollBookBeanDaoConfig, this);
        userCollBookBeanDao = new UserCollBookBeanDao(userCollBookBeanDaoConfig, this);

        // Maps each entity class to its DAO, which lets AbstractDaoSession's methods that take an
        // entity choose the right table; an entity class missing here cannot be used through them.
        registerDao(BookHistoryBean.class, bookHistoryBeanDao);
        registerDao(CatalogBean.class, catalogBeanDao);
        registerDao(CollBookBean.class, collBookBeanDao);
        registerDao(DownloadTaskBean.class, downloadTaskBeanDao);
        registerDao(NewBookChapterBean.class, newBookChapterBeanDao);
        registerDao(NewCollBookBean.class, newCollBookBeanDao);
        registerDao(UserCollBookBean.class, userCollBookBeanDao);
    }
    
    public void clear() {
        // Drops the cached entities, so later loads read the database again; this matters when
        // rows were changed by SQL the caches did not see.
        bookHistoryBeanDaoConfig.clearIdentityScope();
        catalogBeanDaoConfig.clearIdentityScope();
        collBookBeanDaoConfig.clearIdentityScope();
        downloadTaskBeanDaoConfig.clearIdentityScope();
        newBookChapterBeanDaoConfig.clearIdentityScope();
        newCollBookBeanDaoConfig.clearIdentityScope();
        userCollBookBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO created in the constructor for the life of the session.
     */
    public BookHistoryBeanDao getBookHistoryBeanDao() {
        return bookHistoryBeanDao;
    }

    public CatalogBeanDao getCatalogBeanDao() {
        return catalogBeanDao;
    }

    public CollBookBeanDao getCollBookBeanDao() {
        return collBookBeanDao;
    }

    public DownloadTaskBeanDao getDownloadTaskBeanDao() {
        return downloadTaskBeanDao;
    }

    public NewBookChapterBeanDao getNewBookChapterBeanDao() {
        return newBookChapterBeanDao;
    }

    public NewCollBookBeanDao getNewCollBookBeanDao() {
        return newCollBookBeanDao;
    }

    public UserCollBookBeanDao getUserCollBookBeanDao() {
        return userCollBookBeanDao;
    }

}

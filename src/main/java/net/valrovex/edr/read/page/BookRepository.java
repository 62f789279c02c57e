/*
 * Acts as the app's shared access point for stored reading data. That covers chapter records,
 * catalogs, collected books, reading history and download tasks in a greenDAO database, plus
 * chapter text written to files. getInstance lazily builds one instance, which takes its
 * DaoSession from DaoDbHelper; every method then works through that session's DAOs, mostly as
 * synchronous calls on the caller's thread. The two list-saving methods are the exception: they
 * queue their write on an async session and return before it runs. Deletes run as bulk queries
 * that leave entities already loaded in the session's cache.
 */
package net.valrovex.edr.read.page;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import net.valrovex.edr.mvp.mode.bean.BookHistoryBean;
import net.valrovex.edr.mvp.mode.bean.DownloadTaskBean;
import net.valrovex.edr.mvp.mode.bean.NewBookChapterBean;
import net.valrovex.edr.mvp.mode.bean.NewCollBookBean;
import net.valrovex.edr.mvp.mode.bean.UserCollBookBean;
import net.valrovex.edr.read.bean.CollBookBean;
import net.valrovex.edr.read.model.DaoDbHelper;
import net.valrovex.edr.read.model.gen.BookHistoryBeanDao;
import net.valrovex.edr.read.model.gen.CatalogBeanDao;
import net.valrovex.edr.read.model.gen.CollBookBeanDao;
import net.valrovex.edr.read.model.gen.DaoSession;
import net.valrovex.edr.read.model.gen.DownloadTaskBeanDao;
import net.valrovex.edr.read.model.gen.NewBookChapterBeanDao;
import net.valrovex.edr.read.model.gen.NewCollBookBeanDao;
import net.valrovex.edr.read.model.gen.UserCollBookBeanDao;
import net.valrovex.edr.ui.bookdetails.CatalogBean;
import net.valrovex.edr.utils.BookManager;
import net.valrovex.edr.utils.Constant;
import net.valrovex.edr.utils.FileUtils;
import net.valrovex.edr.utils.IOUtils;

/**
 * function: 仓库
 */

public class BookRepository {

    private static final String TAG = "BookRepository";
    /**
     * volatile ensures that another thread reading this field without the lock sees a fully built
     * instance.
     */
    private static volatile BookRepository sInstance;
    private DaoSession mSession;
    /**
     * Cached from the session in the constructor and used only by deleteCollBook. Other methods
     * ask mSession for their DAO on each call.
     */
    private CollBookBeanDao mCollBookDao;
    private NewBookChapterBeanDao newBookChapterBeanDao;


    private BookRepository() {
        mSession = DaoDbHelper.getInstance().getSession();
        mCollBookDao = mSession.getCollBookBeanDao();
        newBookChapterBeanDao = mSession.getNewBookChapterBeanDao();
    }

    public static BookRepository getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    public void saveNewChapterInfo(final List<NewBookChapterBean> beanList) {
        // The write is queued and then runs in one transaction on a background thread, so the rows
        // may not exist yet when this method returns. insertOrReplace overwrites any row whose key
        // already exists.
        mSession.startAsyncSession()
                .runInTx(() -> {
                    mSession.getNewBookChapterBeanDao().insertOrReplaceInTx(beanList);
                });
    }
    public void saveCatalogBeen(final List<CatalogBean> beanList) {
        Log.d("数据库","insert");
            // Queued the same way as saveNewChapterInfo, so the catalog rows are written later, in
            // one transaction.
            mSession.startAsyncSession()
                    .runInTx(() -> {
                        mSession.getCatalogBeanDao().insertOrReplaceInTx(beanList);
                    });

    }

    public void saveDownChapter(NewBookChapterBean bean) {
        // Runs synchronously. It replaces the row if the bean's key already exists and inserts
        // otherwise.
        mSession.getNewBookChapterBeanDao().insertOrReplace(bean);
    }

    public void updateDownChapter(NewBookChapterBean bean) {
        // update writes to the row whose key matches the bean's id.
        mSession.getNewBookChapterBeanDao().update(bean);
    }
    public void saveNewCollBook(NewCollBookBean bean) {
        // Loads this user's collected rows, newest id first.
        List<NewCollBookBean> beanList=getNewCollBeen(bean.getUid());
        if (beanList.size()>0 && beanList!=null) {
            // The bean is written once for every stored row. If the bean arrives without an id,
            // the first insertOrReplace gives it one through updateKeyAfterInsert, so later passes
            // replace that same row. When a stored row has the same book id, delNewCollectBook
            // first removes all rows with that book id, whatever their uid, and the bean is then
            // written back.
            for (NewCollBookBean stored : beanList){
                if (stored.getBookId() == bean.getBookId()) {
                    delNewCollectBook(stored.getBookId());
                    mSession.getNewCollBookBeanDao().insertOrReplace(bean);
                } else {
                    mSession.getNewCollBookBeanDao().insertOrReplace(bean);
                }
            }
        } else {
            // This user has no stored rows, so the bean is written once.
            mSession.getNewCollBookBeanDao().insertOrReplace(bean);
        }
    };

    public void saveUserCollBook(UserCollBookBean bean) {
        mSession.getUserCollBookBeanDao().insertOrReplace(bean);
    }

    public void saveBookHistory(BookHistoryBean bean) {
        List<BookHistoryBean> beanList=getBookHistoryBeen(bean.getUid());
        if (beanList.size()>0 && beanList!=null) {
            for (BookHistoryBean stored : beanList){
                if (stored.getBookId() == bean.getBookId()) {
                    // Only when book id, chapter position and page position all match a stored row
                    // are that book's history rows deleted (by book id alone) before the bean is
                    // written. Every other branch writes the bean directly with insertOrReplace,
                    // once for each stored row.
                    if (stored.getChapterPos() == bean.getChapterPos()){
                        if (stored.getPagePos() == bean.getPagePos()){
                            delBookHistory(stored.getBookId());
                            mSession.getBookHistoryBeanDao().insertOrReplace(bean);
                        }else {
                            mSession.getBookHistoryBeanDao().insertOrReplace(bean);
                        }
                    }else {
                        mSession.getBookHistoryBeanDao().insertOrReplace(bean);
                    }

                } else {
                    mSession.getBookHistoryBeanDao().insertOrReplace(bean);
                }
            }
        } else {
            mSession.getBookHistoryBeanDao().insertOrReplace(bean);
        }
    };
    public void saveCatalog(CatalogBean bean) {
        mSession.getCatalogBeanDao().insertOrReplace(bean);
    }

    public void updateCatalog(CatalogBean bean) {
        mSession.getCatalogBeanDao().update(bean);
    }

    public void saveDownTaskBean(DownloadTaskBean bean){
        mSession.getDownloadTaskBeanDao().insertOrReplace(bean);
    }

    public void saveChapterInfo(int bookId, String fileName, String bookChapter) {
        BufferedWriter bw = null;
        File file = BookManager.getBookFile(bookId, fileName);
        // FileWriter opens the file without append, so any existing content of the file from
        // BookManager.getBookFile is replaced by bookChapter. An IOException is printed and
        // swallowed, so the caller gets no sign that the write failed.
        try {
            //创建输出流
            bw = new BufferedWriter(new FileWriter(file));
            //存储
            bw.write(bookChapter);
            //清除缓存
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure. bw is still null here if the FileWriter could not
            // be opened.
            IOUtils.close(bw);
        }
    }

    public List<NewBookChapterBean> getBookChaptersInRx(int uid, int bookId) {
                // The two conditions are combined with AND, so the result holds only this user's
                // chapters of this book.
                return  mSession.getNewBookChapterBeanDao().queryBuilder().
                        where(NewBookChapterBeanDao.Properties.Uid.eq(uid),NewBookChapterBeanDao.Properties.BookId.eq(bookId)).list();
    }

    public List<UserCollBookBean> getUserCollBookBeen(int uid) {
        return mSession.getUserCollBookBeanDao().queryBuilder().where(UserCollBookBeanDao.Properties.Uid.eq(uid)).list();
    }

    public  NewBookChapterBean getBookChapterSingle(int chapterId) {
        // limit(1) keeps unique() from failing when several rows share a chapter id. It returns
        // null when none match.
        return mSession.getNewBookChapterBeanDao().queryBuilder().where(NewBookChapterBeanDao.Properties.ChapterId.eq(chapterId)).limit(1).unique();
    }

    public  static boolean isChapterDown(int chapterId){
        // Goes through the singleton. It is true when at least one chapter record with this id is
        // stored.
        return getInstance().getBookChapterSingle(chapterId)!=null;
    }

    public  BookHistoryBean getBookHistory(int bookId) {
        // There is no limit here, so unique() throws if several history rows share the book id,
        // for example from two users. It returns null if none match.
        return mSession.getBookHistoryBeanDao().queryBuilder().where(BookHistoryBeanDao.Properties.BookId.eq(bookId)).unique();
    }
    public  List<BookHistoryBean> getBookHistoryBeen(int uid) {
        return mSession.getBookHistoryBeanDao().queryBuilder().where(BookHistoryBeanDao.Properties.Uid.eq(uid)).list();
    }
    public  NewCollBookBean getNewCollBean(int bookId) {
        // The same unique() rule applies: two users collecting one book id make this throw. The
        // overload below also filters by uid and limits the result to one.
        return mSession.getNewCollBookBeanDao().queryBuilder().where(NewCollBookBeanDao.Properties.BookId.eq(bookId)).unique();
    }
    public  NewCollBookBean getNewCollBean(int bookId, int uid) {
        return mSession.getNewCollBookBeanDao().queryBuilder().where(NewCollBookBeanDao.Properties.BookId.eq(bookId), NewCollBookBeanDao.Properties.Uid.eq(uid)).limit(1).unique();
    }

    public  List<NewCollBookBean> getNewCollBeen(int uid) {
        // Autoincrement ids grow with each insert, so descending id lists the most recently
        // inserted collections first.
        return mSession.getNewCollBookBeanDao().queryBuilder().where(NewCollBookBeanDao.Properties.Uid.eq(uid)).orderDesc(NewCollBookBeanDao.Properties.Id).list();
    }

    public  List<CatalogBean> getCatalogBeen(int bookId) {
        return mSession.getCatalogBeanDao().queryBuilder().where(CatalogBeanDao.Properties.BookId.eq(bookId)).list();
    }

    public CatalogBean getCatalogBean(int chapterId) {
        return mSession.getCatalogBeanDao().queryBuilder().where(CatalogBeanDao.Properties.ChapterId.eq(chapterId)).limit(1).unique();
    }

    public List<DownloadTaskBean> getDownTaskList(){
        // Loads every download task, with no filter.
        return  mSession.getDownloadTaskBeanDao().loadAll();
    }

    public DownloadTaskBean getDownTask(int bookId){
        // unique() throws if more than one task has this book id.
        return mSession.getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(bookId)).unique();
    }

    public void deleteCollBook(final CollBookBean collBook) {
        mCollBookDao.delete(collBook);
    }

    public void deleteBook(String bookId) {
        // The path is Constant.BOOK_CACHE_PATH followed directly by bookId; for example, "12"
        // gives BOOK_CACHE_PATH + "12". Only files are touched here, never database rows.
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + bookId);
    }

    public void delCatalogBean(int bookId){
        // Runs a single SQL DELETE. Entities already loaded stay in the session's identity scope,
        // so a key lookup may still return them afterwards.
        mSession.getCatalogBeanDao().queryBuilder().where(CatalogBeanDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delNewCollectBook(int bookId){
        // Matches by book id only, so each user's row for this book is removed.
        mSession.getNewCollBookBeanDao().queryBuilder().where(NewCollBookBeanDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delBookHistory(int bookId){
        // Also matches by book id only, across all users.
        mSession.getBookHistoryBeanDao().queryBuilder().where(BookHistoryBeanDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delDownChapter(int chapterId, int downTime) {
       // A row is deleted only when both its chapter id and its download time match.
       mSession.getNewBookChapterBeanDao().queryBuilder().where(NewBookChapterBeanDao.Properties.ChapterId.eq(chapterId),NewBookChapterBeanDao.Properties.DownTime.eq(downTime)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delUserCollBean(int bookId){
        // Matches by book id only, regardless of uid.
        mSession.getUserCollBookBeanDao().queryBuilder().where(UserCollBookBeanDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void delDownloadTaskBean(int bookId){
        mSession.getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(bookId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public DaoSession getSession() {
        // Exposes the shared session so callers can reach DAOs that this class does not wrap.
        return mSession;
    }

}

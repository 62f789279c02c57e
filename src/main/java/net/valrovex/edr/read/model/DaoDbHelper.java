/*
 * Lazily creates one DaoDbHelper that holds a single greenDAO session over the "edr.db" file.
 * getInstance uses double-checked locking on a volatile field, so the database is opened once even
 * when first calls race. Callers reach the DAOs through getSession.
 */
package net.valrovex.edr.read.model;

import net.valrovex.edr.base.App;
import net.valrovex.edr.read.model.gen.DaoMaster;
import net.valrovex.edr.read.model.gen.DaoSession;

/**
 * Opens the app's greenDAO database once and keeps its session.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "edr.db";

    private static volatile DaoDbHelper sInstance;
    private final DaoSession mSession;

    private DaoDbHelper() {
        // DevOpenHelper drops and recreates every table when SCHEMA_VERSION goes up.
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(App.getContext(), DB_NAME);
        // getWritableDb opens the file and creates it on first run, so the first getInstance call
        // does disk work.
        DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDb());
        mSession = daoMaster.newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}

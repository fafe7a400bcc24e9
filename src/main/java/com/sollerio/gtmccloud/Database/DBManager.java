package com.sollerio.gtmccloud.Database;

import android.content.Context;

/**
 * The app's one greenDAO session over its database file. The tables are created when the file is
 * first opened.
 */
public class DBManager {
    private static final String DB_NAME = "gtmccloud.db";
    private static DBManager mInstance;
    private final Context mContext;
    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * The app has one Application context, so this opens the database once; a new Application (a
     * new test) gets its own. A null context (ProgressDialogFragment passes getActivity() before it
     * is attached) gets the open one.
     */
    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (mInstance == null || appContext != null && mInstance.mContext != appContext) {
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    public Table_ButtonDao getButtonDao() {
        return mDaoSession.getTable_ButtonDao();
    }

    public Table_FileDao getFileDao() {
        return mDaoSession.getTable_FileDao();
    }

    public Table_Message_FileDao getMessageFileDao() {
        return mDaoSession.getTable_Message_FileDao();
    }

    public Table_UnitDao getUnitDao() {
        return mDaoSession.getTable_UnitDao();
    }

    public Table_News_TypeDao getNewsTypeDao() {
        return mDaoSession.getTable_News_TypeDao();
    }

    public Table_News_ItemDao getNewsItemDao() {
        return mDaoSession.getTable_News_ItemDao();
    }

    public Table_News_ContentDao getNewsContentDao() {
        return mDaoSession.getTable_News_ContentDao();
    }

    public CatalogEditVersionDao getCatalogEditVersionDao() {
        return mDaoSession.getCatalogEditVersionDao();
    }

    public CatalogEditPenDao getCatalogEditPenDao() {
        return mDaoSession.getCatalogEditPenDao();
    }

    public CatalogEditNoteDao getCatalogEditNoteDao() {
        return mDaoSession.getCatalogEditNoteDao();
    }
}

/*
 * Ties the database's DAOs into one schema at version 1. The constructor registers each DAO class
 * so the base class builds its configuration, and newSession hands those configurations to a
 * DaoSession. The open helpers create every table on a new database. DevOpenHelper also rebuilds
 * all of them when the database was made with a lower version.
 */
package com.sollerio.gtmccloud.Database;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper; raising it makes DevOpenHelper drop and recreate every table,
     * which deletes the rows stored under the old version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        Table_ButtonDao.createTable(db, ifNotExists);
        Table_FileDao.createTable(db, ifNotExists);
        Table_Message_FileDao.createTable(db, ifNotExists);
        Table_UnitDao.createTable(db, ifNotExists);
        Table_News_TypeDao.createTable(db, ifNotExists);
        Table_News_ItemDao.createTable(db, ifNotExists);
        Table_News_ContentDao.createTable(db, ifNotExists);
        CatalogEditVersionDao.createTable(db, ifNotExists);
        CatalogEditPenDao.createTable(db, ifNotExists);
        CatalogEditNoteDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        Table_ButtonDao.dropTable(db, ifExists);
        Table_FileDao.dropTable(db, ifExists);
        Table_Message_FileDao.dropTable(db, ifExists);
        Table_UnitDao.dropTable(db, ifExists);
        Table_News_TypeDao.dropTable(db, ifExists);
        Table_News_ItemDao.dropTable(db, ifExists);
        Table_News_ContentDao.dropTable(db, ifExists);
        CatalogEditVersionDao.dropTable(db, ifExists);
        CatalogEditPenDao.dropTable(db, ifExists);
        CatalogEditNoteDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // A DAO class that is not registered here gets no configuration, so the session cannot
        // create it.
        registerDaoClass(Table_ButtonDao.class);
        registerDaoClass(Table_FileDao.class);
        registerDaoClass(Table_Message_FileDao.class);
        registerDaoClass(Table_UnitDao.class);
        registerDaoClass(Table_News_TypeDao.class);
        registerDaoClass(Table_News_ItemDao.class);
        registerDaoClass(Table_News_ContentDao.class);
        registerDaoClass(CatalogEditVersionDao.class);
        registerDaoClass(CatalogEditPenDao.class);
        registerDaoClass(CatalogEditNoteDao.class);
    }

    public DaoSession newSession() {
        // Session identity scope: within one session, loading the same key again returns the same
        // cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Plain CREATE TABLE (ifNotExists false) is enough, as onCreate runs only when the
            // database has no schema yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables and creates them again when the schema version changes. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // IF EXISTS keeps the drop going when one of the tables was never created.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

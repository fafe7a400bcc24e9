/*
 * Builds one greenDAO session that owns a DAO for each of ten entity types and hands them out
 * through getters. The constructor takes a shared map of per-DAO configs and, for each DAO class,
 * clones the config, applies the requested identity scope to the clone, and builds the DAO on it
 * with this session as owner. It then registers each DAO under its entity class, so the base
 * session's generic operations can route an entity to the right DAO. All wiring happens once in
 * the constructor; afterwards every field is final and each getter returns the same instance.
 */
package com.sollerio.gtmccloud.Database;

import java.util.Map;

import com.sollerio.gtmccloud.message.database.Table_Message_File;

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
     * One config per DAO, cloned from the shared map; initIdentityScope below gives each clone a
     * scope of its own for this session.
     */
    private final DaoConfig table_ButtonDaoConfig;
    private final DaoConfig table_FileDaoConfig;
    private final DaoConfig table_Message_FileDaoConfig;
    private final DaoConfig table_UnitDaoConfig;
    private final DaoConfig table_News_TypeDaoConfig;
    private final DaoConfig table_News_ItemDaoConfig;
    private final DaoConfig table_News_ContentDaoConfig;
    private final DaoConfig catalogEditVersionDaoConfig;
    private final DaoConfig catalogEditPenDaoConfig;
    private final DaoConfig catalogEditNoteDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the matching getters.
     */
    private final Table_ButtonDao table_ButtonDao;
    private final Table_FileDao table_FileDao;
    private final Table_Message_FileDao table_Message_FileDao;
    private final Table_UnitDao table_UnitDao;
    private final Table_News_TypeDao table_News_TypeDao;
    private final Table_News_ItemDao table_News_ItemDao;
    private final Table_News_ContentDao table_News_ContentDao;
    private final CatalogEditVersionDao catalogEditVersionDao;
    private final CatalogEditPenDao catalogEditPenDao;
    private final CatalogEditNoteDao catalogEditNoteDao;

    /**
     * type sets the identity scope for every DAO here. IdentityScopeType.Session makes repeated
     * loads of one key return the same object within this session, while None builds a fresh
     * object each time. daoConfigMap needs an entry for each of the ten DAO classes; a missing one
     * makes get return null and the clone call on it throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map's entry untouched, so the scope set on the next line
        // belongs to this session alone. Each config must be cloned and scoped before its DAO is
        // built from it further down.
        table_ButtonDaoConfig = daoConfigMap.get(Table_ButtonDao.class).clone();
        table_ButtonDaoConfig.initIdentityScope(type);

        table_FileDaoConfig = daoConfigMap.get(Table_FileDao.class).clone();
        table_FileDaoConfig.initIdentityScope(type);

        table_Message_FileDaoConfig = daoConfigMap.get(Table_Message_FileDao.class).clone();
        table_Message_FileDaoConfig.initIdentityScope(type);

        table_UnitDaoConfig = daoConfigMap.get(Table_UnitDao.class).clone();
        table_UnitDaoConfig.initIdentityScope(type);

        table_News_TypeDaoConfig = daoConfigMap.get(Table_News_TypeDao.class).clone();
        table_News_TypeDaoConfig.initIdentityScope(type);

        table_News_ItemDaoConfig = daoConfigMap.get(Table_News_ItemDao.class).clone();
        table_News_ItemDaoConfig.initIdentityScope(type);

        table_News_ContentDaoConfig = daoConfigMap.get(Table_News_ContentDao.class).clone();
        table_News_ContentDaoConfig.initIdentityScope(type);

        catalogEditVersionDaoConfig = daoConfigMap.get(CatalogEditVersionDao.class).clone();
        catalogEditVersionDaoConfig.initIdentityScope(type);

        catalogEditPenDaoConfig = daoConfigMap.get(CatalogEditPenDao.class).clone();
        catalogEditPenDaoConfig.initIdentityScope(type);

        catalogEditNoteDaoConfig = daoConfigMap.get(CatalogEditNoteDao.class).clone();
        catalogEditNoteDaoConfig.initIdentityScope(type);

        // Every config is cloned and scoped by this point, so each DAO receives its finished
        // config plus this session as owner.
        table_ButtonDao = new Table_ButtonDao(table_ButtonDaoConfig, this);
        table_FileDao = new Table_FileDao(table_FileDaoConfig, this);
        table_Message_FileDao = new Table_Message_FileDao(table_Message_FileDaoConfig, this);
        table_UnitDao = new Table_UnitDao(table_UnitDaoConfig, this);
        table_News_TypeDao = new Table_News_TypeDao(table_News_TypeDaoConfig, this);
        table_News_ItemDao = new Table_News_ItemDao(table_News_ItemDaoConfig, this);
        table_News_ContentDao = new Table_News_ContentDao(table_News_ContentDaoConfig, this);
        catalogEditVersionDao = new CatalogEditVersionDao(catalogEditVersionDaoConfig, this);
        catalogEditPenDao = new CatalogEditPenDao(catalogEditPenDaoConfig, this);
        catalogEditNoteDao = new CatalogEditNoteDao(catalogEditNoteDaoConfig, this);

        // registerDao links an entity class to its DAO in the base session, which is how
        // session-level calls given only an entity or its class find the DAO to use.
        registerDao(Table_Button.class, table_ButtonDao);
        registerDao(Table_File.class, table_FileDao);
        // Table_Message_File lives in the message.database package, unlike the other entities, but
        // is registered the same way.
        registerDao(Table_Message_File.class, table_Message_FileDao);
        registerDao(Table_Unit.class, table_UnitDao);
        registerDao(Table_News_Type.class, table_News_TypeDao);
        registerDao(Table_News_Item.class, table_News_ItemDao);
        registerDao(Table_News_Content.class, table_News_ContentDao);
        registerDao(CatalogEditVersion.class, catalogEditVersionDao);
        registerDao(CatalogEditPen.class, catalogEditPenDao);
        registerDao(CatalogEditNote.class, catalogEditNoteDao);
    }

    public Table_ButtonDao getTable_ButtonDao() {
        return table_ButtonDao;
    }

    public Table_FileDao getTable_FileDao() {
        return table_FileDao;
    }

    public Table_Message_FileDao getTable_Message_FileDao() {
        return table_Message_FileDao;
    }

    public Table_UnitDao getTable_UnitDao() {
        return table_UnitDao;
    }

    public Table_News_TypeDao getTable_News_TypeDao() {
        return table_News_TypeDao;
    }

    public Table_News_ItemDao getTable_News_ItemDao() {
        return table_News_ItemDao;
    }

    public Table_News_ContentDao getTable_News_ContentDao() {
        return table_News_ContentDao;
    }

    public CatalogEditVersionDao getCatalogEditVersionDao() {
        return catalogEditVersionDao;
    }

    public CatalogEditPenDao getCatalogEditPenDao() {
        return catalogEditPenDao;
    }

    public CatalogEditNoteDao getCatalogEditNoteDao() {
        return catalogEditNoteDao;
    }

}

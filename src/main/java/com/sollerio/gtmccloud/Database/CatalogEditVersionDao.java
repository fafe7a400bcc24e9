/*
 * Maps CatalogEditVersion objects to rows of CATALOG_EDIT_VERSION for greenDAO. All three columns
 * are nullable, so bindValues binds each field only when it is set, and readEntity checks isNull
 * before each read. The order id, fileId, name is shared by Properties, createTable, statement
 * slots 1 to 3 and cursor columns offset to offset + 2.
 */
package com.sollerio.gtmccloud.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATALOG_EDIT_VERSION".
 */
public class CatalogEditVersionDao extends AbstractDao<CatalogEditVersion, Long> {

    public static final String TABLENAME = "CATALOG_EDIT_VERSION";

    /**
     * Properties of entity CatalogEditVersion.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, Long.class, "fileId", false, "FILE_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
    }


    public CatalogEditVersionDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogEditVersionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // FILE_ID is a plain nullable integer with no foreign key declared.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_EDIT_VERSION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" INTEGER," + // 1: fileId
                "\"NAME\" TEXT);"); // 2: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_EDIT_VERSION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogEditVersion entity) {
        // Statements are reused, and every field here is skipped when null, so clearing makes a
        // skipped slot NULL instead of keeping the previous row's value. Example: a version named
        // "draft" followed by one with a null name would otherwise store "draft" again.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogEditVersion entity) {
        // Same bindings for greenDAO's platform-statement path; keep it in step with the version
        // above.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogEditVersion readEntity(Cursor cursor, int offset) {
        // Each column may be NULL, so each is checked with isNull first; a NULL FILE_ID becomes a
        // null fileId, not 0.
        CatalogEditVersion entity = new CatalogEditVersion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // name
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogEditVersion entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogEditVersion entity, long rowId) {
        // Stores the row id that SQLite assigns to an _id left unbound, so the entity has its key
        // after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogEditVersion entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogEditVersion entity) {
        // Used by greenDAO's save() to choose update over insert; unlike getKey, it does not
        // accept a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows updates by primary key for this table.
        return true;
    }
    
}

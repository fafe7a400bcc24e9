/*
 * Stores and loads Table_News_Type objects in TABLE__NEWS__TYPE through greenDAO's AbstractDao
 * with a Long key. The schema methods run DDL. Both bindValues overloads fill statement
 * parameters, and readKey and the readEntity pair read a row back. The column order of the
 * Properties ordinals, CREATE TABLE, bind indexes (ordinal plus one) and cursor offsets must
 * match; for example TYPE_ID is ordinal 2, bind index 3 and cursor column offset+2.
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
 * DAO for table "TABLE__NEWS__TYPE".
 */
public class Table_News_TypeDao extends AbstractDao<Table_News_Type, Long> {

    public static final String TABLENAME = "TABLE__NEWS__TYPE";

    /**
     * Properties of entity Table_News_Type.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property; its Long type permits null before insertion.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Type_id = new Property(2, long.class, "type_id", false, "TYPE_ID");
        public final static Property Sort = new Property(3, long.class, "sort", false, "SORT");
        public final static Property Lang = new Property(4, String.class, "lang", false, "LANG");
    }


    public Table_News_TypeDao(DaoConfig config) {
        super(config);
    }
    
    public Table_News_TypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and LANG allow NULL like their String fields; TYPE_ID and SORT are NOT NULL to
        // match primitive longs.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__NEWS__TYPE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 2: type_id
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"LANG\" TEXT);"); // 4: lang
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__NEWS__TYPE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_News_Type entity) {
        // Needed because null name or lang are not bound; clearing makes them NULL rather than
        // keeping a prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An unbound id lets SQLite assign the rowid, which is the _id value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType_id());
        stmt.bindLong(4, entity.getSort());
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(5, lang);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_News_Type entity) {
        // Same bindings as the DatabaseStatement version; keep the two in sync.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getType_id());
        stmt.bindLong(4, entity.getSort());
 
        String lang = entity.getLang();
        if (lang != null) {
            stmt.bindString(5, lang);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Table_News_Type readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull, while TYPE_ID and SORT are read directly.
        Table_News_Type entity = new Table_News_Type( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.getLong(offset + 2), // type_id
            cursor.getLong(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // lang
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_News_Type entity, int offset) {
        // Updates the given instance in place from the row at offset.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType_id(cursor.getLong(offset + 2));
        entity.setSort(cursor.getLong(offset + 3));
        entity.setLang(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Table_News_Type entity, long rowId) {
        // Copies the SQLite-assigned rowid into the entity, which equals its _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Table_News_Type entity) {
        // A null entity gives a null key here.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Table_News_Type entity) {
        // Entity must be non-null; false means an insert will assign the key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

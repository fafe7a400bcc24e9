/*
 * Maps Table_Message_File entities to the four-column TABLE__MESSAGE__FILE table: a nullable Long
 * id in _id, a required int file id, and two nullable text columns. Property ordinals, cursor
 * offsets and 1-based bind indexes line up, so path has ordinal 2, is read at offset + 2 and binds
 * at index 3. When an insert leaves id null, SQLite assigns the row id and updateKeyAfterInsert
 * copies it back into the entity.
 */
package com.sollerio.gtmccloud.Database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sollerio.gtmccloud.message.database.Table_Message_File;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TABLE__MESSAGE__FILE".
 */
public class Table_Message_FileDao extends AbstractDao<Table_Message_File, Long> {

    public static final String TABLENAME = "TABLE__MESSAGE__FILE";

    /**
     * Properties of entity Table_Message_File.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * fileId is a primitive int, so FILE_ID is INTEGER NOT NULL and a value is always bound
         * for it, 0 included.
         */
        public final static Property FileId = new Property(1, int.class, "fileId", false, "FILE_ID");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * Column MINE holds this text as given; the DAO attaches no meaning to it.
         */
        public final static Property Mine = new Property(3, String.class, "mine", false, "MINE");
    }


    public Table_Message_FileDao(DaoConfig config) {
        super(config);
    }
    
    public Table_Message_FileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL gains IF NOT EXISTS, so repeating the call on an existing
        // table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__MESSAGE__FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FILE_ID\" INTEGER NOT NULL ," + // 1: fileId
                "\"PATH\" TEXT," + // 2: path
                "\"MINE\" TEXT);"); // 3: mine
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__MESSAGE__FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_Message_File entity) {
        // Clearing first keeps a null path or mine from inheriting the previous entity's value on
        // a reused statement; unbound parameters are sent as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // fileId is bound unconditionally, while a null id above stays unbound so SQLite picks the
        // row id.
        stmt.bindLong(2, entity.getFileId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String mine = entity.getMine();
        if (mine != null) {
            stmt.bindString(4, mine);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; indexes and null checks must match the overload
     * above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_Message_File entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getFileId());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String mine = entity.getMine();
        if (mine != null) {
            stmt.bindString(4, mine);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * The NOT NULL FILE_ID column is read with getInt and no isNull check; the other columns turn
     * SQL NULL into null.
     */
    @Override
    public Table_Message_File readEntity(Cursor cursor, int offset) {
        Table_Message_File entity = new Table_Message_File( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // mine
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_Message_File entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.getInt(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMine(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * rowId equals the new _id, since _id is an INTEGER PRIMARY KEY; it is set on the entity and
     * returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Table_Message_File entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Table_Message_File entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reads entity without a null check, so it expects a non-null argument; false means the row
     * has not been inserted yet.
     */
    @Override
    public boolean hasKey(Table_Message_File entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

/*
 * Maps Table_Unit objects to rows of the SQLite table TABLE__UNIT through greenDAO's AbstractDao,
 * with a nullable Long id in the "_id" column as key. Properties, the CREATE TABLE text, the bind
 * indexes in both bindValues methods and the cursor offsets in readKey and both readEntity methods
 * all follow one order of 26 columns. Position n in Properties is bind index n+1 and cursor column
 * offset+n, so a column added or moved must change in all of these places together. Writes go from
 * entity through bindValues into a statement, and reads go from a cursor through readEntity into
 * an entity. After an insert, updateKeyAfterInsert stores the new row id back in the entity.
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
 * DAO for table "TABLE__UNIT".
 */
public class Table_UnitDao extends AbstractDao<Table_Unit, Long> {

    /**
     * Table name shared by the SQL in createTable and dropTable, which spell it out again, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "TABLE__UNIT";

    /**
     * Properties of entity Table_Unit.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, starting at 0, and the fourth
         * marks the primary key. Only Id has it set, and its column is "_id" rather than an
         * upper-case form of the field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Language = new Property(1, String.class, "language", false, "LANGUAGE");
        public final static Property Tw_name = new Property(2, String.class, "tw_name", false, "TW_NAME");
        public final static Property En_name = new Property(3, String.class, "en_name", false, "EN_NAME");
        public final static Property Jp_name = new Property(4, String.class, "jp_name", false, "JP_NAME");
        /**
         * A primitive boolean property, so it never holds null; it is stored as an INTEGER NOT
         * NULL column holding 1 or 0.
         */
        public final static Property IsPublic = new Property(5, boolean.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Update_at = new Property(6, String.class, "update_at", false, "UPDATE_AT");
        public final static Property Background_url = new Property(7, String.class, "background_url", false, "BACKGROUND_URL");
        public final static Property Background_path = new Property(8, String.class, "background_path", false, "BACKGROUND_PATH");
        public final static Property Background_need_download = new Property(9, boolean.class, "background_need_download", false, "BACKGROUND_NEED_DOWNLOAD");
        public final static Property Tool_update_file_url = new Property(10, String.class, "tool_update_file_url", false, "TOOL_UPDATE_FILE_URL");
        public final static Property Tool_update_file_path = new Property(11, String.class, "tool_update_file_path", false, "TOOL_UPDATE_FILE_PATH");
        public final static Property Tool_update_file_need_download = new Property(12, boolean.class, "tool_update_file_need_download", false, "TOOL_UPDATE_FILE_NEED_DOWNLOAD");
        public final static Property Tool_update_active_file_url = new Property(13, String.class, "tool_update_active_file_url", false, "TOOL_UPDATE_ACTIVE_FILE_URL");
        public final static Property Tool_update_active_file_path = new Property(14, String.class, "tool_update_active_file_path", false, "TOOL_UPDATE_ACTIVE_FILE_PATH");
        public final static Property Tool_update_active_need_download = new Property(15, boolean.class, "tool_update_active_need_download", false, "TOOL_UPDATE_ACTIVE_NEED_DOWNLOAD");
        public final static Property Tool_member_file_url = new Property(16, String.class, "tool_member_file_url", false, "TOOL_MEMBER_FILE_URL");
        public final static Property Tool_member_file_path = new Property(17, String.class, "tool_member_file_path", false, "TOOL_MEMBER_FILE_PATH");
        public final static Property Tool_member_file_need_download = new Property(18, boolean.class, "tool_member_file_need_download", false, "TOOL_MEMBER_FILE_NEED_DOWNLOAD");
        public final static Property Tool_member_logout_file_url = new Property(19, String.class, "tool_member_logout_file_url", false, "TOOL_MEMBER_LOGOUT_FILE_URL");
        public final static Property Tool_member_logout_file_path = new Property(20, String.class, "tool_member_logout_file_path", false, "TOOL_MEMBER_LOGOUT_FILE_PATH");
        public final static Property Tool_member_logout_file_need_download = new Property(21, boolean.class, "tool_member_logout_file_need_download", false, "TOOL_MEMBER_LOGOUT_FILE_NEED_DOWNLOAD");
        public final static Property Tool_group_file_url = new Property(22, String.class, "tool_group_file_url", false, "TOOL_GROUP_FILE_URL");
        public final static Property Tool_group_file_path = new Property(23, String.class, "tool_group_file_path", false, "TOOL_GROUP_FILE_PATH");
        public final static Property Tool_group_file_need_download = new Property(24, boolean.class, "tool_group_file_need_download", false, "TOOL_GROUP_FILE_NEED_DOWNLOAD");
        /**
         * The last property at position 25, which makes 26 columns; bindValues uses index 26 for
         * it.
         */
        public final static Property IsAlive = new Property(25, boolean.class, "isAlive", false, "IS_ALIVE");
    }


    /**
     * Builds the DAO from a config alone, with no session attached.
     */
    public Table_UnitDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO from a config together with the DaoSession that owns it.
     */
    public Table_UnitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating a table that already exists does nothing instead of
        // failing, which lets the call run on every database open.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns appear in Properties order. String columns are plain nullable TEXT, and each
        // boolean is INTEGER NOT NULL. "_id" is INTEGER PRIMARY KEY, so SQLite uses it as the
        // rowid and gives it a new value when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__UNIT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LANGUAGE\" TEXT," + // 1: language
                "\"TW_NAME\" TEXT," + // 2: tw_name
                "\"EN_NAME\" TEXT," + // 3: en_name
                "\"JP_NAME\" TEXT," + // 4: jp_name
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 5: isPublic
                "\"UPDATE_AT\" TEXT," + // 6: update_at
                "\"BACKGROUND_URL\" TEXT," + // 7: background_url
                "\"BACKGROUND_PATH\" TEXT," + // 8: background_path
                "\"BACKGROUND_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 9: background_need_download
                "\"TOOL_UPDATE_FILE_URL\" TEXT," + // 10: tool_update_file_url
                "\"TOOL_UPDATE_FILE_PATH\" TEXT," + // 11: tool_update_file_path
                "\"TOOL_UPDATE_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 12: tool_update_file_need_download
                "\"TOOL_UPDATE_ACTIVE_FILE_URL\" TEXT," + // 13: tool_update_active_file_url
                "\"TOOL_UPDATE_ACTIVE_FILE_PATH\" TEXT," + // 14: tool_update_active_file_path
                "\"TOOL_UPDATE_ACTIVE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 15: tool_update_active_need_download
                "\"TOOL_MEMBER_FILE_URL\" TEXT," + // 16: tool_member_file_url
                "\"TOOL_MEMBER_FILE_PATH\" TEXT," + // 17: tool_member_file_path
                "\"TOOL_MEMBER_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 18: tool_member_file_need_download
                "\"TOOL_MEMBER_LOGOUT_FILE_URL\" TEXT," + // 19: tool_member_logout_file_url
                "\"TOOL_MEMBER_LOGOUT_FILE_PATH\" TEXT," + // 20: tool_member_logout_file_path
                "\"TOOL_MEMBER_LOGOUT_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 21: tool_member_logout_file_need_download
                "\"TOOL_GROUP_FILE_URL\" TEXT," + // 22: tool_group_file_url
                "\"TOOL_GROUP_FILE_PATH\" TEXT," + // 23: tool_group_file_path
                "\"TOOL_GROUP_FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 24: tool_group_file_need_download
                "\"IS_ALIVE\" INTEGER NOT NULL );"); // 25: isAlive
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does nothing instead of raising an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__UNIT\"";
        db.execSQL(sql);
    }

    /**
     * Fills the insert or update statement from the entity. Bind indexes start at 1, one above
     * each Properties position; for example, language at position 1 binds at index 2 and isAlive
     * at position 25 binds at 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_Unit entity) {
        // The statement is reused from one entity to the next. Without clearing, a field that is
        // null now would keep the value bound for the previous entity instead of being written as
        // NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and goes in as NULL, so on insert SQLite picks the row id;
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each nullable string follows the same pattern: bound when present, otherwise left as
        // NULL after the clear above.
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
 
        String tw_name = entity.getTw_name();
        if (tw_name != null) {
            stmt.bindString(3, tw_name);
        }
 
        String en_name = entity.getEn_name();
        if (en_name != null) {
            stmt.bindString(4, en_name);
        }
 
        String jp_name = entity.getJp_name();
        if (jp_name != null) {
            stmt.bindString(5, jp_name);
        }
        // Booleans go in as 1 or 0, so true isPublic binds 1L at index 6, which fits the NOT NULL
        // INTEGER column.
        stmt.bindLong(6, entity.getIsPublic() ? 1L: 0L);
 
        String update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindString(7, update_at);
        }
 
        String background_url = entity.getBackground_url();
        if (background_url != null) {
            stmt.bindString(8, background_url);
        }
 
        String background_path = entity.getBackground_path();
        if (background_path != null) {
            stmt.bindString(9, background_path);
        }
        stmt.bindLong(10, entity.getBackground_need_download() ? 1L: 0L);
 
        String tool_update_file_url = entity.getTool_update_file_url();
        if (tool_update_file_url != null) {
            stmt.bindString(11, tool_update_file_url);
        }
 
        String tool_update_file_path = entity.getTool_update_file_path();
        if (tool_update_file_path != null) {
            stmt.bindString(12, tool_update_file_path);
        }
        stmt.bindLong(13, entity.getTool_update_file_need_download() ? 1L: 0L);
 
        String tool_update_active_file_url = entity.getTool_update_active_file_url();
        if (tool_update_active_file_url != null) {
            stmt.bindString(14, tool_update_active_file_url);
        }
 
        String tool_update_active_file_path = entity.getTool_update_active_file_path();
        if (tool_update_active_file_path != null) {
            stmt.bindString(15, tool_update_active_file_path);
        }
        stmt.bindLong(16, entity.getTool_update_active_need_download() ? 1L: 0L);
 
        String tool_member_file_url = entity.getTool_member_file_url();
        if (tool_member_file_url != null) {
            stmt.bindString(17, tool_member_file_url);
        }
 
        String tool_member_file_path = entity.getTool_member_file_path();
        if (tool_member_file_path != null) {
            stmt.bindString(18, tool_member_file_path);
        }
        stmt.bindLong(19, entity.getTool_member_file_need_download() ? 1L: 0L);
 
        String tool_member_logout_file_url = entity.getTool_member_logout_file_url();
        if (tool_member_logout_file_url != null) {
            stmt.bindString(20, tool_member_logout_file_url);
        }
 
        String tool_member_logout_file_path = entity.getTool_member_logout_file_path();
        if (tool_member_logout_file_path != null) {
            stmt.bindString(21, tool_member_logout_file_path);
        }
        stmt.bindLong(22, entity.getTool_member_logout_file_need_download() ? 1L: 0L);
 
        String tool_group_file_url = entity.getTool_group_file_url();
        if (tool_group_file_url != null) {
            stmt.bindString(23, tool_group_file_url);
        }
 
        String tool_group_file_path = entity.getTool_group_file_path();
        if (tool_group_file_path != null) {
            stmt.bindString(24, tool_group_file_path);
        }
        stmt.bindLong(25, entity.getTool_group_file_need_download() ? 1L: 0L);
        // The final index equals the column count, 26, and must stay in step with createTable.
        stmt.bindLong(26, entity.getIsAlive() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement version above, for the Android SQLiteStatement form.
     * Both must bind the same indexes, or rows would differ depending on which statement type is
     * in use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_Unit entity) {
        // Cleared for the same reason as in the other bindValues: leftover values from an earlier
        // entity must not fill this entity's null fields.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String language = entity.getLanguage();
        if (language != null) {
            stmt.bindString(2, language);
        }
 
        String tw_name = entity.getTw_name();
        if (tw_name != null) {
            stmt.bindString(3, tw_name);
        }
 
        String en_name = entity.getEn_name();
        if (en_name != null) {
            stmt.bindString(4, en_name);
        }
 
        String jp_name = entity.getJp_name();
        if (jp_name != null) {
            stmt.bindString(5, jp_name);
        }
        stmt.bindLong(6, entity.getIsPublic() ? 1L: 0L);
 
        String update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindString(7, update_at);
        }
 
        String background_url = entity.getBackground_url();
        if (background_url != null) {
            stmt.bindString(8, background_url);
        }
 
        String background_path = entity.getBackground_path();
        if (background_path != null) {
            stmt.bindString(9, background_path);
        }
        stmt.bindLong(10, entity.getBackground_need_download() ? 1L: 0L);
 
        String tool_update_file_url = entity.getTool_update_file_url();
        if (tool_update_file_url != null) {
            stmt.bindString(11, tool_update_file_url);
        }
 
        String tool_update_file_path = entity.getTool_update_file_path();
        if (tool_update_file_path != null) {
            stmt.bindString(12, tool_update_file_path);
        }
        stmt.bindLong(13, entity.getTool_update_file_need_download() ? 1L: 0L);
 
        String tool_update_active_file_url = entity.getTool_update_active_file_url();
        if (tool_update_active_file_url != null) {
            stmt.bindString(14, tool_update_active_file_url);
        }
 
        String tool_update_active_file_path = entity.getTool_update_active_file_path();
        if (tool_update_active_file_path != null) {
            stmt.bindString(15, tool_update_active_file_path);
        }
        stmt.bindLong(16, entity.getTool_update_active_need_download() ? 1L: 0L);
 
        String tool_member_file_url = entity.getTool_member_file_url();
        if (tool_member_file_url != null) {
            stmt.bindString(17, tool_member_file_url);
        }
 
        String tool_member_file_path = entity.getTool_member_file_path();
        if (tool_member_file_path != null) {
            stmt.bindString(18, tool_member_file_path);
        }
        stmt.bindLong(19, entity.getTool_member_file_need_download() ? 1L: 0L);
 
        String tool_member_logout_file_url = entity.getTool_member_logout_file_url();
        if (tool_member_logout_file_url != null) {
            stmt.bindString(20, tool_member_logout_file_url);
        }
 
        String tool_member_logout_file_path = entity.getTool_member_logout_file_path();
        if (tool_member_logout_file_path != null) {
            stmt.bindString(21, tool_member_logout_file_path);
        }
        stmt.bindLong(22, entity.getTool_member_logout_file_need_download() ? 1L: 0L);
 
        String tool_group_file_url = entity.getTool_group_file_url();
        if (tool_group_file_url != null) {
            stmt.bindString(23, tool_group_file_url);
        }
 
        String tool_group_file_path = entity.getTool_group_file_path();
        if (tool_group_file_path != null) {
            stmt.bindString(24, tool_group_file_path);
        }
        stmt.bindLong(25, entity.getTool_group_file_need_download() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsAlive() ? 1L: 0L);
    }

    /**
     * The offset is the cursor column where this table's columns begin, 0 for a plain query, and
     * the key sits at offset+0. A NULL there gives a null key instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one cursor row, passing all 26 columns to the constructor in
     * Properties order. With offset 3, for example, language is read from column 4 and isAlive
     * from column 28.
     */
    @Override
    public Table_Unit readEntity(Cursor cursor, int offset) {
        // Each nullable column is checked with isNull first so that NULL becomes null rather than
        // 0 or an empty value. Each boolean is read with getShort and counts as true when the
        // value is nonzero.
        Table_Unit entity = new Table_Unit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // language
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tw_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // en_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // jp_name
            cursor.getShort(offset + 5) != 0, // isPublic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // update_at
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // background_url
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // background_path
            cursor.getShort(offset + 9) != 0, // background_need_download
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // tool_update_file_url
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // tool_update_file_path
            cursor.getShort(offset + 12) != 0, // tool_update_file_need_download
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tool_update_active_file_url
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // tool_update_active_file_path
            cursor.getShort(offset + 15) != 0, // tool_update_active_need_download
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // tool_member_file_url
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // tool_member_file_path
            cursor.getShort(offset + 18) != 0, // tool_member_file_need_download
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // tool_member_logout_file_url
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // tool_member_logout_file_path
            cursor.getShort(offset + 21) != 0, // tool_member_logout_file_need_download
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // tool_group_file_url
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // tool_group_file_path
            cursor.getShort(offset + 24) != 0, // tool_group_file_need_download
            cursor.getShort(offset + 25) != 0 // isAlive
        );
        // The entity is fully filled here, including its id, so greenDAO can use it as a loaded
        // object.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row in place, id included, using the
     * same offsets as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, Table_Unit entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLanguage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTw_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEn_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setJp_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Nonzero counts as true, matching the 1 or 0 written by bindValues.
        entity.setIsPublic(cursor.getShort(offset + 5) != 0);
        entity.setUpdate_at(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBackground_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBackground_path(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBackground_need_download(cursor.getShort(offset + 9) != 0);
        entity.setTool_update_file_url(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTool_update_file_path(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTool_update_file_need_download(cursor.getShort(offset + 12) != 0);
        entity.setTool_update_active_file_url(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTool_update_active_file_path(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTool_update_active_need_download(cursor.getShort(offset + 15) != 0);
        entity.setTool_member_file_url(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTool_member_file_path(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTool_member_file_need_download(cursor.getShort(offset + 18) != 0);
        entity.setTool_member_logout_file_url(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setTool_member_logout_file_path(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setTool_member_logout_file_need_download(cursor.getShort(offset + 21) != 0);
        entity.setTool_group_file_url(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setTool_group_file_path(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTool_group_file_need_download(cursor.getShort(offset + 24) != 0);
        entity.setIsAlive(cursor.getShort(offset + 25) != 0);
     }
    
    /**
     * Copies the row id SQLite returned after an insert into the entity and gives back the same
     * value as the key. For example, inserting with a null id that gets rowid 7 leaves the
     * entity's id at 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(Table_Unit entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity returns a null key rather than throwing.
     */
    @Override
    public Long getKey(Table_Unit entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only once an id is set, for example after a load or after updateKeyAfterInsert. Unlike
     * getKey, it reads the entity directly, so the entity must not be null.
     */
    @Override
    public boolean hasKey(Table_Unit entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO change an existing entity's fields in place, through the second
     * readEntity and updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

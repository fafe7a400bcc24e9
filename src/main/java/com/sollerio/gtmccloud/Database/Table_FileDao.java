/*
 * Maps Table_File objects to the thirty-column TABLE__FILE SQLite table for greenDAO. It creates
 * and drops the table, binds an entity's fields to statement parameters for writes, and rebuilds
 * entities from cursor rows. One fixed column order ties this together: a field's Property ordinal
 * equals its cursor offset in both readEntity methods and is one less than its 1-based bind index
 * in bindValues. createTable declares the columns in that same order. The key is the nullable id
 * in column _id, and after an insert the new row id is written back into the entity by
 * updateKeyAfterInsert.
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
 * DAO for table "TABLE__FILE".
 */
public class Table_FileDao extends AbstractDao<Table_File, Long> {

    /**
     * Name of the table; createTable and dropTable spell the same name out in their SQL instead of
     * reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "TABLE__FILE";

    /**
     * Properties of entity Table_File.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column's position and the cursor offset used when reading, and Id is the
         * only property flagged as the key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Wrapper Long properties such as this one map to nullable INTEGER columns; a null is
         * stored as SQL NULL and read back as null.
         */
        public final static Property Parent_id = new Property(1, Long.class, "parent_id", false, "PARENT_ID");
        public final static Property Button_id = new Property(2, Long.class, "button_id", false, "BUTTON_ID");
        public final static Property File_id = new Property(3, Long.class, "file_id", false, "FILE_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Old_name = new Property(6, String.class, "old_name", false, "OLD_NAME");
        public final static Property File_extension = new Property(7, String.class, "file_extension", false, "FILE_EXTENSION");
        public final static Property File_url = new Property(8, String.class, "file_url", false, "FILE_URL");
        public final static Property File_path = new Property(9, String.class, "file_path", false, "FILE_PATH");
        /**
         * Booleans are kept in INTEGER NOT NULL columns as 1 for true and 0 for false.
         */
        public final static Property File_needDownload = new Property(10, boolean.class, "file_needDownload", false, "FILE_NEED_DOWNLOAD");
        public final static Property Thumbnail_url = new Property(11, String.class, "thumbnail_url", false, "THUMBNAIL_URL");
        public final static Property Old_thumbnail_url = new Property(12, String.class, "old_thumbnail_url", false, "OLD_THUMBNAIL_URL");
        public final static Property Thumbnail_path = new Property(13, String.class, "thumbnail_path", false, "THUMBNAIL_PATH");
        public final static Property Description = new Property(14, String.class, "description", false, "DESCRIPTION");
        public final static Property Old_description = new Property(15, String.class, "old_description", false, "OLD_DESCRIPTION");
        public final static Property Date = new Property(16, String.class, "date", false, "DATE");
        public final static Property Old_date = new Property(17, String.class, "old_date", false, "OLD_DATE");
        public final static Property Mime_type = new Property(18, String.class, "mime_type", false, "MIME_TYPE");
        /**
         * Primitive int properties have no null state, so their columns are declared NOT NULL and
         * always receive a bound value.
         */
        public final static Property Shared = new Property(19, int.class, "shared", false, "SHARED");
        public final static Property Size = new Property(20, int.class, "size", false, "SIZE");
        public final static Property CurrentSize = new Property(21, int.class, "currentSize", false, "CURRENT_SIZE");
        /**
         * This column is named ORDER, an SQL keyword, which is one reason every column name in the
         * table SQL is double-quoted.
         */
        public final static Property Order = new Property(22, int.class, "order", false, "ORDER");
        public final static Property IsAlive = new Property(23, boolean.class, "isAlive", false, "IS_ALIVE");
        public final static Property IsAlive_temp = new Property(24, boolean.class, "isAlive_temp", false, "IS_ALIVE_TEMP");
        public final static Property IsLike = new Property(25, boolean.class, "isLike", false, "IS_LIKE");
        public final static Property IsDownloading = new Property(26, boolean.class, "isDownloading", false, "IS_DOWNLOADING");
        /**
         * Holds a JSON string as plain TEXT; this DAO stores and returns it without parsing.
         */
        public final static Property UnzipFilesJsonString = new Property(27, String.class, "unzipFilesJsonString", false, "UNZIP_FILES_JSON_STRING");
        public final static Property Tag = new Property(28, String.class, "tag", false, "TAG");
        public final static Property Tag2 = new Property(29, String.class, "tag2", false, "TAG2");
    }


    public Table_FileDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Form DaoSession uses, passing its cloned, scope-initialised config and itself as owner.
     */
    public Table_FileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "TABLE__FILE"
        // (...), so running it on a database that already has the table does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes _id SQLite's row id, so an insert without an id gets one
        // assigned. Each column backed by a primitive field is NOT NULL, matching bindValues,
        // which always binds those.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__FILE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" INTEGER," + // 1: parent_id
                "\"BUTTON_ID\" INTEGER," + // 2: button_id
                "\"FILE_ID\" INTEGER," + // 3: file_id
                "\"TYPE\" TEXT," + // 4: type
                "\"NAME\" TEXT," + // 5: name
                "\"OLD_NAME\" TEXT," + // 6: old_name
                "\"FILE_EXTENSION\" TEXT," + // 7: file_extension
                "\"FILE_URL\" TEXT," + // 8: file_url
                "\"FILE_PATH\" TEXT," + // 9: file_path
                "\"FILE_NEED_DOWNLOAD\" INTEGER NOT NULL ," + // 10: file_needDownload
                "\"THUMBNAIL_URL\" TEXT," + // 11: thumbnail_url
                "\"OLD_THUMBNAIL_URL\" TEXT," + // 12: old_thumbnail_url
                "\"THUMBNAIL_PATH\" TEXT," + // 13: thumbnail_path
                "\"DESCRIPTION\" TEXT," + // 14: description
                "\"OLD_DESCRIPTION\" TEXT," + // 15: old_description
                "\"DATE\" TEXT," + // 16: date
                "\"OLD_DATE\" TEXT," + // 17: old_date
                "\"MIME_TYPE\" TEXT," + // 18: mime_type
                "\"SHARED\" INTEGER NOT NULL ," + // 19: shared
                "\"SIZE\" INTEGER NOT NULL ," + // 20: size
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 21: currentSize
                "\"ORDER\" INTEGER NOT NULL ," + // 22: order
                "\"IS_ALIVE\" INTEGER NOT NULL ," + // 23: isAlive
                "\"IS_ALIVE_TEMP\" INTEGER NOT NULL ," + // 24: isAlive_temp
                "\"IS_LIKE\" INTEGER NOT NULL ," + // 25: isLike
                "\"IS_DOWNLOADING\" INTEGER NOT NULL ," + // 26: isDownloading
                "\"UNZIP_FILES_JSON_STRING\" TEXT," + // 27: unzipFilesJsonString
                "\"TAG\" TEXT," + // 28: tag
                "\"TAG2\" TEXT);"); // 29: tag2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS "TABLE__FILE", a no-op when the table is
        // absent; with false, dropping a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__FILE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_File entity) {
        // Statements are reused across entities, so clearing comes first. Without it, a nullable
        // field skipped below would keep the previous entity's value; after clearing, an unbound
        // parameter is sent as NULL.
        stmt.clearBindings();
 
        // Bind indexes are 1-based, one above the Property ordinal: id has ordinal 0 and binds at
        // index 1. A null id stays unbound, so the insert sends NULL and SQLite assigns a new row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(2, parent_id);
        }
 
        Long button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindLong(3, button_id);
        }
 
        Long file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindLong(4, file_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String old_name = entity.getOld_name();
        if (old_name != null) {
            stmt.bindString(7, old_name);
        }
 
        String file_extension = entity.getFile_extension();
        if (file_extension != null) {
            stmt.bindString(8, file_extension);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(9, file_url);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(10, file_path);
        }
        // Primitive fields are bound without a null check; the boolean becomes 1L or 0L for its
        // INTEGER NOT NULL column.
        stmt.bindLong(11, entity.getFile_needDownload() ? 1L: 0L);
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(12, thumbnail_url);
        }
 
        String old_thumbnail_url = entity.getOld_thumbnail_url();
        if (old_thumbnail_url != null) {
            stmt.bindString(13, old_thumbnail_url);
        }
 
        String thumbnail_path = entity.getThumbnail_path();
        if (thumbnail_path != null) {
            stmt.bindString(14, thumbnail_path);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String old_description = entity.getOld_description();
        if (old_description != null) {
            stmt.bindString(16, old_description);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
 
        String old_date = entity.getOld_date();
        if (old_date != null) {
            stmt.bindString(18, old_date);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(19, mime_type);
        }
        // Indexes 20 to 23 carry shared, size, currentSize and order, which sit at ordinals 19 to
        // 22; each int widens to long for bindLong.
        stmt.bindLong(20, entity.getShared());
        stmt.bindLong(21, entity.getSize());
        stmt.bindLong(22, entity.getCurrentSize());
        stmt.bindLong(23, entity.getOrder());
        // The four flags at ordinals 23 to 26 bind at 24 to 27, each as 1L or 0L.
        stmt.bindLong(24, entity.getIsAlive() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsAlive_temp() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsDownloading() ? 1L: 0L);
 
        String unzipFilesJsonString = entity.getUnzipFilesJsonString();
        if (unzipFilesJsonString != null) {
            stmt.bindString(28, unzipFilesJsonString);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(29, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            // tag2 has the last ordinal, 29, and so the last bind index, 30.
            stmt.bindString(30, tag2);
        }
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on Android's SQLiteStatement.
     * Both must keep identical indexes and null handling, or a row would be stored differently
     * depending on which statement type wrote it.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_File entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(2, parent_id);
        }
 
        Long button_id = entity.getButton_id();
        if (button_id != null) {
            stmt.bindLong(3, button_id);
        }
 
        Long file_id = entity.getFile_id();
        if (file_id != null) {
            stmt.bindLong(4, file_id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String old_name = entity.getOld_name();
        if (old_name != null) {
            stmt.bindString(7, old_name);
        }
 
        String file_extension = entity.getFile_extension();
        if (file_extension != null) {
            stmt.bindString(8, file_extension);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(9, file_url);
        }
 
        String file_path = entity.getFile_path();
        if (file_path != null) {
            stmt.bindString(10, file_path);
        }
        stmt.bindLong(11, entity.getFile_needDownload() ? 1L: 0L);
 
        String thumbnail_url = entity.getThumbnail_url();
        if (thumbnail_url != null) {
            stmt.bindString(12, thumbnail_url);
        }
 
        String old_thumbnail_url = entity.getOld_thumbnail_url();
        if (old_thumbnail_url != null) {
            stmt.bindString(13, old_thumbnail_url);
        }
 
        String thumbnail_path = entity.getThumbnail_path();
        if (thumbnail_path != null) {
            stmt.bindString(14, thumbnail_path);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(15, description);
        }
 
        String old_description = entity.getOld_description();
        if (old_description != null) {
            stmt.bindString(16, old_description);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(17, date);
        }
 
        String old_date = entity.getOld_date();
        if (old_date != null) {
            stmt.bindString(18, old_date);
        }
 
        String mime_type = entity.getMime_type();
        if (mime_type != null) {
            stmt.bindString(19, mime_type);
        }
        stmt.bindLong(20, entity.getShared());
        stmt.bindLong(21, entity.getSize());
        stmt.bindLong(22, entity.getCurrentSize());
        stmt.bindLong(23, entity.getOrder());
        stmt.bindLong(24, entity.getIsAlive() ? 1L: 0L);
        stmt.bindLong(25, entity.getIsAlive_temp() ? 1L: 0L);
        stmt.bindLong(26, entity.getIsLike() ? 1L: 0L);
        stmt.bindLong(27, entity.getIsDownloading() ? 1L: 0L);
 
        String unzipFilesJsonString = entity.getUnzipFilesJsonString();
        if (unzipFilesJsonString != null) {
            stmt.bindString(28, unzipFilesJsonString);
        }
 
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(29, tag);
        }
 
        String tag2 = entity.getTag2();
        if (tag2 != null) {
            stmt.bindString(30, tag2);
        }
    }

    /**
     * The key is at offset + 0. offset lets this row's columns start later in a wider cursor: with
     * offset 5, id is read from column 5 and tag2 from column 34.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing every column to the constructor in column order. Nullable
     * columns go through isNull and become null. The NOT NULL primitives are read directly, and
     * each boolean comes back as getShort != 0, so any non-zero stored value reads as true.
     */
    @Override
    public Table_File readEntity(Cursor cursor, int offset) {
        Table_File entity = new Table_File( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // parent_id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // button_id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // file_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // old_name
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // file_extension
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // file_url
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // file_path
            cursor.getShort(offset + 10) != 0, // file_needDownload
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // thumbnail_url
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // old_thumbnail_url
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // thumbnail_path
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // description
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // old_description
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // date
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // old_date
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mime_type
            cursor.getInt(offset + 19), // shared
            cursor.getInt(offset + 20), // size
            cursor.getInt(offset + 21), // currentSize
            cursor.getInt(offset + 22), // order
            cursor.getShort(offset + 23) != 0, // isAlive
            cursor.getShort(offset + 24) != 0, // isAlive_temp
            cursor.getShort(offset + 25) != 0, // isLike
            cursor.getShort(offset + 26) != 0, // isDownloading
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // unzipFilesJsonString
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // tag
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // tag2
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place from the same offsets as the constructor-based
     * readEntity above. The two methods have to change together whenever a column is added or
     * moved.
     */
    @Override
    public void readEntity(Cursor cursor, Table_File entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setButton_id(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setFile_id(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOld_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile_extension(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFile_url(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFile_path(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFile_needDownload(cursor.getShort(offset + 10) != 0);
        entity.setThumbnail_url(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setOld_thumbnail_url(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setThumbnail_path(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDescription(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setOld_description(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOld_date(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMime_type(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setShared(cursor.getInt(offset + 19));
        entity.setSize(cursor.getInt(offset + 20));
        entity.setCurrentSize(cursor.getInt(offset + 21));
        entity.setOrder(cursor.getInt(offset + 22));
        entity.setIsAlive(cursor.getShort(offset + 23) != 0);
        entity.setIsAlive_temp(cursor.getShort(offset + 24) != 0);
        entity.setIsLike(cursor.getShort(offset + 25) != 0);
        entity.setIsDownloading(cursor.getShort(offset + 26) != 0);
        entity.setUnzipFilesJsonString(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setTag(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTag2(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
     }
    
    /**
     * rowId is the row id SQLite assigned on insert, which equals _id because _id is an INTEGER
     * PRIMARY KEY. For example, inserting with a null id into an empty table gives 1, and that
     * value is stored in the entity and returned as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(Table_File entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(Table_File entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads entity without a null check, so callers pass a non-null entity; an
     * entity not yet inserted, with a null id, reports false.
     */
    @Override
    public boolean hasKey(Table_File entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO update and refresh entities of this type in place, which
     * relies on the in-place readEntity above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

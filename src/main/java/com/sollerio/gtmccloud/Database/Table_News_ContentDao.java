/*
 * Maps Table_News_Content objects to and from the TABLE__NEWS__CONTENT SQLite table through
 * greenDAO's AbstractDao with a Long key. createTable and dropTable manage the schema. The two
 * bindValues overloads copy an entity into statement parameters, and readKey and both readEntity
 * methods copy a cursor row back out. Column order ties them together: Properties ordinal n,
 * CREATE TABLE column n, bind index n+1 and cursor column offset+n all refer to the same field, so
 * adding or reordering a column means changing all four in step.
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
 * DAO for table "TABLE__NEWS__CONTENT".
 */
public class Table_News_ContentDao extends AbstractDao<Table_News_Content, Long> {

    /**
     * The same name is also written literally inside createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "TABLE__NEWS__CONTENT";

    /**
     * Properties of entity Table_News_Content.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is flagged as the primary key; its Long type allows null before a row exists,
         * while the primitive long properties always carry a value.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Parent_id = new Property(1, long.class, "parent_id", false, "PARENT_ID");
        public final static Property Content_id = new Property(2, long.class, "content_id", false, "CONTENT_ID");
        public final static Property Sort = new Property(3, long.class, "sort", false, "SORT");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(5, String.class, "type", false, "TYPE");
        public final static Property Extension = new Property(6, String.class, "extension", false, "EXTENSION");
        public final static Property File_url = new Property(7, String.class, "file_url", false, "FILE_URL");
    }


    public Table_News_ContentDao(DaoConfig config) {
        super(config);
    }
    
    public Table_News_ContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS "TABLE__NEWS__CONTENT"
        // (...), so running it on an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is the SQLite rowid, so an insert that leaves _id unbound
        // gets a value assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__NEWS__CONTENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 1: parent_id
                "\"CONTENT_ID\" INTEGER NOT NULL ," + // 2: content_id
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"CONTENT\" TEXT," + // 4: content
                "\"TYPE\" TEXT," + // 5: type
                "\"EXTENSION\" TEXT," + // 6: extension
                "\"FILE_URL\" TEXT);"); // 7: file_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__NEWS__CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_News_Content entity) {
        // Nullable fields below are bound only when non-null, so clearing first makes a reused
        // statement store NULL for them instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are 1-based: index 2 is ordinal 1, PARENT_ID.
        stmt.bindLong(2, entity.getParent_id());
        stmt.bindLong(3, entity.getContent_id());
        stmt.bindLong(4, entity.getSort());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(7, extension);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(8, file_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_News_Content entity) {
        // Must stay identical to the DatabaseStatement overload above; only the statement type
        // differs.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParent_id());
        stmt.bindLong(3, entity.getContent_id());
        stmt.bindLong(4, entity.getSort());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(6, type);
        }
 
        String extension = entity.getExtension();
        if (extension != null) {
            stmt.bindString(7, extension);
        }
 
        String file_url = entity.getFile_url();
        if (file_url != null) {
            stmt.bindString(8, file_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; at offset 0 the key is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Table_News_Content readEntity(Cursor cursor, int offset) {
        // Arguments go in Properties order; the nullable columns are checked with isNull, and the
        // three NOT NULL integer columns are read directly.
        Table_News_Content entity = new Table_News_Content( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // parent_id
            cursor.getLong(offset + 2), // content_id
            cursor.getLong(offset + 3), // sort
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // extension
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // file_url
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_News_Content entity, int offset) {
        // Refreshes an existing instance in place, which greenDAO permits because
        // isEntityUpdateable returns true.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.getLong(offset + 1));
        entity.setContent_id(cursor.getLong(offset + 2));
        entity.setSort(cursor.getLong(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExtension(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setFile_url(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Table_News_Content entity, long rowId) {
        // Because _id is the rowid, rowId equals the new _id, so storing it gives the entity the
        // key of its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Table_News_Content entity) {
        // A null entity yields null here, whereas hasKey needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Table_News_Content entity) {
        // false means no _id yet, so an insert will have SQLite assign one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

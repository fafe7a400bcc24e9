/*
 * Maps CatalogEditNote objects to rows of CATALOG_EDIT_NOTE for greenDAO. Writes go through
 * bindValues, which puts each field into a reused insert or update statement at a one-based slot.
 * Reads go through readEntity, which takes columns from a cursor starting at an offset. Both sides
 * follow the column order listed in Properties and in createTable. The key methods let greenDAO
 * tell a new note from a stored one and write back the row id SQLite picks.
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
 * DAO for table "CATALOG_EDIT_NOTE".
 */
public class CatalogEditNoteDao extends AbstractDao<CatalogEditNote, Long> {

    public static final String TABLENAME = "CATALOG_EDIT_NOTE";

    /**
     * Properties of entity CatalogEditNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, and greenDAO builds its statements in this
         * order, so bindValues slot n is ordinal n-1 and readEntity reads ordinal k at offset + k.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VersionId = new Property(1, Long.class, "versionId", false, "VERSION_ID");
        public final static Property ImagePath = new Property(2, String.class, "imagePath", false, "IMAGE_PATH");
        public final static Property ImagePosition = new Property(3, int.class, "imagePosition", false, "IMAGE_POSITION");
        public final static Property TagRectJson = new Property(4, String.class, "tagRectJson", false, "TAG_RECT_JSON");
        public final static Property NoteRectJson = new Property(5, String.class, "noteRectJson", false, "NOTE_RECT_JSON");
        public final static Property NoteIsVisable = new Property(6, boolean.class, "noteIsVisable", false, "NOTE_IS_VISABLE");
        public final static Property Mode = new Property(7, int.class, "mode", false, "MODE");
        public final static Property Text = new Property(8, String.class, "text", false, "TEXT");
        public final static Property IsEdit = new Property(9, boolean.class, "isEdit", false, "IS_EDIT");
    }


    public CatalogEditNoteDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogEditNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails on an existing table; DaoMaster's onCreate
        // passes false because it runs only on a new database.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes _id SQLite's row id, so a row inserted with no id gets a
        // generated id instead of NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_EDIT_NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"VERSION_ID\" INTEGER," + // 1: versionId
                "\"IMAGE_PATH\" TEXT," + // 2: imagePath
                "\"IMAGE_POSITION\" INTEGER NOT NULL ," + // 3: imagePosition
                "\"TAG_RECT_JSON\" TEXT," + // 4: tagRectJson
                "\"NOTE_RECT_JSON\" TEXT," + // 5: noteRectJson
                "\"NOTE_IS_VISABLE\" INTEGER NOT NULL ," + // 6: noteIsVisable
                "\"MODE\" INTEGER NOT NULL ," + // 7: mode
                "\"TEXT\" TEXT," + // 8: text
                "\"IS_EDIT\" INTEGER NOT NULL );"); // 9: isEdit
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_EDIT_NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogEditNote entity) {
        // The statement is reused across rows, and null fields are skipped rather than bound;
        // clearing first turns a skipped slot into NULL. Without it, inserting a note with text
        // "a" and then one with null text would store "a" twice.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(2, versionId);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
        stmt.bindLong(4, entity.getImagePosition());
 
        String tagRectJson = entity.getTagRectJson();
        if (tagRectJson != null) {
            stmt.bindString(5, tagRectJson);
        }
 
        String noteRectJson = entity.getNoteRectJson();
        if (noteRectJson != null) {
            stmt.bindString(6, noteRectJson);
        }
        // true becomes 1 and false becomes 0; readEntity maps any non-zero value back to true.
        stmt.bindLong(7, entity.getNoteIsVisable() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
        stmt.bindLong(10, entity.getIsEdit() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogEditNote entity) {
        // Same bindings as the DatabaseStatement version above, for greenDAO's path that uses the
        // platform statement directly; a change to one must be made to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(2, versionId);
        }
 
        String imagePath = entity.getImagePath();
        if (imagePath != null) {
            stmt.bindString(3, imagePath);
        }
        stmt.bindLong(4, entity.getImagePosition());
 
        String tagRectJson = entity.getTagRectJson();
        if (tagRectJson != null) {
            stmt.bindString(5, tagRectJson);
        }
 
        String noteRectJson = entity.getNoteRectJson();
        if (noteRectJson != null) {
            stmt.bindString(6, noteRectJson);
        }
        stmt.bindLong(7, entity.getNoteIsVisable() ? 1L: 0L);
        stmt.bindLong(8, entity.getMode());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(9, text);
        }
        stmt.bindLong(10, entity.getIsEdit() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, so with offset 0 it is column 0, and in a
        // joined query it is wherever this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogEditNote readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first because the getters cannot return null;
        // the primitive columns are read directly because the table declares them NOT NULL.
        CatalogEditNote entity = new CatalogEditNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // versionId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imagePath
            cursor.getInt(offset + 3), // imagePosition
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // tagRectJson
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // noteRectJson
            cursor.getShort(offset + 6) != 0, // noteIsVisable
            cursor.getInt(offset + 7), // mode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // text
            cursor.getShort(offset + 9) != 0 // isEdit
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogEditNote entity, int offset) {
        // Refreshes an existing object in place, reading the same columns as the constructor
        // above, so greenDAO can reload an entity it already holds in its session.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVersionId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImagePosition(cursor.getInt(offset + 3));
        entity.setTagRectJson(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNoteRectJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNoteIsVisable(cursor.getShort(offset + 6) != 0);
        entity.setMode(cursor.getInt(offset + 7));
        entity.setText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsEdit(cursor.getShort(offset + 9) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogEditNote entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a later save sees hasKey true and
        // updates. Example: inserting a note with a null id into a table whose highest id is 7
        // typically gives it id 8.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogEditNote entity) {
        // Returns null for a null entity instead of throwing, unlike hasKey, which dereferences
        // its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogEditNote entity) {
        // greenDAO's save() uses this to choose update (true) or insert (false).
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update calls run on this entity, matched by its primary key.
        return true;
    }
    
}

/*
 * Converts Table_News_Item objects to and from rows of TABLE__NEWS__ITEM using greenDAO's
 * AbstractDao with a Long key. The static createTable and dropTable methods run DDL, the two
 * bindValues overloads write an entity into statement parameters, and readKey and both readEntity
 * methods read it back from a cursor. Properties ordinals, CREATE TABLE column order, bind indexes
 * (ordinal plus one) and cursor offsets must all agree; for example NAME is ordinal 2, bind index
 * 3 and cursor column offset+2.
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
 * DAO for table "TABLE__NEWS__ITEM".
 */
public class Table_News_ItemDao extends AbstractDao<Table_News_Item, Long> {

    public static final String TABLENAME = "TABLE__NEWS__ITEM";

    /**
     * Properties of entity Table_News_Item.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only primary-key property, and the only Long one, so it can be null before
         * insertion.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Parent_id = new Property(1, long.class, "parent_id", false, "PARENT_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Sort = new Property(3, long.class, "sort", false, "SORT");
        public final static Property News_id = new Property(4, long.class, "news_id", false, "NEWS_ID");
        public final static Property Date = new Property(5, String.class, "date", false, "DATE");
        public final static Property Editor_web_page = new Property(6, String.class, "editor_web_page", false, "EDITOR_WEB_PAGE");
    }


    public Table_News_ItemDao(DaoConfig config) {
        super(config);
    }
    
    public Table_News_ItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false emits plain CREATE TABLE, which fails if the table already exists; passing
        // true adds IF NOT EXISTS.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME, DATE and EDITOR_WEB_PAGE accept NULL, matching the String fields, while PARENT_ID,
        // SORT and NEWS_ID are NOT NULL because their fields are primitive longs.
        db.execSQL("CREATE TABLE " + constraint + "\"TABLE__NEWS__ITEM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PARENT_ID\" INTEGER NOT NULL ," + // 1: parent_id
                "\"NAME\" TEXT," + // 2: name
                "\"SORT\" INTEGER NOT NULL ," + // 3: sort
                "\"NEWS_ID\" INTEGER NOT NULL ," + // 4: news_id
                "\"DATE\" TEXT," + // 5: date
                "\"EDITOR_WEB_PAGE\" TEXT);"); // 6: editor_web_page
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TABLE__NEWS__ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Table_News_Item entity) {
        // Null Strings are skipped below, so clearing first is what leaves their parameters NULL
        // on a reused statement.
        stmt.clearBindings();
 
        // When id is null, parameter 1 stays unbound and SQLite assigns the rowid for the _id
        // column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParent_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getNews_id());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String editor_web_page = entity.getEditor_web_page();
        if (editor_web_page != null) {
            stmt.bindString(7, editor_web_page);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Table_News_Item entity) {
        // Mirrors the DatabaseStatement overload field for field; a change to one must be repeated
        // in the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getParent_id());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getSort());
        stmt.bindLong(5, entity.getNews_id());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String editor_web_page = entity.getEditor_web_page();
        if (editor_web_page != null) {
            stmt.bindString(7, editor_web_page);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Table_News_Item readEntity(Cursor cursor, int offset) {
        // Reads nullable columns behind isNull checks and the NOT NULL integer columns directly,
        // passing them to the constructor in column order.
        Table_News_Item entity = new Table_News_Item( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // parent_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getLong(offset + 3), // sort
            cursor.getLong(offset + 4), // news_id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // editor_web_page
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Table_News_Item entity, int offset) {
        // Overwrites every field of the given instance from the row, so no value from the old
        // state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setParent_id(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSort(cursor.getLong(offset + 3));
        entity.setNews_id(cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEditor_web_page(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Table_News_Item entity, long rowId) {
        // Called after an insert with the rowid SQLite assigned; since _id is the rowid, the
        // entity now holds its stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Table_News_Item entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Table_News_Item entity) {
        // Dereferences entity, so it must not be null; true means the entity already has an _id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

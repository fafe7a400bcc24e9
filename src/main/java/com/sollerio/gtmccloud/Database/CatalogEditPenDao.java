/*
 * Maps CatalogEditPen strokes to rows of CATALOG_EDIT_PEN for greenDAO. bindValues writes the six
 * fields into a reused statement at slots 1 to 6, and readEntity reads them back from a cursor
 * starting at an offset. The key methods let greenDAO tell new strokes from stored ones. The slot
 * order, the cursor order, the Properties ordinals and the createTable column list all follow one
 * sequence and must change together.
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
 * DAO for table "CATALOG_EDIT_PEN".
 */
public class CatalogEditPenDao extends AbstractDao<CatalogEditPen, Long> {

    public static final String TABLENAME = "CATALOG_EDIT_PEN";

    /**
     * Properties of entity CatalogEditPen.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PageNum = new Property(1, int.class, "pageNum", false, "PAGE_NUM");
        public final static Property VersionId = new Property(2, Long.class, "versionId", false, "VERSION_ID");
        public final static Property Color = new Property(3, int.class, "color", false, "COLOR");
        public final static Property Width = new Property(4, float.class, "width", false, "WIDTH");
        public final static Property PathPoints = new Property(5, String.class, "pathPoints", false, "PATH_POINTS");
    }


    public CatalogEditPenDao(DaoConfig config) {
        super(config);
    }
    
    public CatalogEditPenDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PAGE_NUM, COLOR and WIDTH are NOT NULL because their fields are primitives and are
        // always bound; VERSION_ID and PATH_POINTS may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CATALOG_EDIT_PEN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_NUM\" INTEGER NOT NULL ," + // 1: pageNum
                "\"VERSION_ID\" INTEGER," + // 2: versionId
                "\"COLOR\" INTEGER NOT NULL ," + // 3: color
                "\"WIDTH\" REAL NOT NULL ," + // 4: width
                "\"PATH_POINTS\" TEXT);"); // 5: pathPoints
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATALOG_EDIT_PEN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CatalogEditPen entity) {
        // Clears slots left over from the previous row, since a null id, versionId or pathPoints
        // is skipped rather than bound; without this, a null pathPoints would reuse the last
        // stroke's points.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageNum());
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
        stmt.bindLong(4, entity.getColor());
        // The float width widens to double for the REAL column, and readEntity narrows it back
        // with getFloat, so a width such as 2.5 comes back unchanged.
        stmt.bindDouble(5, entity.getWidth());
 
        String pathPoints = entity.getPathPoints();
        if (pathPoints != null) {
            stmt.bindString(6, pathPoints);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CatalogEditPen entity) {
        // Mirror of the DatabaseStatement version for greenDAO's direct platform statement; the
        // two must bind identically.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageNum());
 
        Long versionId = entity.getVersionId();
        if (versionId != null) {
            stmt.bindLong(3, versionId);
        }
        stmt.bindLong(4, entity.getColor());
        stmt.bindDouble(5, entity.getWidth());
 
        String pathPoints = entity.getPathPoints();
        if (pathPoints != null) {
            stmt.bindString(6, pathPoints);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CatalogEditPen readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus their ordinal; the offset is 0 for a plain query and the
        // start of this entity's columns in a join.
        CatalogEditPen entity = new CatalogEditPen( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageNum
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // versionId
            cursor.getInt(offset + 3), // color
            cursor.getFloat(offset + 4), // width
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // pathPoints
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CatalogEditPen entity, int offset) {
        // Refills an existing stroke in place, with the same column reads as the constructor
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageNum(cursor.getInt(offset + 1));
        entity.setVersionId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setColor(cursor.getInt(offset + 3));
        entity.setWidth(cursor.getFloat(offset + 4));
        entity.setPathPoints(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CatalogEditPen entity, long rowId) {
        // Writes SQLite's row id back into the stroke, so saving it again updates this row instead
        // of adding a copy.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CatalogEditPen entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CatalogEditPen entity) {
        // Decides insert versus update in greenDAO's save(); it throws on a null entity, unlike
        // getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}

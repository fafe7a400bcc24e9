/*
 * Holds one row of CATALOG_EDIT_VERSION (an id, a file id and a name) for CatalogEditVersionDao,
 * which builds it through the three-argument constructor in column order.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class CatalogEditVersion {
    /**
     * Null until the DAO writes back the row id that SQLite assigns on insert.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "FILE_ID")
    private Long fileId;

    @Property(nameInDb = "NAME")
    private String name;

    public CatalogEditVersion(Long id, Long fileId, String name) {
        this.id = id;
        this.fileId = fileId;
        this.name = name;
    }

    public CatalogEditVersion() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getFileId() {
        return this.fileId;
    }
    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
}

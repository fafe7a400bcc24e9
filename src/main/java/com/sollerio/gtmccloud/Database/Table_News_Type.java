/*
 * Represents one row of TABLE__NEWS__TYPE as a greenDAO entity whose fields map to columns through
 * @Property nameInDb. The full constructor lists fields in column order.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_News_Type {
    /**
     * A null id means no key yet; type_id and sort are primitives and default to 0.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "NAME")
    private String name;

    @Property(nameInDb = "TYPE_ID")
    private long type_id;

    @Property(nameInDb = "SORT")
    private long sort;

    @Property(nameInDb = "LANG")
    private String lang;

    /**
     * name and lang are both Strings, so passing them in swapped positions compiles and stores
     * each in the other column.
     */
    public Table_News_Type(Long id, String name, long type_id, long sort, String lang) {
        this.id = id;
        this.name = name;
        this.type_id = type_id;
        this.sort = sort;
        this.lang = lang;
    }

    public Table_News_Type() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getType_id() {
        return this.type_id;
    }
    public void setType_id(long type_id) {
        this.type_id = type_id;
    }
    public long getSort() {
        return this.sort;
    }
    public void setSort(long sort) {
        this.sort = sort;
    }
    public String getLang() {
        return this.lang;
    }
    public void setLang(String lang) {
        this.lang = lang;
    }
}

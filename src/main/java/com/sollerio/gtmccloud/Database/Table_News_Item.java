/*
 * Holds one row of TABLE__NEWS__ITEM as a plain greenDAO entity. Each @Property nameInDb fixes the
 * column a field maps to, and the all-fields constructor takes values in the same order as those
 * columns.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_News_Item {
    /**
     * The Long id may be null, meaning no row key has been assigned yet, unlike the primitive long
     * fields, which default to 0.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "PARENT_ID")
    private long parent_id;

    @Property(nameInDb = "NAME")
    private String name;

    @Property(nameInDb = "SORT")
    private long sort;

    @Property(nameInDb = "NEWS_ID")
    private long news_id;

    @Property(nameInDb = "DATE")
    private String date;

    @Property(nameInDb = "EDITOR_WEB_PAGE")
    private String editor_web_page;

    /**
     * Parameters are positional and several share a type (three longs, three Strings), so swapping
     * two of them still compiles while silently storing values in the wrong columns.
     */
    public Table_News_Item(Long id, long parent_id, String name, long sort, long news_id, String date, String editor_web_page) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
        this.sort = sort;
        this.news_id = news_id;
        this.date = date;
        this.editor_web_page = editor_web_page;
    }

    /**
     * Leaves id, name, date and editor_web_page null and the long fields 0 until setters fill
     * them.
     */
    public Table_News_Item() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public long getParent_id() {
        return this.parent_id;
    }
    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public long getSort() {
        return this.sort;
    }
    public void setSort(long sort) {
        this.sort = sort;
    }
    public long getNews_id() {
        return this.news_id;
    }
    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }
    public String getDate() {
        return this.date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getEditor_web_page() {
        return this.editor_web_page;
    }
    public void setEditor_web_page(String editor_web_page) {
        this.editor_web_page = editor_web_page;
    }
}

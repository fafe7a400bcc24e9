/*
 * Plain greenDAO entity for one news content row, with eight fields mapped by @Property to named
 * columns plus constructors and accessors. The key is the nullable Long id stored in _id.
 * parent_id, content_id and sort are primitive longs that always hold a value.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_News_Content {
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    /**
     * A primitive long cannot be null; an object made with the empty constructor holds 0 here
     * until it is set.
     */
    @Property(nameInDb = "PARENT_ID")
    private long parent_id;

    @Property(nameInDb = "CONTENT_ID")
    private long content_id;

    @Property(nameInDb = "SORT")
    private long sort;

    @Property(nameInDb = "CONTENT")
    private String content;

    @Property(nameInDb = "TYPE")
    private String type;

    @Property(nameInDb = "EXTENSION")
    private String extension;

    @Property(nameInDb = "FILE_URL")
    private String file_url;

    /**
     * Parameters follow the field declaration order; a new, unsaved row passes null for id.
     */
    public Table_News_Content(Long id, long parent_id, long content_id, long sort, String content, String type, String extension, String file_url) {
        this.id = id;
        this.parent_id = parent_id;
        this.content_id = content_id;
        this.sort = sort;
        this.content = content;
        this.type = type;
        this.extension = extension;
        this.file_url = file_url;
    }

    /**
     * Leaves every field at its Java default: null for id and the strings, 0 for the three longs.
     */
    public Table_News_Content() {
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
    public long getContent_id() {
        return this.content_id;
    }
    public void setContent_id(long content_id) {
        this.content_id = content_id;
    }
    public long getSort() {
        return this.sort;
    }
    public void setSort(long sort) {
        this.sort = sort;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getExtension() {
        return this.extension;
    }
    public void setExtension(String extension) {
        this.extension = extension;
    }
    public String getFile_url() {
        return this.file_url;
    }
    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }
}

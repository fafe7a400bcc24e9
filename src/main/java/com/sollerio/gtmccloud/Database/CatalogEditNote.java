/*
 * Holds one note row of CATALOG_EDIT_NOTE as greenDAO maps it, and each field's @Property name is
 * the column that CatalogEditNoteDao reads and writes. The DAO builds new instances through the
 * ten-argument constructor in column order and fills existing ones through the setters. Field
 * order, constructor order and the DAO's column indexes must therefore change together.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class CatalogEditNote {
    /**
     * Boxed Long so a new note can carry null; the DAO then leaves the key unbound, SQLite assigns
     * the row id, and the DAO writes it back here.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    /**
     * Plain integer column with no foreign key declared, so nothing in the table ties it to a
     * CatalogEditVersion row.
     */
    @Property(nameInDb = "VERSION_ID")
    private Long versionId;

    @Property(nameInDb = "IMAGE_PATH")
    private String imagePath;

    @Property(nameInDb = "IMAGE_POSITION")
    private int imagePosition;

    @Property(nameInDb = "TAG_RECT_JSON")
    private String tagRectJson;

    @Property(nameInDb = "NOTE_RECT_JSON")
    private String noteRectJson;

    /**
     * Stored as 1 or 0 in an INTEGER NOT NULL column; the primitive fields here cannot be null,
     * which is why their columns are NOT NULL.
     */
    @Property(nameInDb = "NOTE_IS_VISABLE")
    private boolean noteIsVisable;

    @Property(nameInDb = "MODE")
    private int mode;

    @Property(nameInDb = "TEXT")
    private String text;

    @Property(nameInDb = "IS_EDIT")
    private boolean isEdit;

    /**
     * Argument order follows the column indexes 0 to 9 that readEntity uses; swapping two
     * arguments of the same type, such as the two JSON strings, still compiles but crosses the
     * data.
     */
    public CatalogEditNote(Long id, Long versionId, String imagePath, int imagePosition, String tagRectJson, String noteRectJson, boolean noteIsVisable, int mode, String text, boolean isEdit) {
        this.id = id;
        this.versionId = versionId;
        this.imagePath = imagePath;
        this.imagePosition = imagePosition;
        this.tagRectJson = tagRectJson;
        this.noteRectJson = noteRectJson;
        this.noteIsVisable = noteIsVisable;
        this.mode = mode;
        this.text = text;
        this.isEdit = isEdit;
    }

    public CatalogEditNote() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public Long getVersionId() {
        return this.versionId;
    }
    public void setVersionId(Long versionId) {
        this.versionId = versionId;
    }
    public String getImagePath() {
        return this.imagePath;
    }
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
    public int getImagePosition() {
        return this.imagePosition;
    }
    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }
    public String getTagRectJson() {
        return this.tagRectJson;
    }
    public void setTagRectJson(String tagRectJson) {
        this.tagRectJson = tagRectJson;
    }
    public String getNoteRectJson() {
        return this.noteRectJson;
    }
    public void setNoteRectJson(String noteRectJson) {
        this.noteRectJson = noteRectJson;
    }
    public boolean getNoteIsVisable() {
        return this.noteIsVisable;
    }
    public void setNoteIsVisable(boolean noteIsVisable) {
        this.noteIsVisable = noteIsVisable;
    }
    public int getMode() {
        return this.mode;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public String getText() {
        return this.text;
    }
    public void setText(String text) {
        this.text = text;
    }
    public boolean getIsEdit() {
        return this.isEdit;
    }
    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}

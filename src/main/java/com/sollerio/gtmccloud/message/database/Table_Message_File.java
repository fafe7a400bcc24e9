/*
 * greenDAO entity for a message-file table. Each row holds an _id key, a FILE_ID, a PATH and a
 * MINE column. greenDAO builds rows through the full or the empty constructor and reads and writes
 * them through the getters and setters.
 */
package com.sollerio.gtmccloud.message.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_Message_File {
    /**
     * The boxed Long lets id be null on insert, so SQLite assigns the next _id.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    @Property(nameInDb = "FILE_ID")
    private int fileId;

    @Property(nameInDb = "PATH")
    private String path;

    @Property(nameInDb = "MINE")
    private String mine;

    public Table_Message_File(Long id, int fileId, String path, String mine) {
        this.id = id;
        this.fileId = fileId;
        this.path = path;
        this.mine = mine;
    }

    public Table_Message_File() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public int getFileId() {
        return this.fileId;
    }
    public void setFileId(int fileId) {
        this.fileId = fileId;
    }
    public String getPath() {
        return this.path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getMine() {
        return this.mine;
    }
    public void setMine(String mine) {
        this.mine = mine;
    }
}

/*
 * Carries one archive download's state from whoever builds it to whoever reads it: ids, source
 * url, type code, progress, current size, display name, whether it still needs downloading, and
 * the file extension and path. Every field is fixed by the constructor except the file path, which
 * setFile_path can replace later.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveDownLoadEvent {
    private long id;
    private long file_id;
    private int type;
    private float progress;
    private String name;
    private boolean needDownload;
    private String file_extension;
    private String file_path;

    private String url;
    private int currentSize;

    /**
     * Argument order differs from the field order: url comes third, after file_id, and currentSize
     * follows progress. Swapping two same-typed arguments, such as id and file_id or name and
     * file_extension, still compiles.
     */
    public ArchiveDownLoadEvent(long id, long file_id,String url, int type,float progress, int currentSize, String name, boolean needDownload, String file_extension, String file_path){
        this.id = id;
        this.file_id = file_id;
        this.url = url;
        this.type = type;
        this.progress = progress;
        this.currentSize = currentSize;
        this.name = name;
        this.needDownload = needDownload;
        this.file_extension = file_extension;
        this.file_path = file_path;
    }

    public long getId() {
        return id;
    }

    public long getFile_id() {
        return file_id;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public float getProgress() {
        return progress;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public boolean getNeedDownload() {
        return needDownload;
    }

    public String getName() {
        return name;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public String getFile_path() {
        return file_path;
    }

    /**
     * The only mutator; every holder of this same event object sees the new path.
     */
    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
}

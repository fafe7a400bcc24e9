/*
 * Carries one archive unzip step's id, type code, progress and display name, all fixed at
 * construction and exposed read-only through getters.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveUnZipEvent {
    private long id;
    private int type;
    private float progress;
    private String name;

    public ArchiveUnZipEvent(long id, int type, float progress, String name){
        this.id = id;
        this.type = type;
        this.progress = progress;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public float getProgress() {
        return progress;
    }

    public String getName() {
        return name;
    }
}

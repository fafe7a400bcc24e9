/*
 * Holds a download URL and the byte count it had reached. Both are set once in the constructor and
 * only read afterwards.
 */
package com.sollerio.gtmccloud.archive.module;

public class DownloadProgreesData {

    private String url;
    private int currentSize;

    public DownloadProgreesData(String url, int currentSize){
        this.url = url;
        this.currentSize = currentSize;
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentSize() {
        return currentSize;
    }
}

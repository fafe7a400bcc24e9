package com.sollerio.gtmccloud.event;

/**
 * Progress of the home image download: images done, images in all, the speed text, and whether
 * the download has ended.
 */
public class HomeImageDownEvent {
    public int currentCount;
    public int totalCount;
    public String speed;
    public boolean isFinsh;

    public HomeImageDownEvent(int currentCount, int totalCount, String speed, boolean isFinsh){
        this.currentCount = currentCount;
        this.totalCount = totalCount;
        this.speed = speed;
        this.isFinsh = isFinsh;
    }
}

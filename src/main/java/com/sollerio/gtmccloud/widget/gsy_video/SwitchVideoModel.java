package com.sollerio.gtmccloud.widget.gsy_video;

/**
 * One source the player can switch to: a display name and its URL.
 */
public class SwitchVideoModel {
    private String url;
    private String name;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

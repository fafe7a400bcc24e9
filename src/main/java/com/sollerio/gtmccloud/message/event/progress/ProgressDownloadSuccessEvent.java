/*
 * Carries only a path string, set once by the constructor.
 */
package com.sollerio.gtmccloud.message.event.progress;

public class ProgressDownloadSuccessEvent {
    public String path;

    public ProgressDownloadSuccessEvent(String path) {
        this.path = path;
    }
}

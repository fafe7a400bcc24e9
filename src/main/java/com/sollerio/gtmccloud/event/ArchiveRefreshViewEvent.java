/*
 * Event holding a message string that no method of the class returns.
 */
package com.sollerio.gtmccloud.event;

public class ArchiveRefreshViewEvent {
    private String message;

    public ArchiveRefreshViewEvent(String message){
        this.message = message;
    }
}

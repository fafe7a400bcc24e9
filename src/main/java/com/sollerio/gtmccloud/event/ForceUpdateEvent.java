/*
 * Event object with a private message that the class never returns.
 */
package com.sollerio.gtmccloud.event;

public class ForceUpdateEvent {
    private String message;

    public ForceUpdateEvent(String message){
        this.message = message;
    }
}

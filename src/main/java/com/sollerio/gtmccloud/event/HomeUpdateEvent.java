/*
 * Event holding a message string, set once in the constructor and never exposed.
 */
package com.sollerio.gtmccloud.event;

public class HomeUpdateEvent {
    private String message;

    public HomeUpdateEvent(String message){
        this.message = message;
    }
}

package com.sollerio.gtmccloud.event;

/**
 * A pushed ad: message is the ad's URL, id its ad schedule id.
 */
public class PushAdEvent {
    private String message;
    private String id;

    public PushAdEvent(String message, String id){
        this.message = message;
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }
}

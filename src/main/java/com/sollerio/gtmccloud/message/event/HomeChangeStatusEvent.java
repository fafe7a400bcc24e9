/*
 * Pairs a thread id with a status id, both set once by the constructor.
 */
package com.sollerio.gtmccloud.message.event;

public class HomeChangeStatusEvent {
    public int thread_id;
    public int status_id;

    public HomeChangeStatusEvent(int thread_id, int status_id) {
        this.thread_id = thread_id;
        this.status_id = status_id;
    }
}

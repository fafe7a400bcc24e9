/*
 * Carries only a thread id, set by the constructor.
 */
package com.sollerio.gtmccloud.message.event;

public class HomeDeletePostEvent {
    public int thread_id;

    public HomeDeletePostEvent(int thread_id) {
        this.thread_id = thread_id;
    }
}

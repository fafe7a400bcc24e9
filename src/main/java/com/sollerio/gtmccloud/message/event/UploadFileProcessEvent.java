package com.sollerio.gtmccloud.message.event;

/**
 * Upload progress in percent; 100 means the files are sent and the server is at work.
 */
public class UploadFileProcessEvent {
    public int process;

    public UploadFileProcessEvent(int process) {
        this.process = process;
    }
}

package com.sollerio.gtmccloud.message.event;

import java.util.ArrayList;

/**
 * Files picked for a post, with the request and result codes of the picker that returned them.
 */
public class FileActivityForResultEvent {
    public int requestCode;
    public int resultCode;
    public ArrayList<String> filePath;

    public FileActivityForResultEvent(int requestCode, int resultCode, ArrayList<String> filePath) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.filePath = filePath;
    }
}

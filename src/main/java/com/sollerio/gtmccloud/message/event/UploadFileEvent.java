/*
 * Public fields, set once by the constructor, hold the subject, the message body, the file paths
 * and the group and people Permission lists. Receivers read them directly. The lists are stored as
 * passed, so the sender's later changes to them show through.
 */
package com.sollerio.gtmccloud.message.event;

import com.sollerio.gtmccloud.message.entity.Permission;

import java.util.ArrayList;

/**
 * A new thread to upload: its text, its files and who may see it.
 */
public class UploadFileEvent {
    public String subject;
    public String message;
    public ArrayList<String> pathArray;
    public ArrayList<Permission> groupArrayList;
    public ArrayList<Permission> peopleArrayList;
    public boolean isPublic;

    public UploadFileEvent(String subject, String message, ArrayList<String> pathArray, ArrayList<Permission> groupArrayList, ArrayList<Permission> peopleArrayList, boolean isPublic) {
        this.subject = subject;
        this.message = message;
        this.pathArray = pathArray;
        this.groupArrayList = groupArrayList;
        this.peopleArrayList = peopleArrayList;
        this.isPublic = isPublic;
    }
}

/*
 * Jackson fills one message from its id, body, created_at, user and files keys and skips any other
 * key. A key missing from the JSON leaves its field at null, or 0 for id. The getters only hand
 * back the parsed values.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.sollerio.gtmccloud.message.api.Bean.GetListing.FilesItem;

import java.util.List;

/**
 * One message of a thread; the first one is the thread's own text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LatestItem {

    @JsonProperty("id")
    private int id;

    @JsonProperty("body")
    private String body;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("user")
    private UsersItem user;

    /**
     * Attachments use the listing package's FilesItem, so a change to that class also changes how
     * files parse here.
     */
    @JsonProperty("files")
    private List<FilesItem> files;

    public int getId() {
        return id;
    }

    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public UsersItem getUser() {
        return user;
    }

    public List<FilesItem> getFiles() {
        return files;
    }
}

package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The thread a CommentBean belongs to. It shares this package with CommentBean, so the thread
 * field there means this class rather than java.lang.Thread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Thread {

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("status_id")
    private int statusId;

    @JsonProperty("user_id")
    private int userId;

    @JsonProperty("author")
    private UsersItem author;

    public String getSubject() {
        return subject;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatusId() {
        return statusId;
    }

    public int getUserId() {
        return userId;
    }

    public UsersItem getAuthor() {
        return author;
    }
}

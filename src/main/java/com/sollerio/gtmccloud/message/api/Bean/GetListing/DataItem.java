/*
 * Jackson fills one thread of a listing page from its keys. The author and the first message nest
 * in static inner classes, and unknown keys are skipped at each level. Every field is read back
 * through getters. statusId is the only field with a setter, so a parsed item's status can be
 * changed in place without parsing the page again.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One thread of the list, with its author and its first message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataItem {

    @JsonProperty("id")
    private int id;

    @JsonProperty("user_id")
    private int userId;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("status_id")
    private int statusId;

    /**
     * Counts the thread's first message too, so the comments are one fewer.
     */
    @JsonProperty("messages_count")
    private int messagesCount;

    @JsonProperty("author")
    private Author author;

    @JsonProperty("message")
    private Message message;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getSubject() {
        return subject;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatusId() {
        return statusId;
    }

    /**
     * Changes only this parsed object. Sending a new status to the server is a separate call, such
     * as PostChangeStatusParser.
     */
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getMessagesCount() {
        return messagesCount;
    }

    public Author getAuthor() {
        return author;
    }

    public Message getMessage() {
        return message;
    }

    /**
     * Author of the thread, parsed from the nested author object: its name and its avatar key,
     * with unknown keys skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Author {

        @JsonProperty("name")
        private String name;

        @JsonProperty("avatar")
        private Avatar avatar;

        public String getName() {
            return name;
        }

        public Avatar getAvatar() {
            return avatar;
        }
    }

    /**
     * The thread's first message, nested under message: its body text and its attached files,
     * which use the same FilesItem as LatestItem.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Message {

        @JsonProperty("body")
        private String body;

        @JsonProperty("files")
        private List<FilesItem> files;

        public String getBody() {
            return body;
        }

        public List<FilesItem> getFiles() {
            return files;
        }
    }
}

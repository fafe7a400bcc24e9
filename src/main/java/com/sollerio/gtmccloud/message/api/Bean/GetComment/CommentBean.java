/*
 * Maps one comment-thread JSON response into plain Java objects with Jackson. Each top-level key
 * (messages, groups, participantsIds, thread, users and groupParticipantsIds) binds to one field
 * through @JsonProperty, and nested objects are read into the sibling classes of this package. The
 * class holds no logic: Jackson fills it, and callers read the result through the getters.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown top-level keys are skipped instead of failing the read, and null fields are left out
 * when the object is written back to JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CommentBean {

    @JsonProperty("messages")
    private Messages messages;

    @JsonProperty("groups")
    private List<GroupsItem> groups;

    /**
     * Ids arrive as a plain list of numbers, and each one must fit in an int to be bound here.
     */
    @JsonProperty("participantsIds")
    private List<Integer> participantsIds;

    /**
     * A type named Thread in this package takes precedence over java.lang.Thread, so the field
     * binds to whichever Thread is visible from here.
     */
    @JsonProperty("thread")
    private Thread thread;

    @JsonProperty("users")
    private List<UsersItem> users;

    @JsonProperty("groupParticipantsIds")
    private List<Integer> groupParticipantsIds;

    public void setMessages(Messages messages){
        this.messages = messages;
    }

    public Messages getMessages(){
        return messages;
    }

    public void setGroups(List<GroupsItem> groups){
        this.groups = groups;
    }

    public List<GroupsItem> getGroups(){
        return groups;
    }

    public void setParticipantsIds(List<Integer> participantsIds){
        this.participantsIds = participantsIds;
    }

    public List<Integer> getParticipantsIds(){
        return participantsIds;
    }

    public void setThread(Thread thread){
        this.thread = thread;
    }

    public Thread getThread(){
        return thread;
    }

    public void setUsers(List<UsersItem> users){
        this.users = users;
    }

    public List<UsersItem> getUsers(){
        return users;
    }

    public void setGroupParticipantsIds(List<Integer> groupParticipantsIds){
        this.groupParticipantsIds = groupParticipantsIds;
    }

    public List<Integer> getGroupParticipantsIds(){
        return groupParticipantsIds;
    }

    /**
     * Each value prints through its own toString, so nested objects and lists expand inline, and a
     * missing field shows as null.
     */
    @Override
    public String toString(){
        return 
            "CommentBean{" + 
            "messages = '" + messages + '\'' + 
            ",groups = '" + groups + '\'' + 
            ",participantsIds = '" + participantsIds + '\'' + 
            ",thread = '" + thread + '\'' + 
            ",users = '" + users + '\'' + 
            ",groupParticipantsIds = '" + groupParticipantsIds + '\'' + 
            "}";
        }
}

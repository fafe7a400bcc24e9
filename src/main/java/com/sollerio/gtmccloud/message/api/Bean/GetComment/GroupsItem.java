/*
 * Represents one group entry inside a comment response, binding snake_case keys to fields,
 * including its list of language entries and its member users. Flags such as app_public and
 * app_active, and the sort value, are held as raw ints that this class does not interpret. Jackson
 * fills it, callers read it, and toString renders it on one line.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Unknown keys are ignored when reading. When writing, null lists and strings are dropped, but
 * every int is emitted, even one that was absent and defaulted to 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem {

    /**
     * Stored as an int, not a boolean: whatever number the server sends is kept unchanged, and a
     * missing key gives 0.
     */
    @JsonProperty("app_public")
    private int appPublic;

    @JsonProperty("app_active")
    private int appActive;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("created_at")
    private String createdAt;

    /**
     * Elements bind to the LangsItem type visible from this package. The field is null if the key
     * is missing and an empty list if the JSON array is empty.
     */
    @JsonProperty("langs")
    private List<LangsItem> langs;

    @JsonProperty("id")
    private int id;

    @JsonProperty("sort")
    private int sort;

    /**
     * Stored on its own; nothing here checks that it matches an id among langs.
     */
    @JsonProperty("default_lang_id")
    private int defaultLangId;

    @JsonProperty("users")
    private List<UsersItem> users;

    public void setAppPublic(int appPublic){
        this.appPublic = appPublic;
    }

    public int getAppPublic(){
        return appPublic;
    }

    public void setAppActive(int appActive){
        this.appActive = appActive;
    }

    public int getAppActive(){
        return appActive;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setLangs(List<LangsItem> langs){
        this.langs = langs;
    }

    public List<LangsItem> getLangs(){
        return langs;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setSort(int sort){
        this.sort = sort;
    }

    public int getSort(){
        return sort;
    }

    public void setDefaultLangId(int defaultLangId){
        this.defaultLangId = defaultLangId;
    }

    public int getDefaultLangId(){
        return defaultLangId;
    }

    public void setUsers(List<UsersItem> users){
        this.users = users;
    }

    public List<UsersItem> getUsers(){
        return users;
    }

    /**
     * Nested lists print through each element's own toString, so a group with many users produces
     * one long line.
     */
    @Override
    public String toString(){
        return 
            "GroupsItem{" + 
            "app_public = '" + appPublic + '\'' + 
            ",app_active = '" + appActive + '\'' + 
            ",updated_at = '" + updatedAt + '\'' + 
            ",created_at = '" + createdAt + '\'' + 
            ",langs = '" + langs + '\'' + 
            ",id = '" + id + '\'' + 
            ",sort = '" + sort + '\'' + 
            ",default_lang_id = '" + defaultLangId + '\'' + 
            ",users = '" + users + '\'' + 
            "}";
        }
}

/*
 * Binds one group entry from a create response, using the same keys as the GetComment GroupsItem
 * plus a pivot object. Its id is a long rather than an int, so ids too large for the GetComment
 * class still read here. Nested types resolve within this package, so LangsItem, Pivot and
 * UsersItem here are distinct from the GetComment types of the same names.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Extra keys are ignored when reading; on output, null fields are skipped and primitive ones are
 * always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem {

    @JsonProperty("app_public")
    private int appPublic;

    @JsonProperty("app_active")
    private int appActive;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("langs")
    private List<LangsItem> langs;

    /**
     * Wider than the int id of the GetComment GroupsItem, so copying this value into that class
     * can truncate it.
     */
    @JsonProperty("id")
    private long id;

    /**
     * Unknown keys inside pivot are ignored here, whatever the Pivot class declares.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonProperty("pivot")
    private Pivot pivot;

    @JsonProperty("sort")
    private int sort;

    @JsonProperty("default_lang_id")
    private int defaultLangId;

    /**
     * Applies the ignore-unknown rule to each user object in the list as well.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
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

    public void setId(long id){
        this.id = id;
    }

    public long getId(){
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

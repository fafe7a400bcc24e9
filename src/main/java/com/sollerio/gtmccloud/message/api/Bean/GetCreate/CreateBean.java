/*
 * Parsed answer of GetCreateAPI: Jackson fills the groups and users lists from their keys and
 * skips any other key. A missing key leaves its list null.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateBean {

    @JsonProperty("groups")
    private List<GroupsItem> groups;

    @JsonProperty("users")
    private List<UsersItem> users;

    public List<GroupsItem> getGroups() {
        return groups;
    }

    public List<UsersItem> getUsers() {
        return users;
    }
}

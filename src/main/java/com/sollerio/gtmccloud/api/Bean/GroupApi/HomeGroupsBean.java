/*
 * Jackson target for a JSON answer holding a "groups" array of GroupsItem. Other keys are ignored,
 * and an absent key leaves getGroups null.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeGroupsBean {

    @JsonProperty("groups")
    private List<GroupsItem> groups;

    public List<GroupsItem> getGroups() {
        return groups;
    }
}

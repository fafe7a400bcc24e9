/*
 * Splits the messages of a comment response into two lists of LatestItem, old and latest, each
 * bound from its own JSON key; the same element type serves both.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A missing old or latest key leaves that list null, not empty, so callers must check before
 * iterating.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Messages {

    @JsonProperty("old")
    private List<LatestItem> old;

    @JsonProperty("latest")
    private List<LatestItem> latest;

    public void setOld(List<LatestItem> old){
        this.old = old;
    }

    public List<LatestItem> getOld(){
        return old;
    }

    public void setLatest(List<LatestItem> latest){
        this.latest = latest;
    }

    public List<LatestItem> getLatest(){
        return latest;
    }

    @Override
    public String toString(){
        return 
            "Messages{" + 
            "old = '" + old + '\'' + 
            ",latest = '" + latest + '\'' + 
            "}";
        }
}

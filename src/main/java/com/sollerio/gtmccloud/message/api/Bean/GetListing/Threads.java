package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of the thread list; next_page_url is null on the last page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Threads {

    @JsonProperty("data")
    private List<DataItem> data;

    @JsonProperty("next_page_url")
    private String nextPageUrl;

    public List<DataItem> getData() {
        return data;
    }

    public String getNextPageUrl() {
        return nextPageUrl;
    }
}

/*
 * Jackson target for one news answer: message, name and date strings plus a "content" list of
 * ContentItem, all read only through getters. Unknown keys are ignored, and missing keys leave
 * null.
 */
package com.sollerio.gtmccloud.api.Bean.NewsContentApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsContentBean {

    @JsonProperty("message")
    private String message;

    @JsonProperty("name")
    private String name;

    @JsonProperty("date")
    private String date;

    @JsonProperty("content")
    private List<ContentItem> content;

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public List<ContentItem> getContent() {
        return content;
    }
}

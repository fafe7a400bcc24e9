/*
 * Plain data holder that Jackson fills from a JSON object with the keys content_id, sort, type and
 * content, ignoring any other keys; the getters and setters only store and return values.
 */
package com.sollerio.gtmccloud.api.Bean.NewsApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentItem {

    @JsonProperty("content_id")
    private long contentId;

    @JsonProperty("sort")
    private long sort;

    @JsonProperty("type")
    private String type;

    @JsonProperty("content")
    private String content;

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public long getContentId() {
        return contentId;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getSort() {
        return sort;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, numbers included, so content_id 7 with a null
        // content prints as "content_id = '7'" and "content = 'null'".
        return
                "ContentItem{" + 
                        "content_id = '" + contentId + '\'' + 
                        ",sort = '" + sort + '\'' + 
                        ",type = '" + type + '\'' + 
                        ",content = '" + content + '\'' + 
                        "}";
    }
}

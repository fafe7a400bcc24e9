/*
 * Jackson-bound holder for one content entry of a news-content response: the keys file_url,
 * extension, content_id, sort, type and content map onto private fields, unknown keys are ignored,
 * and the getters and setters only store and return values.
 */
package com.sollerio.gtmccloud.api.Bean.NewsContentApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ContentItem {

    @JsonProperty("file_url")
    private String fileUrl;

    @JsonProperty("extension")
    private String extension;

    /**
     * These numeric fields are primitives, so an absent key leaves 0 rather than null, and a 0
     * cannot be told apart from a missing value.
     */
    @JsonProperty("content_id")
    private int contentId;

    @JsonProperty("sort")
    private int sort;

    @JsonProperty("type")
    private String type;

    @JsonProperty("content")
    private String content;

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getExtension() {
        return extension;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getSort() {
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
        // Each value is wrapped in single quotes, so a missing file_url prints as "file_url =
        // 'null'" and content_id 3 as "content_id = '3'".
        return
                "ContentItem{" + 
                        "file_url = '" + fileUrl + '\'' + 
                        ",extension = '" + extension + '\'' + 
                        ",content_id = '" + contentId + '\'' + 
                        ",sort = '" + sort + '\'' + 
                        ",type = '" + type + '\'' + 
                        ",content = '" + content + '\'' + 
                        "}";
    }
}

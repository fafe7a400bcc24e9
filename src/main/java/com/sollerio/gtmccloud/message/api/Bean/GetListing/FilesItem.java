/*
 * Jackson maps one attachment's id, public_url, mime_type and original_name keys onto fields that
 * only have getters. DataItem.Message and GetComment's LatestItem both hold lists of this type, so
 * a change here affects both parses.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One attached file of a message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FilesItem {

    @JsonProperty("id")
    private int id;

    @JsonProperty("public_url")
    private String publicUrl;

    @JsonProperty("mime_type")
    private String mimeType;

    @JsonProperty("original_name")
    private String originalName;

    public int getId() {
        return id;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalName() {
        return originalName;
    }
}

/*
 * Holds the metadata of one stored file, which Jackson reads from snake_case JSON keys such as
 * real_path and mime_type into camelCase fields. Every value is kept exactly as received:
 * timestamps stay strings, and paths and URLs are neither checked nor joined. Beyond getters and
 * setters, the only behaviour is a toString that labels each value with its JSON key.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in the file object are ignored, so added server fields do not break reading; on
 * output, null strings are omitted, but the two int fields are always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class File {

    @JsonProperty("real_path")
    private String realPath;

    @JsonProperty("extension")
    private String extension;

    @JsonProperty("modify_name")
    private String modifyName;

    /**
     * Kept as the raw string from the server, with no date parsing or time zone handling here, so
     * a change in its format goes unnoticed until a caller parses it.
     */
    @JsonProperty("created_at")
    private String createdAt;

    @JsonProperty("type")
    private String type;

    @JsonProperty("public_url")
    private String publicUrl;

    @JsonProperty("disk")
    private String disk;

    /**
     * A primitive, so an absent size key leaves 0, which cannot be told apart from a real 0; a
     * number above Integer.MAX_VALUE does not fit this field.
     */
    @JsonProperty("size")
    private int size;

    @JsonProperty("updated_at")
    private String updatedAt;

    @JsonProperty("mime_type")
    private String mimeType;

    @JsonProperty("storage_path")
    private String storagePath;

    @JsonProperty("original_name")
    private String originalName;

    @JsonProperty("parent_path")
    private String parentPath;

    /**
     * Also primitive, so a missing id reads as 0 rather than null.
     */
    @JsonProperty("id")
    private int id;

    public void setRealPath(String realPath){
        this.realPath = realPath;
    }

    public String getRealPath(){
        return realPath;
    }

    public void setExtension(String extension){
        this.extension = extension;
    }

    public String getExtension(){
        return extension;
    }

    public void setModifyName(String modifyName){
        this.modifyName = modifyName;
    }

    public String getModifyName(){
        return modifyName;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setType(String type){
        this.type = type;
    }

    public String getType(){
        return type;
    }

    public void setPublicUrl(String publicUrl){
        this.publicUrl = publicUrl;
    }

    public String getPublicUrl(){
        return publicUrl;
    }

    public void setDisk(String disk){
        this.disk = disk;
    }

    public String getDisk(){
        return disk;
    }

    public void setSize(int size){
        this.size = size;
    }

    public int getSize(){
        return size;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    public void setMimeType(String mimeType){
        this.mimeType = mimeType;
    }

    public String getMimeType(){
        return mimeType;
    }

    public void setStoragePath(String storagePath){
        this.storagePath = storagePath;
    }

    public String getStoragePath(){
        return storagePath;
    }

    public void setOriginalName(String originalName){
        this.originalName = originalName;
    }

    public String getOriginalName(){
        return originalName;
    }

    public void setParentPath(String parentPath){
        this.parentPath = parentPath;
    }

    public String getParentPath(){
        return parentPath;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    /**
     * Numbers are quoted like the strings, so a size of 0 prints as size = '0', while null strings
     * print as 'null'.
     */
    @Override
    public String toString(){
        return 
            "File{" + 
            "real_path = '" + realPath + '\'' + 
            ",extension = '" + extension + '\'' + 
            ",modify_name = '" + modifyName + '\'' + 
            ",created_at = '" + createdAt + '\'' + 
            ",type = '" + type + '\'' + 
            ",public_url = '" + publicUrl + '\'' + 
            ",disk = '" + disk + '\'' + 
            ",size = '" + size + '\'' + 
            ",updated_at = '" + updatedAt + '\'' + 
            ",mime_type = '" + mimeType + '\'' + 
            ",storage_path = '" + storagePath + '\'' + 
            ",original_name = '" + originalName + '\'' + 
            ",parent_path = '" + parentPath + '\'' + 
            ",id = '" + id + '\'' + 
            "}";
        }
}

/*
 * Holds one decoded JSON object of fourteen fields, twelve strings and two ints, bound by Jackson.
 * Each snake_case key is mapped onto a camelCase field through its JsonProperty annotation, and
 * the setters and getters give Jackson and callers plain access. The class holds no logic beyond
 * storage and a debug string, so each value is exactly what the JSON carried.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * JSON keys that match no field are dropped instead of failing the whole read, so extra keys do
 * not break parsing; on writing, String fields that are null are left out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Avatar
{
	@JsonProperty("real_path")
	private String realPath;
	@JsonProperty("extension")
	private String extension;
	@JsonProperty("modify_name")
	private String modifyName;
	/**
	 * Timestamps stay raw strings with no parsing, so any JSON string is accepted here, and
	 * comparing or ordering them needs a conversion first.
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
	 * As a primitive int, size is never null, so the NON_NULL rule never hides it: it is always
	 * written, as 0 when the JSON had no size key.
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
	 * Like size, id is a primitive that defaults to 0 when absent, so a real 0 cannot be told
	 * apart from a missing key.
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
	 * Labels each value with its JSON key, not its field name, and quotes every value, numbers
	 * included, so a missing size prints as size = '0' and a null string as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"Avatar{" + 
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

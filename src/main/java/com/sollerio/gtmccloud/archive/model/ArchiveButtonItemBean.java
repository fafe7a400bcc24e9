/*
 * Jackson-mapped entry of an archive list. It holds the item's own id, the file_id and
 * parent_path_id it points to, its name, type, extension and MIME type, its public archive and
 * thumbnail URLs, a size, a sort order, a shared flag and an update time. Unknown keys are ignored
 * when reading, and null strings are dropped when writing. Every accessor just stores or returns
 * its field.
 */
package com.sollerio.gtmccloud.archive.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArchiveButtonItemBean{

	/**
	 * Kept as an int, not a boolean, so whatever number the server sends is stored as given. A
	 * missing key reads as 0.
	 */
	@JsonProperty("shared")
	private int shared;

	@JsonProperty("extension")
	private String extension;

	@JsonProperty("archive_public_url")
	private String archivePublicUrl;

	@JsonProperty("thumbnail_public_url")
	private String thumbnailPublicUrl;

	@JsonProperty("description")
	private String description;

	@JsonProperty("type")
	private String type;

	/**
	 * An int, so it only holds sizes up to 2147483647, and a missing key leaves it 0.
	 */
	@JsonProperty("size")
	private int size;

	/**
	 * Stored as the raw JSON string. This class does no date parsing or checking.
	 */
	@JsonProperty("updated_at")
	private String updatedAt;

	@JsonProperty("mime_type")
	private String mimeType;

	/**
	 * id, file_id and parent_path_id are separate numbers, and none is derived from another here.
	 * Keep them apart when mapping to local records.
	 */
	@JsonProperty("parent_path_id")
	private int parentPathId;

	@JsonProperty("file_id")
	private int fileId;

	@JsonProperty("name")
	private String name;

	@JsonProperty("id")
	private int id;

	/**
	 * The JSON key is "order", but the Java field keeps that name too. Only the annotation ties
	 * the two together.
	 */
	@JsonProperty("order")
	private int order;

	public void setShared(int shared){
		this.shared = shared;
	}

	public int getShared() {
		return shared;
	}

	public void setExtension(String extension){
		this.extension = extension;
	}

	public String getExtension(){
		return extension;
	}

	public void setArchivePublicUrl(String archivePublicUrl){
		this.archivePublicUrl = archivePublicUrl;
	}

	public String getArchivePublicUrl(){
		return archivePublicUrl;
	}

	public void setThumbnailPublicUrl(String thumbnailPublicUrl){
		this.thumbnailPublicUrl = thumbnailPublicUrl;
	}

	public String getThumbnailPublicUrl(){
		return thumbnailPublicUrl;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setType(String type){
		this.type = type;
	}

	public String getType(){
		return type;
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

	public void setParentPathId(int parentPathId){
		this.parentPathId = parentPathId;
	}

	public int getParentPathId(){
		return parentPathId;
	}

	public void setFileId(int fileId){
		this.fileId = fileId;
	}

	public int getFileId(){
		return fileId;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setOrder(int order){
		this.order = order;
	}

	public int getOrder(){
		return order;
	}

	/**
	 * Uses the snake_case JSON key names, not the Java field names, so log output matches the raw
	 * payload.
	 */
	@Override
 	public String toString(){
		return 
			"ArchiveButtonItemBean{" +
			"shared = '" + shared + '\'' + 
			",extension = '" + extension + '\'' + 
			",archive_public_url = '" + archivePublicUrl + '\'' + 
			",thumbnail_public_url = '" + thumbnailPublicUrl + '\'' + 
			",description = '" + description + '\'' + 
			",type = '" + type + '\'' + 
			",size = '" + size + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",mime_type = '" + mimeType + '\'' + 
			",parent_path_id = '" + parentPathId + '\'' + 
			",file_id = '" + fileId + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",order = '" + order + '\'' + 
			"}";
		}
}

/*
 * Jackson-bound record for one user object in a JSON response, with a nested Pivot under the pivot
 * key. Unknown keys are ignored when reading. When writing, null reference fields are dropped,
 * while the int fields are always written. toString lists every field as key = 'value' for
 * logging.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostArticle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UsersItem{

	/**
	 * Typed as Object so Jackson accepts any JSON value here: a string, number, boolean, object as
	 * a Map, array as a List, or null. Callers must check the runtime type before casting.
	 */
	@JsonProperty("address")
	private Object address;

	/**
	 * Primitive ints cannot hold null, so a missing or null actual_user_id, active or id reads as
	 * 0, and 0 cannot be told apart from an absent value.
	 */
	@JsonProperty("actual_user_id")
	private int actualUserId;

	@JsonProperty("active")
	private int active;

	/**
	 * Timestamps and the limit_time pair are kept as the raw strings from the JSON; nothing here
	 * parses or checks their format.
	 */
	@JsonProperty("created_at")
	private String createdAt;

	@JsonProperty("database")
	private String database;

	@JsonProperty("limit_time_start")
	private String limitTimeStart;

	@JsonProperty("limit_time_end")
	private String limitTimeEnd;

	@JsonProperty("updated_at")
	private String updatedAt;

	/**
	 * Like address, phone and file_id keep the JSON value in whatever shape it arrived.
	 */
	@JsonProperty("phone")
	private Object phone;

	@JsonProperty("file_id")
	private Object fileId;

	@JsonProperty("name")
	private String name;

	/**
	 * Bound to this package's Pivot, not the same-named class in PostComment; it stays null when
	 * the key is absent.
	 */
	@JsonProperty("pivot")
	private Pivot pivot;

	@JsonProperty("id")
	private int id;

	@JsonProperty("email")
	private String email;

	@JsonProperty("account")
	private String account;

	public void setAddress(Object address){
		this.address = address;
	}

	public Object getAddress(){
		return address;
	}

	public void setActualUserId(int actualUserId){
		this.actualUserId = actualUserId;
	}

	public int getActualUserId(){
		return actualUserId;
	}

	public void setActive(int active){
		this.active = active;
	}

	public int getActive(){
		return active;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setDatabase(String database){
		this.database = database;
	}

	public String getDatabase(){
		return database;
	}

	public void setLimitTimeStart(String limitTimeStart){
		this.limitTimeStart = limitTimeStart;
	}

	public String getLimitTimeStart(){
		return limitTimeStart;
	}

	public void setLimitTimeEnd(String limitTimeEnd){
		this.limitTimeEnd = limitTimeEnd;
	}

	public String getLimitTimeEnd(){
		return limitTimeEnd;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setPhone(Object phone){
		this.phone = phone;
	}

	public Object getPhone(){
		return phone;
	}

	public void setFileId(Object fileId){
		this.fileId = fileId;
	}

	public Object getFileId(){
		return fileId;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setPivot(Pivot pivot){
		this.pivot = pivot;
	}

	public Pivot getPivot(){
		return pivot;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setAccount(String account){
		this.account = account;
	}

	public String getAccount(){
		return account;
	}

	@Override
 	public String toString(){
		// A null reference prints as the text null inside the quotes, and pivot is rendered
		// through Pivot.toString.
		return 
			"UsersItem{" + 
			"address = '" + address + '\'' + 
			",actual_user_id = '" + actualUserId + '\'' + 
			",active = '" + active + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",database = '" + database + '\'' + 
			",limit_time_start = '" + limitTimeStart + '\'' + 
			",limit_time_end = '" + limitTimeEnd + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",phone = '" + phone + '\'' + 
			",file_id = '" + fileId + '\'' + 
			",name = '" + name + '\'' + 
			",pivot = '" + pivot + '\'' + 
			",id = '" + id + '\'' + 
			",email = '" + email + '\'' + 
			",account = '" + account + '\'' + 
			"}";
		}
}

/*
 * Holds one response record with seventeen fields: eight ints and nine strings covering statuses,
 * ids, a token, times, a device system, a language and allowance values. Jackson maps each
 * snake_case key to its field, skips unknown keys and omits null strings on output, while the int
 * fields are always written. No field is validated or derived. The getters and setters only pass
 * values through.
 */
package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HomeCompanyBean {

	/**
	 * A missing key leaves any int field here at 0, which is indistinguishable from an explicit 0.
	 */
	@JsonProperty("user_status")
	private int userStatus;
	@JsonProperty("archive_updated")
	private int archiveUpdated;
	/**
	 * The keys update (int), updated (String) and updated_at (String) are three separate
	 * properties, and their annotation names must stay distinct so each maps to one field.
	 */
	@JsonProperty("update")
	private int update;
	/**
	 * Times are kept as the raw strings from the JSON; nothing here parses or compares them.
	 */
	@JsonProperty("created_at")
	private String createdAt;
	@JsonProperty("home_updated")
	private int homeUpdated;
	@JsonProperty("firebase_token")
	private String firebaseToken;
	@JsonProperty("device_system")
	private String deviceSystem;
	@JsonProperty("unit_allowable")
	private String unitAllowable;
	/**
	 * Mapped from the keyword-named key public and typed as a String here. Its values therefore do
	 * not line up with GroupsItem's int field of the same key without a conversion.
	 */
	@JsonProperty("public")
	private String jsonMemberPublic;
	@JsonProperty("updated_at")
	private String updatedAt;
	@JsonProperty("user_id")
	private int userId;
	@JsonProperty("app_allowable")
	private String appAllowable;
	@JsonProperty("force")
	private int force;
	/**
	 * An int id, so values above 2147483647 do not fit in this field, unlike the long ids in
	 * GroupsItem and ButtonItem.
	 */
	@JsonProperty("id")
	private int id;
	@JsonProperty("lang")
	private String lang;
	@JsonProperty("updated")
	private String updated;
	@JsonProperty("status")
	private int status;

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setArchiveUpdated(int archiveUpdated) {
		this.archiveUpdated = archiveUpdated;
	}

	public int getArchiveUpdated() {
		return archiveUpdated;
	}

	public void setUpdate(int update) {
		this.update = update;
	}

	public int getUpdate() {
		return update;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setHomeUpdated(int homeUpdated) {
		this.homeUpdated = homeUpdated;
	}

	public int getHomeUpdated() {
		return homeUpdated;
	}

	public void setFirebaseToken(String firebaseToken) {
		this.firebaseToken = firebaseToken;
	}

	public String getFirebaseToken() {
		return firebaseToken;
	}

	public void setDeviceSystem(String deviceSystem) {
		this.deviceSystem = deviceSystem;
	}

	public String getDeviceSystem() {
		return deviceSystem;
	}

	public void setUnitAllowable(String unitAllowable) {
		this.unitAllowable = unitAllowable;
	}

	public String getUnitAllowable() {
		return unitAllowable;
	}

	public void setJsonMemberPublic(String jsonMemberPublic) {
		this.jsonMemberPublic = jsonMemberPublic;
	}

	public String getJsonMemberPublic() {
		return jsonMemberPublic;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getUserId() {
		return userId;
	}

	public void setAppAllowable(String appAllowable) {
		this.appAllowable = appAllowable;
	}

	public String getAppAllowable() {
		return appAllowable;
	}

	public void setForce(int force) {
		this.force = force;
	}

	public int getForce() {
		return force;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getLang() {
		return lang;
	}

	public void setUpdated(String updated) {
		this.updated = updated;
	}

	public String getUpdated() {
		return updated;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	@Override
	public String toString() {
		// Output starts with the label Response rather than the class name. It lists all seventeen
		// fields under their JSON keys in declaration order.
		return 
			"Response{" + 
			"user_status = '" + userStatus + '\'' + 
			",archive_updated = '" + archiveUpdated + '\'' + 
			",update = '" + update + '\'' + 
			",created_at = '" + createdAt + '\'' + 
			",home_updated = '" + homeUpdated + '\'' + 
			",firebase_token = '" + firebaseToken + '\'' + 
			",device_system = '" + deviceSystem + '\'' + 
			",unit_allowable = '" + unitAllowable + '\'' + 
			",public = '" + jsonMemberPublic + '\'' + 
			",updated_at = '" + updatedAt + '\'' + 
			",user_id = '" + userId + '\'' + 
			",app_allowable = '" + appAllowable + '\'' + 
			",force = '" + force + '\'' + 
			",id = '" + id + '\'' + 
			",lang = '" + lang + '\'' + 
			",updated = '" + updated + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}

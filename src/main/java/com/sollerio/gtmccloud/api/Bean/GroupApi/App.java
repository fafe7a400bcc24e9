/*
 * Holds one app entry of a group API response as a Jackson-mapped data object: a list of
 * ButtonItem objects, several file URLs, a screen value and an update time, all held as strings
 * apart from the list. Jackson fills it through the annotated fields and setters when reading
 * JSON, and reads it back through the getters when writing; there is no logic in between. Unknown
 * keys in the input are skipped, and on output any field left null is left out.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class App{

	/**
	 * Null when the key is absent, but an empty JSON array gives an empty list, so callers must
	 * handle both cases.
	 */
	@JsonProperty("button")
	private List<ButtonItem> button;

	@JsonProperty("tool_member_file_url")
	private String toolMemberFileUrl;

	@JsonProperty("tool_update_active_file_url")
	private String toolUpdateActiveFileUrl;

	@JsonProperty("tool_member_logout_file_url")
	private String toolMemberLogoutFileUrl;

	/**
	 * Kept as the raw string from the JSON; nothing here parses or compares it as a date.
	 */
	@JsonProperty("app_updated_at")
	private String appUpdatedAt;

	@JsonProperty("tool_update_file_url")
	private String toolUpdateFileUrl;

	@JsonProperty("app_file_url")
	private String appFileUrl;

	@JsonProperty("screen")
	private String screen;

	@JsonProperty("tool_group_file_url")
	private String toolGroupFileUrl;

	/**
	 * Stores the given list reference without copying it, so later changes to the caller's list
	 * show through getButton.
	 */
	public void setButton(List<ButtonItem> button){
		this.button = button;
	}

	public List<ButtonItem> getButton(){
		return button;
	}

	public void setToolMemberFileUrl(String toolMemberFileUrl){
		this.toolMemberFileUrl = toolMemberFileUrl;
	}

	public String getToolMemberFileUrl(){
		return toolMemberFileUrl;
	}

	public void setToolUpdateActiveFileUrl(String toolUpdateActiveFileUrl){
		this.toolUpdateActiveFileUrl = toolUpdateActiveFileUrl;
	}

	public String getToolUpdateActiveFileUrl(){
		return toolUpdateActiveFileUrl;
	}

	public void setToolMemberLogoutFileUrl(String toolMemberLogoutFileUrl){
		this.toolMemberLogoutFileUrl = toolMemberLogoutFileUrl;
	}

	public String getToolMemberLogoutFileUrl(){
		return toolMemberLogoutFileUrl;
	}

	public void setAppUpdatedAt(String appUpdatedAt){
		this.appUpdatedAt = appUpdatedAt;
	}

	public String getAppUpdatedAt(){
		return appUpdatedAt;
	}

	public void setToolUpdateFileUrl(String toolUpdateFileUrl){
		this.toolUpdateFileUrl = toolUpdateFileUrl;
	}

	public String getToolUpdateFileUrl(){
		return toolUpdateFileUrl;
	}

	public void setAppFileUrl(String appFileUrl){
		this.appFileUrl = appFileUrl;
	}

	public String getAppFileUrl(){
		return appFileUrl;
	}

	public void setScreen(String screen){
		this.screen = screen;
	}

	public String getScreen(){
		return screen;
	}

	public void setToolGroupFileUrl(String toolGroupFileUrl){
		this.toolGroupFileUrl = toolGroupFileUrl;
	}

	public String getToolGroupFileUrl(){
		return toolGroupFileUrl;
	}

	@Override
 	public String toString(){
		// Labels each value with its JSON key rather than the Java field name and quotes every
		// value, so a null field prints as 'null'. The button list prints through each
		// ButtonItem's own toString.
		return 
			"App{" + 
			"button = '" + button + '\'' + 
			",tool_member_file_url = '" + toolMemberFileUrl + '\'' + 
			",tool_update_active_file_url = '" + toolUpdateActiveFileUrl + '\'' + 
			",tool_member_logout_file_url = '" + toolMemberLogoutFileUrl + '\'' + 
			",app_updated_at = '" + appUpdatedAt + '\'' + 
			",tool_update_file_url = '" + toolUpdateFileUrl + '\'' + 
			",app_file_url = '" + appFileUrl + '\'' + 
			",screen = '" + screen + '\'' + 
			",tool_group_file_url = '" + toolGroupFileUrl + '\'' + 
			"}";
		}
}

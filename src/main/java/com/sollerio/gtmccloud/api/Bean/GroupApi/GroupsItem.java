/*
 * Maps one group entry of the group API response. It links an App object to several name strings,
 * an int under the key public and a long id. When reading, Jackson builds the nested App and its
 * ButtonItem list from the same JSON.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GroupsItem{

	@JsonProperty("app")
	private App app;

	@JsonProperty("en_name")
	private String enName;

	@JsonProperty("lang_name")
	private String langName;

	@JsonProperty("jp_name")
	private String jpName;

	@JsonProperty("tw_name")
	private String twName;

	/**
	 * public is a Java keyword, so the field takes another name and the annotation maps it back to
	 * that key. It is an int here, while HomeCompanyBean reads the same key as a String.
	 */
	@JsonProperty("public")
	private int jsonMemberPublic;

	@JsonProperty("id")
	private long id;

	public void setApp(App app){
		this.app = app;
	}

	public App getApp(){
		return app;
	}

	public void setLangName(String langName) {
		this.langName = langName;
	}

	public String getLangName() {
		return langName;
	}

	public void setJsonMemberPublic(int jsonMemberPublic) {
		this.jsonMemberPublic = jsonMemberPublic;
	}

	public int getJsonMemberPublic() {
		return jsonMemberPublic;
	}

	public void setJpName(String jpName){
		this.jpName = jpName;
	}

	public String getJpName(){
		return jpName;
	}

	public void setTwName(String twName){
		this.twName = twName;
	}

	public String getTwName(){
		return twName;
	}

	public void setEnName(String enName){
		this.enName = enName;
	}

	public String getEnName(){
		return enName;
	}

	public void setId(long id){
		this.id = id;
	}

	public long getId(){
		return id;
	}

	@Override
 	public String toString(){
		// Fields print in a different order from their declaration, and the nested App prints in
		// full through its own toString.
		return 
			"GroupsItem{" + 
			"app = '" + app + '\'' + 
			",lang_name = '" + langName + '\'' + 
			",public = '" + jsonMemberPublic + '\'' + 
			",jp_name = '" + jpName + '\'' + 
			",tw_name = '" + twName + '\'' + 
			",en_name = '" + enName + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}

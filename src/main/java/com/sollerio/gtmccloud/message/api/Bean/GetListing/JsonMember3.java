/*
 * Maps a JSON object of a "class" string and a nested Descriptions under "descriptions", dropping
 * keys that have no field.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember3
{
	/**
	 * A Java field cannot be called class, so the JsonProperty annotation ties the "class" key to
	 * jsonMemberClass.
	 */
	@JsonProperty("class")
	private String jsonMemberClass;
	@JsonProperty("descriptions")
	private Descriptions descriptions;
	public void setJsonMemberClass(String jsonMemberClass){
		this.jsonMemberClass = jsonMemberClass;
	}
	public String getJsonMemberClass(){
		return jsonMemberClass;
	}
	public void setDescriptions(Descriptions descriptions){
		this.descriptions = descriptions;
	}
	public Descriptions getDescriptions(){
		return descriptions;
	}
	/**
	 * Calls the nested toString, so an unset descriptions shows as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMember3{" + 
			"class = '" + jsonMemberClass + '\'' + 
			",descriptions = '" + descriptions + '\'' + 
			"}";
		}
}

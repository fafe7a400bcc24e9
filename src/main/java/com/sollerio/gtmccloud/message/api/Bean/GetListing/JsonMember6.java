/*
 * Binds a JSON object with a "class" string and a nested Descriptions, dropping unknown keys and
 * omitting nulls when written.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember6
{
	/**
	 * "class" cannot be a Java identifier, so the annotation maps that JSON key onto
	 * jsonMemberClass instead.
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
	 * Nests the Descriptions debug string in quotes, showing 'null' when it is unset.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMember6{" + 
			"class = '" + jsonMemberClass + '\'' + 
			",descriptions = '" + descriptions + '\'' + 
			"}";
		}
}

/*
 * Binds a JSON object holding a string under "class" and a nested Descriptions under
 * "descriptions", ignoring any other keys.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember1
{
	/**
	 * "class" is a Java keyword and cannot name a field, so the annotation maps that key onto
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
	 * Nests the Descriptions debug string, or 'null' when it is unset.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMember1{" + 
			"class = '" + jsonMemberClass + '\'' + 
			",descriptions = '" + descriptions + '\'' + 
			"}";
		}
}

/*
 * Holds a JSON "class" string and a nested "descriptions" object bound by Jackson, which skips
 * keys it does not recognise.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember5
{
	/**
	 * Because class is a keyword, the field takes another name and the annotation keeps the JSON
	 * key as "class".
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
	 * Includes the Descriptions toString output; an unset one prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMember5{" + 
			"class = '" + jsonMemberClass + '\'' + 
			",descriptions = '" + descriptions + '\'' + 
			"}";
		}
}

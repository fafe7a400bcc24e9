/*
 * Binds a JSON object with a "class" string and a nested "descriptions" object, skipping unknown
 * keys when reading.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JsonMember2
{
	/**
	 * The keyword "class" cannot be a field name, so this annotation redirects that JSON key to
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
	 * Embeds the Descriptions toString output, printing 'null' if it is unset.
	 */
	@Override
 	public String toString(){
		return 
			"JsonMember2{" + 
			"class = '" + jsonMemberClass + '\'' + 
			",descriptions = '" + descriptions + '\'' + 
			"}";
		}
}

/*
 * Binds a JSON object with two string keys, "tw" and "en", to two fields, ignoring unknown keys on
 * reading and leaving null fields out on writing.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Descriptions
{
	@JsonProperty("tw")
	private String tw;
	@JsonProperty("en")
	private String en;
	public void setTw(String tw){
		this.tw = tw;
	}
	public String getTw(){
		return tw;
	}
	public void setEn(String en){
		this.en = en;
	}
	public String getEn(){
		return en;
	}
	/**
	 * A missing key prints as 'null' inside the quotes, not as an empty value.
	 */
	@Override
 	public String toString(){
		return 
			"Descriptions{" + 
			"tw = '" + tw + '\'' + 
			",en = '" + en + '\'' + 
			"}";
		}
}

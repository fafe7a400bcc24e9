/*
 * Top-level JSON object bound by Jackson, holding a Threads object under "threads" and a Statuses
 * object under "statuses"; keys with no field are skipped when reading and null members are
 * omitted when writing.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ListingBean
{
	@JsonProperty("threads")
	private Threads threads;
	@JsonProperty("statuses")
	private Statuses statuses;
	public void setThreads(Threads threads){
		this.threads = threads;
	}
	public Threads getThreads(){
		return threads;
	}
	public void setStatuses(Statuses statuses){
		this.statuses = statuses;
	}
	public Statuses getStatuses(){
		return statuses;
	}
	/**
	 * Nests both members' toString output in quotes, printing 'null' for any member the JSON
	 * lacked.
	 */
	@Override
 	public String toString(){
		return 
			"ListingBean{" + 
			"threads = '" + threads + '\'' + 
			",statuses = '" + statuses + '\'' + 
			"}";
		}
}

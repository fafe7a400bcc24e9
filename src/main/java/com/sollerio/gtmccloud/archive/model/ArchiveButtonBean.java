/*
 * Jackson-mapped archive response that holds a list of item beans, two integer update markers and
 * a browse string. Unknown JSON keys are skipped when reading, and null fields are left out when
 * writing. toString prints each field under its JSON key name.
 */
package com.sollerio.gtmccloud.archive.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ArchiveButtonBean{

	@JsonProperty("archive")
	private List<ArchiveButtonItemBean> archive;

	/**
	 * Read as a plain int, so a response that lacks this key leaves it at 0. The same holds for
	 * file_updated.
	 */
	@JsonProperty("home_updated")
	private int homeUpdated;

	@JsonProperty("file_updated")
	private int fileUpdated;

	@JsonProperty("browse")
	private String browse;

	public void setArchive(List<ArchiveButtonItemBean> archive){
		this.archive = archive;
	}

	public List<ArchiveButtonItemBean> getArchive(){
		return archive;
	}

	public void setHomeUpdated(int homeUpdated){
		this.homeUpdated = homeUpdated;
	}

	public int getHomeUpdated(){
		return homeUpdated;
	}

	public void setFileUpdated(int fileUpdated){
		this.fileUpdated = fileUpdated;
	}

	public int getFileUpdated(){
		return fileUpdated;
	}

	public void setBrowse(String browse){
		this.browse = browse;
	}

	public String getBrowse(){
		return browse;
	}

	@Override
 	public String toString(){
		return 
			"ArchiveButtonBean{" +
			"archive = '" + archive + '\'' + 
			",home_updated = '" + homeUpdated + '\'' + 
			",file_updated = '" + fileUpdated + '\'' + 
			",browse = '" + browse + '\'' + 
			"}";
		}
}

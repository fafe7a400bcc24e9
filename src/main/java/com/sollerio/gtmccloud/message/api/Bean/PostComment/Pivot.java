/*
 * Jackson-bound holder for the group_id and user_id integers of a pivot object in the PostComment
 * beans. It is a separate type from the PostArticle Pivot, although both map the same keys.
 */
package com.sollerio.gtmccloud.message.api.Bean.PostComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Pivot{

	/**
	 * A missing key is read as 0, since both fields are primitive.
	 */
	@JsonProperty("group_id")
	private int groupId;

	@JsonProperty("user_id")
	private int userId;

	public void setGroupId(int groupId){
		this.groupId = groupId;
	}

	public int getGroupId(){
		return groupId;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	@Override
 	public String toString(){
		return 
			"Pivot{" + 
			"group_id = '" + groupId + '\'' + 
			",user_id = '" + userId + '\'' + 
			"}";
		}
}

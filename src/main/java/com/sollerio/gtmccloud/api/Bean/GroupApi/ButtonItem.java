/*
 * Describes one button inside an App's button list: its id, a name, two corner positions as
 * doubles, int values under isLogin and isVisible, a function type and content, a file URL and an
 * update time. It is a plain Jackson-mapped holder with getters and setters and no checks. Of its
 * twelve fields, only the five strings can be dropped by the NON_NULL rule. The numeric fields are
 * always written, as 0 when never set.
 */
package com.sollerio.gtmccloud.api.Bean.GroupApi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ButtonItem{

	/**
	 * Nothing here enforces any order between the left and right values or the x and y values. A
	 * missing key leaves 0.0.
	 */
	@JsonProperty("position_right_x")
	private double positionRightX;

	/**
	 * An int rather than a boolean. A missing key leaves 0, which cannot be told apart from an
	 * explicit 0 in the JSON.
	 */
	@JsonProperty("isLogin")
	private int isLogin;

	@JsonProperty("button_function_type")
	private String buttonFunctionType;

	@JsonProperty("button_function_content")
	private String buttonFunctionContent;

	@JsonProperty("button_updated_at")
	private String buttonUpdatedAt;

	/**
	 * A long, unlike the int id in HomeCompanyBean. An absent key leaves 0.
	 */
	@JsonProperty("button_id")
	private long buttonId;

	@JsonProperty("name")
	private String name;

	@JsonProperty("isVisible")
	private int isVisible;

	@JsonProperty("position_left_x")
	private double positionLeftX;

	@JsonProperty("position_left_y")
	private double positionLeftY;

	@JsonProperty("button_file_url")
	private String buttonFileUrl;

	@JsonProperty("position_right_y")
	private double positionRightY;

	public void setPositionRightX(double positionRightX){
		this.positionRightX = positionRightX;
	}

	public double getPositionRightX(){
		return positionRightX;
	}

	public void setIsLogin(int isLogin){
		this.isLogin = isLogin;
	}

	public int getIsLogin(){
		return isLogin;
	}

	public void setButtonFunctionType(String buttonFunctionType){
		this.buttonFunctionType = buttonFunctionType;
	}

	public String getButtonFunctionType(){
		return buttonFunctionType;
	}

	public void setButtonFunctionContent(String buttonFunctionContent){
		this.buttonFunctionContent = buttonFunctionContent;
	}

	public String getButtonFunctionContent(){
		return buttonFunctionContent;
	}

	public void setButtonUpdatedAt(String buttonUpdatedAt){
		this.buttonUpdatedAt = buttonUpdatedAt;
	}

	public String getButtonUpdatedAt(){
		return buttonUpdatedAt;
	}

	public void setButtonId(long buttonId){
		this.buttonId = buttonId;
	}

	public long getButtonId(){
		return buttonId;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setIsVisible(int isVisible){
		this.isVisible = isVisible;
	}

	public int getIsVisible(){
		return isVisible;
	}

	public void setPositionLeftX(double positionLeftX){
		this.positionLeftX = positionLeftX;
	}

	public double getPositionLeftX(){
		return positionLeftX;
	}

	public void setPositionLeftY(double positionLeftY){
		this.positionLeftY = positionLeftY;
	}

	public double getPositionLeftY(){
		return positionLeftY;
	}

	public void setButtonFileUrl(String buttonFileUrl){
		this.buttonFileUrl = buttonFileUrl;
	}

	public String getButtonFileUrl(){
		return buttonFileUrl;
	}

	public void setPositionRightY(double positionRightY){
		this.positionRightY = positionRightY;
	}

	public double getPositionRightY(){
		return positionRightY;
	}

	@Override
 	public String toString(){
		// Uses the JSON key names as labels. The doubles go through string concatenation, so a
		// value of 12 appears as '12.0'.
		return 
			"ButtonItem{" + 
			"position_right_x = '" + positionRightX + '\'' + 
			",isLogin = '" + isLogin + '\'' + 
			",button_function_type = '" + buttonFunctionType + '\'' + 
			",button_function_content = '" + buttonFunctionContent + '\'' + 
			",button_updated_at = '" + buttonUpdatedAt + '\'' + 
			",button_id = '" + buttonId + '\'' + 
			",name = '" + name + '\'' + 
			",isVisible = '" + isVisible + '\'' + 
			",position_left_x = '" + positionLeftX + '\'' + 
			",position_left_y = '" + positionLeftY + '\'' + 
			",button_file_url = '" + buttonFileUrl + '\'' + 
			",position_right_y = '" + positionRightY + '\'' + 
			"}";
		}
}

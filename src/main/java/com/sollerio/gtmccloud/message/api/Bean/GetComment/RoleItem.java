/*
 * Binds one role entry from a comment response: a code string and its pivot object.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RoleItem {

    @JsonProperty("code")
    private String code;

    /**
     * Makes unknown keys inside the pivot object ignored, whatever annotations the Pivot type
     * itself carries.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonProperty("pivot")
    private Pivot pivot;

    public void setCode(String code){
        this.code = code;
    }

    public String getCode(){
        return code;
    }

    public void setPivot(Pivot pivot){
        this.pivot = pivot;
    }

    public Pivot getPivot(){
        return pivot;
    }

    /**
     * The pivot prints through its own toString, and shows as null when the key was absent.
     */
    @Override
    public String toString(){
        return 
            "RoleItem{" + 
            "code = '" + code + '\'' + 
            ",pivot = '" + pivot + '\'' + 
            "}";
        }
}

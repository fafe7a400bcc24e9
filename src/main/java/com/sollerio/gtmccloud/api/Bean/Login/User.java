/*
 * Jackson target for the "user" object of the login answer, exposing name, email, actual_user_id,
 * file_url and role through getters. Unknown keys are ignored. A missing actual_user_id leaves the
 * int at 0, while missing strings stay null.
 */
package com.sollerio.gtmccloud.api.Bean.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    @JsonProperty("name")
    private String name;

    @JsonProperty("email")
    private String email;

    @JsonProperty("actual_user_id")
    private int actualUserId;

    @JsonProperty("file_url")
    private String fileUrl;

    @JsonProperty("role")
    private String role;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getActualUserId() {
        return actualUserId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getRole() {
        return role;
    }
}

/*
 * Jackson target for the login answer: a "token" string, a "message" string and a "user" object
 * read into User. Unknown keys are ignored, and missing ones stay null.
 */
package com.sollerio.gtmccloud.api.Bean.Login;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginBean {

    @JsonProperty("token")
    private String token;

    @JsonProperty("message")
    private String message;

    @JsonProperty("user")
    private User user;

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }

    public User getUser() {
        return user;
    }
}

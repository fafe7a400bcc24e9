package com.sollerio.gtmccloud.message.api.Bean.GetComment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user of the board: an entry of users, the user of a message and the author of a thread.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UsersItem {

    @JsonProperty("name")
    private String name;

    @JsonProperty("file")
    private File file;

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }
}

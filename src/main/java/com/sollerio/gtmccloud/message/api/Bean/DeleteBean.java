/*
 * Holds the answer to a delete call: Jackson sets deleted from the "deleted" key and skips any
 * other key.
 */
package com.sollerio.gtmccloud.message.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteBean {

    @JsonProperty("deleted")
    private boolean deleted;

    public boolean isDeleted() {
        return deleted;
    }
}

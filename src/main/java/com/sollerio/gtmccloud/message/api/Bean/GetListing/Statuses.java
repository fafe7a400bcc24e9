/*
 * Jackson binds each key "1" to "6" of the statuses object to its own field, because numeric keys
 * cannot be Java field names. Any other key is ignored.
 */
package com.sollerio.gtmccloud.message.api.Bean.GetListing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The six thread statuses, keyed "1" to "6", each with its class and descriptions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Statuses {

    @JsonProperty("1")
    private JsonMember1 jsonMember1;

    @JsonProperty("2")
    private JsonMember2 jsonMember2;

    @JsonProperty("3")
    private JsonMember3 jsonMember3;

    @JsonProperty("4")
    private JsonMember4 jsonMember4;

    @JsonProperty("5")
    private JsonMember5 jsonMember5;

    @JsonProperty("6")
    private JsonMember6 jsonMember6;
}

package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The membership link (group_id, user_id) of a role or group; the app reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Pivot {
}

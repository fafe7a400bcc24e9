package com.sollerio.gtmccloud.message.api.Bean.GetCreate;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One language entry of a group; the app reads none of its keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LangsItem {
}

package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to an ad read receipt; the app only tells success from failure, so no key is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdBean {
}

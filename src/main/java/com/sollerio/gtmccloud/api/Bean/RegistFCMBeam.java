package com.sollerio.gtmccloud.api.Bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer to the push token registration; it is only logged, so no key is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegistFCMBeam {
}

package com.sollerio.gtmccloud.message.module.UploadserviceLib;

/**
 * One name/value pair: a request header or a multipart form field.
 */
public class NameValue {
    private final String name;
    private final String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}

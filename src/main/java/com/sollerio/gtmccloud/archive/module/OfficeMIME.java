/*
 * Maps document file extensions to MIME types through one static table filled when the class
 * loads. Every instance reads the same table, and nothing writes to it after the static block.
 */
package com.sollerio.gtmccloud.archive.module;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types of the document files that are opened in another app.
 */
public class OfficeMIME {
    private static final Map<String, String> MIME = new HashMap<>();

    static {
        // Keys are lower-case and have no leading dot, and getMIME lower-cases its input to match
        // them; a key added in upper case could never be found.
        MIME.put("doc", "application/msword");
        MIME.put("dot", "application/msword");
        MIME.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        MIME.put("dotx", "application/vnd.openxmlformats-officedocument.wordprocessingml.template");
        MIME.put("xls", "application/vnd.ms-excel");
        MIME.put("xlt", "application/vnd.ms-excel");
        MIME.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        MIME.put("xltx", "application/vnd.openxmlformats-officedocument.spreadsheetml.template");
        MIME.put("csv", "text/csv");
        MIME.put("ppt", "application/vnd.ms-powerpoint");
        MIME.put("pps", "application/vnd.ms-powerpoint");
        MIME.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        MIME.put("ppsx", "application/vnd.openxmlformats-officedocument.presentationml.slideshow");
        MIME.put("rtf", "application/rtf");
        MIME.put("txt", "text/plain");
        MIME.put("pdf", "application/pdf");
    }

    /**
     * The MIME type for a file extension (without the dot, any case), or "" when it is not known.
     */
    public String getMIME(String extension) {
        if (extension == null) {
            return "";
        }
        // Locale.ROOT keeps the lower-casing the same under any device locale. For example, "PPTX"
        // becomes "pptx" and returns the presentation type, while ".pdf" keeps its dot, finds no
        // key and gives "".
        String mime = MIME.get(extension.toLowerCase(Locale.ROOT));
        return mime == null ? "" : mime;
    }
}

/*
 * Reads a file given by a plain path: size, stream, name and type all come from the java.io.File
 * that init builds.
 */
package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * A file given by its absolute path.
 */
public class FileSchemeHandler implements SchemeHandler {
    private File file;

    @Override
    public void init(String path) {
        file = new File(path);
    }

    @Override
    public long getLength(Context context) {
        // File.length returns 0, not -1, for a missing file, so a vanished file is sized 0 and
        // fails only when it is opened.
        return file.length();
    }

    @Override
    public InputStream getInputStream(Context context) throws IOException {
        return new FileInputStream(file);
    }

    @Override
    public String getContentType(Context context) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Looks up the type by the lowercased extension, so photo.JPG is looked up as jpg. A name
        // without a dot, or an unknown extension, gives octet-stream.
        String type = dot < 0 ? null : MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public String getName(Context context) {
        // The last path segment becomes the multipart filename.
        return file.getName();
    }
}

package com.sollerio.gtmccloud.message.module.UploadserviceLib.schemehandlers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file given by a content:// URI, read through the ContentResolver.
 */
public class ContentSchemeHandler implements SchemeHandler {
    private Uri uri;

    @Override
    public void init(String path) {
        uri = Uri.parse(path);
    }

    @Override
    public long getLength(Context context) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        // A null cursor means the provider can't answer, which counts as an unknown size.
        if (cursor == null) return -1;
        try {
            // Gives -1 when the provider has no row or no size, and then UploadTask sends the body
            // chunked.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    @Override
    public InputStream getInputStream(Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        // openInputStream may return null; raising an exception turns that into a failed attempt.
        if (in == null) throw new FileNotFoundException(uri.toString());
        return in;
    }

    @Override
    public String getContentType(Context context) {
        String type = context.getContentResolver().getType(uri);
        // Falls back to a generic binary type when the provider names none.
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public String getName(Context context) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
            } finally {
                cursor.close();
            }
        }
        // Used when the provider gives no display name or the query returns no row.
        return uri.getLastPathSegment();
    }
}

package com.sollerio.gtmccloud.message;

import android.app.Activity;
import android.net.Uri;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the message board: the time shown on threads and comments, and the copy of a picked
 * file into the app's own storage.
 */
public class MessageTools {
    /** Extensions a post or comment may carry: images, video, PDF, office files and text. */
    private static final List<String> FORMATS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp",
            "mp4", "3gp", "mov", "pdf", "doc", "docx", "ppt", "pptx", "xls", "xlsx", "txt");

    /**
     * The tools keep no state of the activity they are made for.
     */
    public MessageTools(Activity activity) {
    }

    /**
     * Server time "yyyy-MM-dd HH:mm:ss" in the device's date and time format, for example
     * "2020-03-04 15:06:00" gives "3/4/20 3:06 PM" on an English 12-hour device. Null when the
     * text cannot be read.
     */
    public static String formatDate(Activity activity, String createdAt) {
        if (createdAt == null) return null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt);
            return DateFormat.getDateFormat(activity).format(date) + " " + DateFormat.getTimeFormat(activity).format(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public boolean checkFormat(String extension) {
        return FORMATS.contains(extension.toLowerCase(Locale.US));
    }

    /**
     * Copies the content at uri into file and returns the file's path, or null when it cannot be
     * read or written.
     */
    public String getPathIfFail(Activity context, Uri uri, File file) {
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}

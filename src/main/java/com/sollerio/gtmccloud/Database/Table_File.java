/*
 * Holds one file record with nullable numeric ids, text fields (names, links, paths, descriptions,
 * dates, tags) and some of them paired with an old_ copy, int counters and boolean flags, and lets
 * Android pass it between components as a Parcelable. Instances are filled either field by field
 * through the setters or all at once through the long constructor. writeToParcel flattens the
 * fields in a fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two routines share no state beyond that order, so adding,
 * removing or reordering a field must be done identically in both, or every later value is read
 * from the wrong bytes.
 */
package com.sollerio.gtmccloud.Database;

import android.os.Parcel;
import android.os.Parcelable;

public class Table_File implements Parcelable {
    /**
     * The four ids are boxed Longs so they can be null; the parcel code marks each one with a
     * presence byte because a bare long cannot carry null.
     */
    private Long id;
    private Long parent_id;
    private Long button_id;
    private Long file_id;
    /**
     * Any of these strings may be null; Parcel.writeString and readString carry null through
     * unchanged, so no presence byte is needed for them.
     */
    private String type, name, old_name, file_extension, file_url, file_path;
    private boolean file_needDownload;
    private String thumbnail_url, old_thumbnail_url, thumbnail_path, description, old_description, date, old_date, mime_type;
    /**
     * Primitive ints default to 0 and are parcelled as raw ints with no null marker.
     */
    private int shared, size, currentSize, order;
    private boolean isAlive, isAlive_temp;
    private boolean isLike;
    private boolean isDownloading;
    private String unzipFilesJsonString;
    private String tag, tag2;

    /**
     * Leaves every Long and String null, every int 0 and every boolean false, so callers must set
     * the fields they rely on.
     */
    public Table_File() {
    }

    /**
     * Assigns each argument straight to the field of the same name, with no checks and no
     * defaults; many neighbouring parameters share a type, so swapping two arguments compiles
     * silently and stores values in the wrong fields.
     */
    public Table_File(Long id, Long parent_id, Long button_id, Long file_id, String type, String name, String old_name, String file_extension, String file_url, String file_path,
                      boolean file_needDownload, String thumbnail_url, String old_thumbnail_url, String thumbnail_path, String description, String old_description,
                      String date, String old_date, String mime_type, int shared, int size, int currentSize, int order, boolean isAlive, boolean isAlive_temp, boolean isLike, boolean isDownloading, String unzipFilesJsonString, String tag, String tag2) {
        this.id = id;
        this.parent_id = parent_id;
        this.button_id = button_id;
        this.file_id = file_id;
        this.type = type;
        this.name = name;
        this.old_name = old_name;
        this.file_extension = file_extension;
        this.file_url = file_url;
        this.file_path = file_path;
        this.file_needDownload = file_needDownload;
        this.thumbnail_url = thumbnail_url;
        this.old_thumbnail_url = old_thumbnail_url;
        this.thumbnail_path = thumbnail_path;
        this.description = description;
        this.old_description = old_description;
        this.date = date;
        this.old_date = old_date;
        this.mime_type = mime_type;
        this.shared = shared;
        this.size = size;
        this.currentSize = currentSize;
        this.order = order;
        this.isAlive = isAlive;
        this.isAlive_temp = isAlive_temp;
        this.isLike = isLike;
        this.isDownloading = isDownloading;
        this.unzipFilesJsonString = unzipFilesJsonString;
        this.tag = tag;
        this.tag2 = tag2;
    }

    /**
     * Must mirror writeToParcel step for step: each read consumes the bytes the matching write
     * produced, so a skipped or reordered read shifts all later fields.
     */
    protected Table_File(Parcel in) {
        // A leading byte of 0 means the id was null and no long follows; any other byte means a
        // long follows. Example: a null id costs one byte, while id 5 is byte 1 followed by the
        // long 5.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            parent_id = null;
        } else {
            parent_id = in.readLong();
        }
        if (in.readByte() == 0) {
            button_id = null;
        } else {
            button_id = in.readLong();
        }
        if (in.readByte() == 0) {
            file_id = null;
        } else {
            file_id = in.readLong();
        }
        type = in.readString();
        name = in.readString();
        old_name = in.readString();
        file_extension = in.readString();
        file_url = in.readString();
        file_path = in.readString();
        // Booleans travel as single bytes; any nonzero value is read as true, matching the 1 or 0
        // that writeToParcel writes.
        file_needDownload = in.readByte() != 0;
        thumbnail_url = in.readString();
        old_thumbnail_url = in.readString();
        thumbnail_path = in.readString();
        description = in.readString();
        old_description = in.readString();
        date = in.readString();
        old_date = in.readString();
        mime_type = in.readString();
        // The four ints are read in the order shared, size, currentSize, order, matching the
        // writes.
        shared = in.readInt();
        size = in.readInt();
        currentSize = in.readInt();
        order = in.readInt();
        isAlive = in.readByte() != 0;
        isAlive_temp = in.readByte() != 0;
        isLike = in.readByte() != 0;
        isDownloading = in.readByte() != 0;
        // The JSON text is carried as an opaque string; nothing here parses or checks it.
        unzipFilesJsonString = in.readString();
        tag = in.readString();
        tag2 = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances from a
     * parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<Table_File> CREATOR = new Creator<Table_File>() {
        @Override
        public Table_File createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes the fields in write order.
            return new Table_File(in);
        }

        @Override
        public Table_File[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null.
            return new Table_File[size];
        }
    };

    /**
     * Accessors read and write the fields directly with no validation or copying; setters for Long
     * and String fields accept null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Long getButton_id() {
        return button_id;
    }

    public void setButton_id(Long button_id) {
        this.button_id = button_id;
    }

    public Long getFile_id() {
        return file_id;
    }

    public void setFile_id(Long file_id) {
        this.file_id = file_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOld_name() {
        return old_name;
    }

    public void setOld_name(String old_name) {
        this.old_name = old_name;
    }

    public String getFile_extension() {
        return file_extension;
    }

    public void setFile_extension(String file_extension) {
        this.file_extension = file_extension;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    /**
     * Boolean accessors use a get prefix (getFile_needDownload, getIsAlive and so on) instead of
     * is, and callers refer to these exact names.
     */
    public boolean getFile_needDownload() {
        return file_needDownload;
    }

    public void setFile_needDownload(boolean file_needDownload) {
        this.file_needDownload = file_needDownload;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getOld_thumbnail_url() {
        return old_thumbnail_url;
    }

    public void setOld_thumbnail_url(String old_thumbnail_url) {
        this.old_thumbnail_url = old_thumbnail_url;
    }

    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOld_description() {
        return old_description;
    }

    public void setOld_description(String old_description) {
        this.old_description = old_description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOld_date() {
        return old_date;
    }

    public void setOld_date(String old_date) {
        this.old_date = old_date;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public int getShared() {
        return shared;
    }

    public void setShared(int shared) {
        this.shared = shared;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(int currentSize) {
        this.currentSize = currentSize;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * isAlive and isAlive_temp are separate fields; setting one never changes the other.
     */
    public boolean getIsAlive() {
        return isAlive;
    }

    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }

    public boolean getIsAlive_temp() {
        return isAlive_temp;
    }

    public void setIsAlive_temp(boolean isAlive_temp) {
        this.isAlive_temp = isAlive_temp;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * Plain field access only; nothing here ties isDownloading to size or currentSize.
     */
    public boolean getIsDownloading() {
        return isDownloading;
    }

    public void setIsDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    public String getUnzipFilesJsonString() {
        return unzipFilesJsonString;
    }

    public void setUnzipFilesJsonString(String unzipFilesJsonString) {
        this.unzipFilesJsonString = unzipFilesJsonString;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the presence byte first and the long only when the id is present, which is what
        // the reader expects for a null id.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (parent_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(parent_id);
        }
        if (button_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(button_id);
        }
        if (file_id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(file_id);
        }
        // Strings are written directly; null strings survive the round trip because writeString
        // and readString encode null.
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(old_name);
        dest.writeString(file_extension);
        dest.writeString(file_url);
        dest.writeString(file_path);
        // Writes 1 for true and 0 for false, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (file_needDownload ? 1 : 0));
        dest.writeString(thumbnail_url);
        dest.writeString(old_thumbnail_url);
        dest.writeString(thumbnail_path);
        dest.writeString(description);
        dest.writeString(old_description);
        dest.writeString(date);
        dest.writeString(old_date);
        dest.writeString(mime_type);
        // Ints are written raw in the order shared, size, currentSize, order.
        dest.writeInt(shared);
        dest.writeInt(size);
        dest.writeInt(currentSize);
        dest.writeInt(order);
        // The four trailing flags must stay in this order: isAlive, isAlive_temp, isLike,
        // isDownloading.
        dest.writeByte((byte) (isAlive ? 1 : 0));
        dest.writeByte((byte) (isAlive_temp ? 1 : 0));
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeByte((byte) (isDownloading ? 1 : 0));
        // The last three strings close the record; a new field added here also needs a matching
        // read at the same position in the Parcel constructor.
        dest.writeString(unzipFilesJsonString);
        dest.writeString(tag);
        dest.writeString(tag2);
    }
}

/*
 * Holds the data for one previewable image: its url, original url, local path, file id, name,
 * description text, share and description flags, and the on-screen bounds of its thumbnail.
 * Instances cross component boundaries as Parcelables. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The url-only constructor leaves every other field at its default.
 */
package com.sollerio.gtmccloud.widget.preview_picture.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.sollerio.gtmccloud.widget.preview_picture.Module.previewlibrary.enitity.IThumbViewInfo;

public class UserViewInfo implements IThumbViewInfo {
    private String url;

    private String origin_url;

    private String path;

    private Rect mBounds; // 这个视图在图片中的坐标以及尺寸

    /**
     * file_id, name and description start at 0 and empty strings, but only the url-only
     * constructor keeps these defaults; the other constructors store whatever they are given,
     * including null.
     */
    private long file_id = 0;
    private String name ="";
    boolean isShare = false;
    String description = "";
    boolean isDescription = false;

    public UserViewInfo(String url) {
        this.url = url;
    }

    /**
     * Logs the path at error level on every construction.
     */
    public UserViewInfo(Rect mBounds, long file_id, String url, String origin_url, String path, String name, boolean isShare,boolean isDescription,String description) {
        Log.e("UserViewInfo","UserViewInfo : "+path);
        this.mBounds = mBounds;
        this.file_id = file_id;
        this.url = url;
        this.origin_url = origin_url;
        this.path = path;
        this.name = name;
        this.isShare = isShare;
        this.isDescription = isDescription;
        this.description = description;
    }

    /**
     * origin_url and path stay null and file_id stays 0 with this constructor.
     */
    public UserViewInfo(Rect mBounds, String url, String name, boolean isShare,boolean isDescription,String description) {
        this.mBounds = mBounds;
        this.url = url;
        this.name = name;
        this.isShare = isShare;
        this.isDescription = isDescription;
        this.description = description;
    }

    public  boolean getIsShare(){
        return isShare;
    }
    public void setShare(boolean isShare){
        this.isShare = isShare;
    }
    public  boolean getIsDescription(){
        return isDescription;
    }
    public void setIsDescription(boolean isDescription){
        this.isDescription = isDescription;
    }



    public  String getDescription(){
        return description;
    }
    public void setDescription(String description){
        this.description = description;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name =name;
    }

    public long getFile_id(){
        return file_id;
    }
    public void setFile_id(long file_id){
        this.file_id = file_id;
    }



    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }

    public String getPath(){
        return path;
    }

    public void setPath(String path){
        this.path = path;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    /**
     * Reads must follow writeToParcel's order exactly: url, origin_url, path, file_id, name,
     * description, the two flag bytes, then bounds. Swapping any two reads would shift every later
     * field.
     */
    protected UserViewInfo(Parcel in) {
        url = in.readString();
        origin_url = in.readString();
        path = in.readString();
        file_id = in.readLong();
        name = in.readString();
        description = in.readString();
        // Each flag travels as one byte, 1 or 0, and any nonzero byte is read back as true.
        isShare = in.readByte()!=0;
        isDescription = in.readByte()!=0;
        mBounds = in.readParcelable(Rect.class.getClassLoader());
    }


    /**
     * Android looks up this static CREATOR field to rebuild instances, and arrays of them, from a
     * Parcel.
     */
    public static final Parcelable.Creator<UserViewInfo> CREATOR = new Parcelable.Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel in) {
            return new UserViewInfo(in);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(origin_url);
        dest.writeString(path);
        dest.writeLong(file_id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeByte((byte) (isShare?1:0));
        dest.writeByte((byte)  (isDescription?1:0));
        // Bounds go last and are written as a nested Parcelable with no flags, which is why the
        // constructor reads them last with Rect's class loader.
        dest.writeParcelable(mBounds, 0);
    }
}

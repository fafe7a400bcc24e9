/*
 * Holds one row of unit data as a greenDAO entity, with each field mapped to a column by @Property
 * nameInDb. Besides names in three languages, a language, a timestamp string and two flags, it
 * tracks five downloadable items (background, tool update, tool update active, tool member, tool
 * member logout) plus a tool group item, each as a URL, a path and a boolean need-download flag.
 * The full constructor takes all 26 values positionally in field order, and the no-argument
 * constructor leaves objects filled only through setters.
 */
package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_Unit {
    /**
     * A null id means the object has no assigned key yet; every boolean field is primitive and so
     * never null.
     */
    @Id
    @Property(nameInDb = "_id")
    private Long id;

    /**
     * Stored as free text; nothing in this class checks or normalises its value.
     */
    @Property(nameInDb = "LANGUAGE")
    private String language;

    @Property(nameInDb = "TW_NAME")
    private String tw_name;

    @Property(nameInDb = "EN_NAME")
    private String en_name;

    @Property(nameInDb = "JP_NAME")
    private String jp_name;

    /**
     * The Java field is named isPublic and its accessors are getIsPublic and setIsPublic, not
     * isPublic(); code looking for a conventional boolean getter will not find one.
     */
    @Property(nameInDb = "IS_PUBLIC")
    private boolean isPublic;

    /**
     * Held as a String, so any date comparison has to parse it first; the class does no parsing.
     */
    @Property(nameInDb = "UPDATE_AT")
    private String update_at;

    /**
     * The background item shows the pattern shared by every item below: a URL, a path and a
     * boolean that is kept separately from both, so setting one of the three does not change the
     * others.
     */
    @Property(nameInDb = "BACKGROUND_URL")
    private String background_url;

    @Property(nameInDb = "BACKGROUND_PATH")
    private String background_path;

    /**
     * Because this is a primitive boolean, an object built with the no-argument constructor starts
     * with false here until a setter runs.
     */
    @Property(nameInDb = "BACKGROUND_NEED_DOWNLOAD")
    private boolean background_need_download;

    /**
     * The tool update, tool update active, tool member, tool member logout and tool group items
     * follow the same URL, path and flag layout as the background item.
     */
    @Property(nameInDb = "TOOL_UPDATE_FILE_URL")
    private String tool_update_file_url;

    @Property(nameInDb = "TOOL_UPDATE_FILE_PATH")
    private String tool_update_file_path;

    @Property(nameInDb = "TOOL_UPDATE_FILE_NEED_DOWNLOAD")
    private boolean tool_update_file_need_download;

    @Property(nameInDb = "TOOL_UPDATE_ACTIVE_FILE_URL")
    private String tool_update_active_file_url;

    @Property(nameInDb = "TOOL_UPDATE_ACTIVE_FILE_PATH")
    private String tool_update_active_file_path;

    /**
     * Unlike its siblings, this column and field omit FILE from their names, and its accessors are
     * getTool_update_active_need_download and setTool_update_active_need_download.
     */
    @Property(nameInDb = "TOOL_UPDATE_ACTIVE_NEED_DOWNLOAD")
    private boolean tool_update_active_need_download;

    @Property(nameInDb = "TOOL_MEMBER_FILE_URL")
    private String tool_member_file_url;

    @Property(nameInDb = "TOOL_MEMBER_FILE_PATH")
    private String tool_member_file_path;

    @Property(nameInDb = "TOOL_MEMBER_FILE_NEED_DOWNLOAD")
    private boolean tool_member_file_need_download;

    @Property(nameInDb = "TOOL_MEMBER_LOGOUT_FILE_URL")
    private String tool_member_logout_file_url;

    @Property(nameInDb = "TOOL_MEMBER_LOGOUT_FILE_PATH")
    private String tool_member_logout_file_path;

    @Property(nameInDb = "TOOL_MEMBER_LOGOUT_FILE_NEED_DOWNLOAD")
    private boolean tool_member_logout_file_need_download;

    /**
     * The tool group item is the last of the URL, path and flag triples.
     */
    @Property(nameInDb = "TOOL_GROUP_FILE_URL")
    private String tool_group_file_url;

    @Property(nameInDb = "TOOL_GROUP_FILE_PATH")
    private String tool_group_file_path;

    @Property(nameInDb = "TOOL_GROUP_FILE_NEED_DOWNLOAD")
    private boolean tool_group_file_need_download;

    /**
     * Named with an is prefix like isPublic, so its accessors are getIsAlive and setIsAlive.
     */
    @Property(nameInDb = "IS_ALIVE")
    private boolean isAlive;

    /**
     * The 26 arguments are positional, in field order, and many share a type: 15 Strings and 10
     * booleans. Swapping two of the same type compiles and silently stores values in the wrong
     * fields, so any call site must follow this exact order.
     */
    public Table_Unit(Long id, String language, String tw_name, String en_name, String jp_name, boolean isPublic, String update_at, String background_url, String background_path, boolean background_need_download, String tool_update_file_url, String tool_update_file_path, boolean tool_update_file_need_download, String tool_update_active_file_url, String tool_update_active_file_path, boolean tool_update_active_need_download, String tool_member_file_url, String tool_member_file_path, boolean tool_member_file_need_download, String tool_member_logout_file_url, String tool_member_logout_file_path, boolean tool_member_logout_file_need_download, String tool_group_file_url, String tool_group_file_path, boolean tool_group_file_need_download, boolean isAlive) {
        this.id = id;
        this.language = language;
        this.tw_name = tw_name;
        this.en_name = en_name;
        this.jp_name = jp_name;
        this.isPublic = isPublic;
        this.update_at = update_at;
        this.background_url = background_url;
        this.background_path = background_path;
        this.background_need_download = background_need_download;
        this.tool_update_file_url = tool_update_file_url;
        this.tool_update_file_path = tool_update_file_path;
        this.tool_update_file_need_download = tool_update_file_need_download;
        this.tool_update_active_file_url = tool_update_active_file_url;
        this.tool_update_active_file_path = tool_update_active_file_path;
        this.tool_update_active_need_download = tool_update_active_need_download;
        this.tool_member_file_url = tool_member_file_url;
        this.tool_member_file_path = tool_member_file_path;
        this.tool_member_file_need_download = tool_member_file_need_download;
        this.tool_member_logout_file_url = tool_member_logout_file_url;
        this.tool_member_logout_file_path = tool_member_logout_file_path;
        this.tool_member_logout_file_need_download = tool_member_logout_file_need_download;
        this.tool_group_file_url = tool_group_file_url;
        this.tool_group_file_path = tool_group_file_path;
        this.tool_group_file_need_download = tool_group_file_need_download;
        this.isAlive = isAlive;
    }

    /**
     * Leaves id and every String null and every boolean false until setters fill them.
     */
    public Table_Unit() {
    }

    /**
     * Returns null until an id has been set, through the constructor or setId.
     */
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getLanguage() {
        return this.language;
    }
    public void setLanguage(String language) {
        this.language = language;
    }
    public String getTw_name() {
        return this.tw_name;
    }
    public void setTw_name(String tw_name) {
        this.tw_name = tw_name;
    }
    public String getEn_name() {
        return this.en_name;
    }
    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }
    public String getJp_name() {
        return this.jp_name;
    }
    public void setJp_name(String jp_name) {
        this.jp_name = jp_name;
    }
    /**
     * Returns the primitive field directly, so the result is false for an object that was never
     * set.
     */
    public boolean getIsPublic() {
        return this.isPublic;
    }
    public void setIsPublic(boolean isPublic) {
        this.isPublic = isPublic;
    }
    public String getUpdate_at() {
        return this.update_at;
    }
    public void setUpdate_at(String update_at) {
        this.update_at = update_at;
    }
    public String getBackground_url() {
        return this.background_url;
    }
    public void setBackground_url(String background_url) {
        this.background_url = background_url;
    }
    public String getBackground_path() {
        return this.background_path;
    }
    public void setBackground_path(String background_path) {
        this.background_path = background_path;
    }
    /**
     * The flag is independent of getBackground_path; a non-null path does not mean the flag is
     * false.
     */
    public boolean getBackground_need_download() {
        return this.background_need_download;
    }
    public void setBackground_need_download(boolean background_need_download) {
        this.background_need_download = background_need_download;
    }
    public String getTool_update_file_url() {
        return this.tool_update_file_url;
    }
    public void setTool_update_file_url(String tool_update_file_url) {
        this.tool_update_file_url = tool_update_file_url;
    }
    public String getTool_update_file_path() {
        return this.tool_update_file_path;
    }
    public void setTool_update_file_path(String tool_update_file_path) {
        this.tool_update_file_path = tool_update_file_path;
    }
    /**
     * Reads only the stored flag; it is not computed from the URL or path fields of the same item.
     */
    public boolean getTool_update_file_need_download() {
        return this.tool_update_file_need_download;
    }
    public void setTool_update_file_need_download(boolean tool_update_file_need_download) {
        this.tool_update_file_need_download = tool_update_file_need_download;
    }
    public String getTool_update_active_file_url() {
        return this.tool_update_active_file_url;
    }
    public void setTool_update_active_file_url(String tool_update_active_file_url) {
        this.tool_update_active_file_url = tool_update_active_file_url;
    }
    public String getTool_update_active_file_path() {
        return this.tool_update_active_file_path;
    }
    public void setTool_update_active_file_path(String tool_update_active_file_path) {
        this.tool_update_active_file_path = tool_update_active_file_path;
    }
    /**
     * Getter for the field whose name omits FILE; keep this spelling when referring to it.
     */
    public boolean getTool_update_active_need_download() {
        return this.tool_update_active_need_download;
    }
    public void setTool_update_active_need_download(boolean tool_update_active_need_download) {
        this.tool_update_active_need_download = tool_update_active_need_download;
    }
    public String getTool_member_file_url() {
        return this.tool_member_file_url;
    }
    public void setTool_member_file_url(String tool_member_file_url) {
        this.tool_member_file_url = tool_member_file_url;
    }
    public String getTool_member_file_path() {
        return this.tool_member_file_path;
    }
    public void setTool_member_file_path(String tool_member_file_path) {
        this.tool_member_file_path = tool_member_file_path;
    }
    public boolean getTool_member_file_need_download() {
        return this.tool_member_file_need_download;
    }
    public void setTool_member_file_need_download(boolean tool_member_file_need_download) {
        this.tool_member_file_need_download = tool_member_file_need_download;
    }
    public String getTool_member_logout_file_url() {
        return this.tool_member_logout_file_url;
    }
    public void setTool_member_logout_file_url(String tool_member_logout_file_url) {
        this.tool_member_logout_file_url = tool_member_logout_file_url;
    }
    public String getTool_member_logout_file_path() {
        return this.tool_member_logout_file_path;
    }
    public void setTool_member_logout_file_path(String tool_member_logout_file_path) {
        this.tool_member_logout_file_path = tool_member_logout_file_path;
    }
    /**
     * Like the other need-download getters, it returns the stored boolean as is.
     */
    public boolean getTool_member_logout_file_need_download() {
        return this.tool_member_logout_file_need_download;
    }
    public void setTool_member_logout_file_need_download(boolean tool_member_logout_file_need_download) {
        this.tool_member_logout_file_need_download = tool_member_logout_file_need_download;
    }
    public String getTool_group_file_url() {
        return this.tool_group_file_url;
    }
    public void setTool_group_file_url(String tool_group_file_url) {
        this.tool_group_file_url = tool_group_file_url;
    }
    public String getTool_group_file_path() {
        return this.tool_group_file_path;
    }
    public void setTool_group_file_path(String tool_group_file_path) {
        this.tool_group_file_path = tool_group_file_path;
    }
    /**
     * Last of the need-download getters; together with the five before it, it covers all six
     * items.
     */
    public boolean getTool_group_file_need_download() {
        return this.tool_group_file_need_download;
    }
    public void setTool_group_file_need_download(boolean tool_group_file_need_download) {
        this.tool_group_file_need_download = tool_group_file_need_download;
    }
    /**
     * Returns the primitive flag, false for an object built with the no-argument constructor until
     * setIsAlive runs.
     */
    public boolean getIsAlive() {
        return this.isAlive;
    }
    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }
}

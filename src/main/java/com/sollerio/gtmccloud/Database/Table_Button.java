package com.sollerio.gtmccloud.Database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

@Entity
public class Table_Button {
    @Id
    @Property(nameInDb = "_id")
    private Long button_id;

    @Property(nameInDb = "UNIT_ID")
    private Long unit_id;

    @Property(nameInDb = "NAME")
    private String name;

    @Property(nameInDb = "UPDATED_AT")
    private String updated_at;

    @Property(nameInDb = "FUNCTION_TYPE")
    private String function_type;

    @Property(nameInDb = "FUNCTION_CONTENT")
    private String function_content;

    @Property(nameInDb = "LEFT_X")
    private double left_x;

    @Property(nameInDb = "LEFT_Y")
    private double left_y;

    @Property(nameInDb = "RIGHT_X")
    private double right_x;

    @Property(nameInDb = "RIGHT_Y")
    private double right_y;

    @Property(nameInDb = "OLD_LEFT_X")
    private double old_left_x;

    @Property(nameInDb = "OLD_LEFT_Y")
    private double old_left_y;

    @Property(nameInDb = "OLD_RIGHT_X")
    private double old_right_x;

    @Property(nameInDb = "OLD_RIGHT_Y")
    private double old_right_y;

    @Property(nameInDb = "THUMBNAIL_URL")
    private String thumbnail_url;

    @Property(nameInDb = "THUMBNAIL_PATH")
    private String thumbnail_path;

    @Property(nameInDb = "NEED_DOWNLOAD")
    private boolean need_download;

    @Property(nameInDb = "IS_LOGIN")
    private boolean isLogin;

    @Property(nameInDb = "IS_VISIBLE")
    private boolean isVisible;

    @Property(nameInDb = "IS_ALIVE")
    private boolean isAlive;

    @Property(nameInDb = "IS_MODE")
    private boolean isMode;

    @Property(nameInDb = "TAG")
    private String tag;

    @Property(nameInDb = "TAG2")
    private String tag2;

    @Generated(hash = 613842349)
    public Table_Button(Long button_id, Long unit_id, String name, String updated_at,
                        String function_type, String function_content, double left_x, double left_y, double right_x,
                        double right_y, double old_left_x, double old_left_y, double old_right_x, double old_right_y,
                        String thumbnail_url, String thumbnail_path, boolean need_download, boolean isLogin,
                        boolean isVisible, boolean isAlive, boolean isMode, String tag, String tag2) {
        this.button_id = button_id;
        this.unit_id = unit_id;
        this.name = name;
        this.updated_at = updated_at;
        this.function_type = function_type;
        this.function_content = function_content;
        this.left_x = left_x;
        this.left_y = left_y;
        this.right_x = right_x;
        this.right_y = right_y;
        this.old_left_x = old_left_x;
        this.old_left_y = old_left_y;
        this.old_right_x = old_right_x;
        this.old_right_y = old_right_y;
        this.thumbnail_url = thumbnail_url;
        this.thumbnail_path = thumbnail_path;
        this.need_download = need_download;
        this.isLogin = isLogin;
        this.isVisible = isVisible;
        this.isAlive = isAlive;
        this.isMode = isMode;
        this.tag = tag;
        this.tag2 = tag2;
    }

    @Generated(hash = 1214061807)
    public Table_Button() {
    }

    public Long getButton_id() {
        return this.button_id;
    }
    public void setButton_id(Long button_id) {
        this.button_id = button_id;
    }
    public Long getUnit_id() {
        return this.unit_id;
    }
    public void setUnit_id(Long unit_id) {
        this.unit_id = unit_id;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getUpdated_at() {
        return this.updated_at;
    }
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
    public String getFunction_type() {
        return this.function_type;
    }
    public void setFunction_type(String function_type) {
        this.function_type = function_type;
    }
    public String getFunction_content() {
        return this.function_content;
    }
    public void setFunction_content(String function_content) {
        this.function_content = function_content;
    }
    public double getLeft_x() {
        return this.left_x;
    }
    public void setLeft_x(double left_x) {
        this.left_x = left_x;
    }
    public double getLeft_y() {
        return this.left_y;
    }
    public void setLeft_y(double left_y) {
        this.left_y = left_y;
    }
    public double getRight_x() {
        return this.right_x;
    }
    public void setRight_x(double right_x) {
        this.right_x = right_x;
    }
    public double getRight_y() {
        return this.right_y;
    }
    public void setRight_y(double right_y) {
        this.right_y = right_y;
    }
    public double getOld_left_x() {
        return this.old_left_x;
    }
    public void setOld_left_x(double old_left_x) {
        this.old_left_x = old_left_x;
    }
    public double getOld_left_y() {
        return this.old_left_y;
    }
    public void setOld_left_y(double old_left_y) {
        this.old_left_y = old_left_y;
    }
    public double getOld_right_x() {
        return this.old_right_x;
    }
    public void setOld_right_x(double old_right_x) {
        this.old_right_x = old_right_x;
    }
    public double getOld_right_y() {
        return this.old_right_y;
    }
    public void setOld_right_y(double old_right_y) {
        this.old_right_y = old_right_y;
    }
    public String getThumbnail_url() {
        return this.thumbnail_url;
    }
    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }
    public String getThumbnail_path() {
        return this.thumbnail_path;
    }
    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }
    public boolean getNeed_download() {
        return this.need_download;
    }
    public void setNeed_download(boolean need_download) {
        this.need_download = need_download;
    }
    public boolean getIsLogin() {
        return this.isLogin;
    }
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }
    public boolean getIsVisible() {
        return this.isVisible;
    }
    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
    public boolean getIsAlive() {
        return this.isAlive;
    }
    public void setIsAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }
    public boolean getIsMode() {
        return this.isMode;
    }
    public void setIsMode(boolean isMode) {
        this.isMode = isMode;
    }
    public String getTag() {
        return this.tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }
    public String getTag2() {
        return this.tag2;
    }
    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }
}

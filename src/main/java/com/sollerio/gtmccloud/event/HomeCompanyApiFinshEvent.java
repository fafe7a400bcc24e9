/*
 * A mutable holder for the company check's values, filled through setters. Some fields have only
 * setters (id, firebase_token, device_system, home_updated, archive_updated, lang), so they can be
 * filled but not read back through this class.
 */
package com.sollerio.gtmccloud.event;

/**
 * Result of the company check. On a failed call only app_allowable is set; every other value
 * keeps its default (false, 0 or null).
 */
public class HomeCompanyApiFinshEvent {
    /**
     * A field cannot be named public, because public is a Java keyword.
     */
    private boolean publicX;
    private boolean app_allowable;
    private boolean unit_allowable;
    private String updated;
    private int user_status;
    private int id;
    private String firebase_token;
    /**
     * Typed as Object, so it holds whatever value a caller sets, such as a number, a string or
     * null.
     */
    private Object user_id;
    private String device_system;
    private int home_updated;
    private int archive_updated;
    private String lang;
    /**
     * force and update are plain ints with no range check; any value that is set is returned as
     * is.
     */
    private int force;
    private int update;

    public boolean getPublicX() {
        return publicX;
    }

    public void setPublicX(boolean publicX) {
        this.publicX = publicX;
    }

    public boolean getApp_allowable() {
        return app_allowable;
    }

    public void setApp_allowable(boolean app_allowable) {
        this.app_allowable = app_allowable;
    }

    public boolean getUnit_allowable() {
        return unit_allowable;
    }

    public void setUnit_allowable(boolean unit_allowable) {
        this.unit_allowable = unit_allowable;
    }

    public String getUpdated() {
        return updated;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFirebase_token(String firebase_token) {
        this.firebase_token = firebase_token;
    }

    public Object getUser_id() {
        return user_id;
    }

    public void setUser_id(Object user_id) {
        this.user_id = user_id;
    }

    public void setDevice_system(String device_system) {
        this.device_system = device_system;
    }

    public void setHome_updated(int home_updated) {
        this.home_updated = home_updated;
    }

    public void setArchive_updated(int archive_updated) {
        this.archive_updated = archive_updated;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }
}

/*
 * A mutable record of a status video, filled through setters. Only str_path has a getter; the
 * Videos tab's supplier passes it to Uri.parse, so it must be a path or Uri string whose ending
 * shows the media type, as isVideo expects.
 */
package com.app.nativex.statussaver.models;

/** A status video as the Videos tab lists it. */
public class VideoModel {
    private String mimeType;
    private boolean selected;
    private boolean multiselectMode;
    private String str_path;
    private String str_thumb;
    private long duration;
    private int id;

    public String getStr_path() {
        return str_path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMultiselectMode(boolean multiselectMode) {
        this.multiselectMode = multiselectMode;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }
}

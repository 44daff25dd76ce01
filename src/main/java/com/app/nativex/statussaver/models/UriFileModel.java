/*
 * An immutable pair of a file's Uri and its last-modified time, built once and read through
 * getters; UriFileSortKey sorts by the time.
 */
package com.app.nativex.statussaver.models;

import android.net.Uri;

/** A file's Uri and its last-modified time. */
public class UriFileModel {
    private final Uri uri;
    private final long lastModified;

    public UriFileModel(Uri uri, long lastModified) {
        this.uri = uri;
        this.lastModified = lastModified;
    }

    public Uri getUri() {
        return uri;
    }

    public long getLastModified() {
        return lastModified;
    }
}

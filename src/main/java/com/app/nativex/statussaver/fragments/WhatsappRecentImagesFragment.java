/*
 * Builds the Images tab on top of StatusFolderFragment. With access, it reads and shows the files
 * and then marks permissionState granted. Its view setup adds swipe, reload and Open listeners
 * before the base class checks access.
 */
package com.app.nativex.statussaver.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

/** The Images tab: the status folder's .jpg and .png files. */
public class WhatsappRecentImagesFragment extends StatusFolderFragment {
    /**
     * Static and overwritten with each new view, so it points at the adapter of the most recently
     * created Images tab view.
     */
    public static MediaGridAdapter imagesReloader;

    public WhatsappRecentImagesFragment() {
        super(".jpg", ".png");
    }

    public void loadImages() {
        loadFiles();
    }

    public void refreshImages() {
        refresh();
    }

    @Override
    ActivityResultCallback permissionCallback() {
        return new RecentImagesPermissionCallback(this);
    }

    @Override
    void onAccess() {
        refreshImages();
        permissionState.setValue(Boolean.TRUE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        imagesReloader = adapter;
        swipeRefreshLayout.setOnRefreshListener(new RecentImagesRefreshListener(this));
        reloadButton.setOnClickListener(new RecentImagesAnimatedClickListener(this));
        view.findViewById(R.id.open).setOnClickListener(new WhatsappOpenClickListener(this));
        // Called last, so the listeners are in place before the base class can run onAccess.
        super.onViewCreated(view, savedInstanceState);
    }
}

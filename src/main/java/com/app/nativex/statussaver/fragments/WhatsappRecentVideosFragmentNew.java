/*
 * The video variant of StatusFolderFragment, which loads files only through permissionState.
 * onAccess just sets the state to true, and onPermissionState reloads before the base class
 * decides on the reload button.
 */
package com.app.nativex.statussaver.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

/** The New videos tab: the status folder's .mp4 and .gif files, loaded when access is granted. */
public class WhatsappRecentVideosFragmentNew extends StatusFolderFragment {
    public WhatsappRecentVideosFragmentNew() {
        super(".mp4", ".gif");
    }

    public void refreshVideos() {
        refresh();
    }

    @Override
    ActivityResultCallback permissionCallback() {
        return new RecentVideosPermissionCallback(this);
    }

    @Override
    void onAccess() {
        permissionState.setValue(Boolean.TRUE);
    }

    @Override
    void onPermissionState(Boolean granted) {
        if (granted) {
            // The refresh comes first, so statusFiles is filled when the base class checks it; for
            // example, a folder with three .mp4 files hides the reload button.
            refreshVideos();
        }
        super.onPermissionState(granted);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This tab reloads through its reload button, not by a swipe
        swipeRefreshLayout.setEnabled(false);
        reloadButton.setOnClickListener(new RecentVideosNewAnimatedClickListener(this));
        view.findViewById(R.id.open).setOnClickListener(new RecentVideosNewReloadClickListener(this));
        super.onViewCreated(view, savedInstanceState);
    }
}

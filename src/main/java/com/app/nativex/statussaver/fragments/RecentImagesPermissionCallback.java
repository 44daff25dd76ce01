/*
 * Handles a multi-permission result for the recent images fragment. If every entry in the Map is
 * true, it loads images, tells the static imagesReloader to reload and sets permissionState to
 * TRUE; otherwise it sets FALSE.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class RecentImagesPermissionCallback implements ActivityResultCallback {
    public final WhatsappRecentImagesFragment fragment;

    public RecentImagesPermissionCallback(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        String str;
        WhatsappRecentImagesFragment whatsappRecentImagesFragment = this.fragment;
        Map map = (Map) obj;
        Objects.requireNonNull(whatsappRecentImagesFragment);
        // An empty map counts as granted because z starts true and the loop body never runs; for
        // {a=true, b=false}, z ends false.
        Iterator it = map.values().iterator();
        boolean z = true;
        // stays true only while every requested permission was granted
        while (it.hasNext() && (z = ((Boolean) it.next()).booleanValue())) {}
        if (z) {
            whatsappRecentImagesFragment.loadImages();
            WhatsappRecentImagesFragment.imagesReloader.reload();
            // Both branches call setValue, unlike the postValue calls in PermissionResultCallback
            // and RecentVideosPermissionCallback.
            whatsappRecentImagesFragment.permissionState.setValue(Boolean.TRUE);
            str = whatsappRecentImagesFragment.getResources().getString(R.string.permissiion_granted);
        } else {
            whatsappRecentImagesFragment.permissionState.setValue(Boolean.FALSE);
            str = whatsappRecentImagesFragment.getResources().getString(R.string.permission_denied);
        }
        // One long toast reports the outcome either way.
        Toast.makeText(whatsappRecentImagesFragment.getActivity(), str, Toast.LENGTH_LONG).show();
    }
}

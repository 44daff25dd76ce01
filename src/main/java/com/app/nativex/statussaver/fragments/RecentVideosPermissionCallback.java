/*
 * Turns a multi-permission result for the new videos fragment into a permissionState value and a
 * long toast; it does not load any videos itself.
 */
package com.app.nativex.statussaver.fragments;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class RecentVideosPermissionCallback implements ActivityResultCallback {
    public final WhatsappRecentVideosFragmentNew fragment;

    public RecentVideosPermissionCallback(WhatsappRecentVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object response) {
        WhatsappRecentVideosFragmentNew fragment = this.fragment;
        Map map = (Map) response;
        Objects.requireNonNull(fragment);

        // z starts true, so an empty map is reported as granted; for {a=true, b=false} the loop
        // stops at b and z becomes false.
        Iterator it = map.values().iterator();
        boolean z = true;
        // stays true only while every requested permission was granted
        while (it.hasNext() && (z = ((Boolean) it.next()))) {}

        String str;
        if (z) {
            // Both branches post the state rather than set it, the same as kind 0 of
            // PermissionResultCallback.
            fragment.permissionState.postValue(Boolean.TRUE);
            str = fragment.getResources().getString(R.string.permissiion_granted);
        } else {
            fragment.permissionState.postValue(Boolean.FALSE);
            str = fragment.getResources().getString(R.string.permission_denied);
        }
        Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_LONG).show();
    }
}

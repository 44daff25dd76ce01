/*
 * Receives activity results for two fragments; kind chooses both the target's type and the
 * result's type. Kind 0 takes a Map of permission grants for WhatsappRecentImagesFragment, posts
 * the outcome to permissionState and shows a toast. Any other kind takes an ActivityResult for
 * WhatsappSavedFragment and shows a toast only on RESULT_OK. Unlike MediaPermissionCallback, it
 * does not load or reload images after a grant.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final int kind;
    public final Object target;

    /**
     * The constructor accepts any Fragment, but onActivityResult casts it according to kind, so a
     * mismatched pair throws ClassCastException.
     */
    public PermissionResultCallback(Fragment fragment, int i) {
        this.kind = i;
        this.target = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                WhatsappRecentImagesFragment imagesFragment = (WhatsappRecentImagesFragment) this.target;
                Map map = (Map) obj;
                Objects.requireNonNull(imagesFragment);
                boolean z = true;
                // With an empty map the loop never runs and z stays true, so the grant branch is
                // taken.
                Iterator it = map.values().iterator();
                // stays true only while every requested permission was granted
                while (it.hasNext() && (z = ((Boolean) it.next()).booleanValue())) {}
                if (z) {
                    imagesFragment.permissionState.postValue(Boolean.TRUE);
                    Toast.makeText(imagesFragment.getActivity(), imagesFragment.getResources().getString(R.string.permissiion_granted), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    imagesFragment.permissionState.postValue(Boolean.FALSE);
                    Toast.makeText(imagesFragment.getActivity(), imagesFragment.getResources().getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                WhatsappSavedFragment savedFragment = (WhatsappSavedFragment) this.target;
                ActivityResult activityResult = (ActivityResult) obj;
                Objects.requireNonNull(savedFragment);
                // Any other result code ends silently without a toast.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // The toast text is a literal, not a string resource, so it is not localized.
                    Toast.makeText(savedFragment.getActivity(), "deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}

/*
 * Handles permission results for two fragments and also relays playback snapshot values, casting
 * the shared target to match its role. As an ActivityResultCallback, kind 0 expects a
 * WhatsappRecentImagesFragment and any other kind a WhatsappSavedFragment. In both cases the
 * result must be a Map whose values are Boolean grants. As a ListenerRegistry.Event, invoke
 * ignores kind and expects the target to be a PlaybackSnapshot. A target of the wrong type makes
 * the cast throw ClassCastException.
 */
package com.app.nativex.statussaver.fragments;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentActivity;

import com.app.nativex.statussaver.R;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import listeners.ListenerRegistry;
import playback.PlaybackHost;
import playback.PlaybackSnapshot;

public final class MediaPermissionCallback implements ActivityResultCallback, ListenerRegistry.Event {
    public final int kind;
    public final Object target;

    public MediaPermissionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object result) {
        Resources resources;
        FragmentActivity activity;
        String string = null;
        // Starts as the denied message; only the all-granted path of kind 0 replaces it, so the
        // toast text follows the grant outcome.
        int messageId = R.string.permission_denied;

        switch (this.kind) {
            case 0:
                WhatsappRecentImagesFragment imagesFragment = (WhatsappRecentImagesFragment) this.target;
                Map permissionResult = (Map) result;
                Objects.requireNonNull(imagesFragment);

                // z starts true, so an empty map counts as granted. For {a=true, b=false} the loop
                // stops at b with z false.
                Iterator it = permissionResult.values().iterator();
                boolean z = true;
                // stays true only while every requested permission was granted
                while (it.hasNext() && (z = ((Boolean) it.next()))) {}
                if (z) {
                    // On a grant, images load and the shared static imagesReloader reloads before
                    // the state changes; this branch uses setValue, while the denied branch uses
                    // postValue.
                    imagesFragment.loadImages();
                    WhatsappRecentImagesFragment.imagesReloader.reload();
                    imagesFragment.permissionState.setValue(Boolean.TRUE);
                    activity = imagesFragment.getActivity();
                    resources = imagesFragment.getResources();
                    messageId = R.string.permissiion_granted;
                } else {
                    imagesFragment.permissionState.postValue(Boolean.FALSE);
                    activity = imagesFragment.getActivity();
                    resources = imagesFragment.getResources();
                }
                // Each branch fills in resources and activity, so this single toast line reports
                // both outcomes.
                string = resources.getString(messageId);
                Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
                return;
            default:
                WhatsappSavedFragment savedFragment = (WhatsappSavedFragment) this.target;
                Map response = (Map) result;
                Objects.requireNonNull(savedFragment);
                Iterator it2 = response.values().iterator();
                boolean z2 = true;
                // This is the same all-granted test as in kind 0, so an empty map is also treated
                // as granted here.
                while (it2.hasNext() && (z2 = ((Boolean) it2.next()))) {}
                // A grant swaps the permission view for the content and loads files with no toast.
                if (z2) {
                    savedFragment.permissionView.setVisibility(View.GONE);
                    savedFragment.contentView.setVisibility(View.VISIBLE);
                    savedFragment.loadSavedFiles();
                    return;
                }
                // On denial only a toast appears; the permission and content views keep their
                // current visibility.
                string = savedFragment.getResources().getString(R.string.permission_denied);
                Toast.makeText(savedFragment.getActivity(), string, Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        // The target must be a PlaybackSnapshot and obj a PlaybackHost.Listener, which receives
        // the snapshot's value field.
        PlaybackSnapshot snapshot = (PlaybackSnapshot) this.target;
        PlaybackHost.Listener listener = (PlaybackHost.Listener) obj;
        listener.onSnapshotValueChanged(snapshot.value);
    }
}

/*
 * A Runnable whose kind picks one of two jobs. Kind 0 scans status videos for
 * WhatsappRecentVideosFragment: it rebuilds videoList from uriFiles sorted by UriFileSortKey in
 * descending order, keeping only .mp4 and .gif paths. It then posts a kind-1 VideosLoadedTask to
 * the fragment's handler. Any other kind tears down a SurfaceTextureHolder: listeners are notified
 * first, then the texture and surface are released and cleared.
 */
package com.app.nativex.statussaver.fragments;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;

import com.app.nativex.statussaver.models.UriFileModel;
import com.app.nativex.statussaver.models.VideoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Objects;

import surfaces.SurfaceTextureHolder;

public final class VideoLoadingTask implements Runnable {
    public final int kind;
    public final Object target;

    public VideoLoadingTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Collects the .mp4/.gif status files, newest first, then hands them to the UI
                final WhatsappRecentVideosFragment whatsappRecentVideosFragment = (WhatsappRecentVideosFragment) this.target;
                Objects.requireNonNull(whatsappRecentVideosFragment);
                try {
                    // videoList is replaced before the scan, so an exception mid-scan still
                    // delivers whatever partial list was built.
                    whatsappRecentVideosFragment.videoList = new ArrayList<>();
                    whatsappRecentVideosFragment.uriFiles = whatsappRecentVideosFragment.loadStatusFiles();
                    if (whatsappRecentVideosFragment.uriFiles.size() > 0) {
                        // The sort changes uriFiles in place, so the ids assigned below are
                        // indexes into the sorted list.
                        whatsappRecentVideosFragment.uriFiles.sort(Comparator.comparingLong(UriFileSortKey.INSTANCE).reversed());
                    }
                    for (int i = 0; i < whatsappRecentVideosFragment.uriFiles.size(); i++) {
                        UriFileModel uriFileModel = whatsappRecentVideosFragment.uriFiles.get(i);
                        VideoModel videoModel = new VideoModel();
                        File file = new File(uriFileModel.getUri().toString());
                        // The suffix test is case-sensitive, so a path ending in .mp4 passes but
                        // one ending in .MP4 is skipped.
                        if (Uri.fromFile(file).toString().endsWith(".mp4") || Uri.fromFile(file).toString().endsWith(".gif")) {
                            videoModel.setMimeType("video");
                            videoModel.setSelected(false);
                            videoModel.setMultiselectMode(whatsappRecentVideosFragment.multiselectMode);
                            videoModel.setStr_path(uriFileModel.getUri().toString());
                            videoModel.setStr_thumb("");
                            videoModel.setDuration(0);
                            // The id is the index in uriFiles, not in videoList. Files at 0 (.jpg)
                            // and 1 (.mp4) produce one video with id 1.
                            videoModel.setId(i);
                            whatsappRecentVideosFragment.videoList.add(videoModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This post sits outside the try, so the UI is notified even after a failure.
                whatsappRecentVideosFragment.handler.post(new VideosLoadedTask(whatsappRecentVideosFragment, 1));
                return;
            default:
                SurfaceTextureHolder holder = (SurfaceTextureHolder) this.target;
                Surface surface = holder.surface;
                if (surface != null) {
                    // Listeners are notified while the surface is still unreleased; if there is no
                    // surface, none are called.
                    Iterator<SurfaceTextureHolder.SurfaceListener> it = holder.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onSurfaceDestroyed(surface);
                    }
                }
                SurfaceTexture surfaceTexture = holder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a second run skip both notification and release.
                holder.surfaceTexture = null;
                holder.surface = null;
                return;
        }
    }
}

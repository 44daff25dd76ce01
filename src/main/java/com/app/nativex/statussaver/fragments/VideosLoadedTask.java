/*
 * Only kind 1 acts: it casts target to WhatsappRecentVideosFragment and reloads its videos
 * adapter, so for that kind the target must be that type or the cast throws. Other kinds do
 * nothing.
 */
package com.app.nativex.statussaver.fragments;

/** Runs on the main thread after VideoLoadingTask: kind 1 shows the loaded videoList in the grid. */
public final class VideosLoadedTask implements Runnable {
    public final Object target;
    public final int kind;

    public VideosLoadedTask(Object obj, int i) {
        this.target = obj;
        this.kind = i;
    }

    @Override
    public final void run() {
        if (this.kind == 1) {
            ((WhatsappRecentVideosFragment) this.target).videosAdapter.reload();
        }
    }
}

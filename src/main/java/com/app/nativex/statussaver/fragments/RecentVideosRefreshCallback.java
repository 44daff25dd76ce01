package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

import listeners.ListenerRegistry;
import playback.PlaybackDetails;
import playback.PlaybackHost;

/**
 * One instance serves several callback roles. The target must be a WhatsappRecentVideosFragment
 * for onRefresh() and a PlaybackDetails for invoke, or the cast throws.
 */
public final class RecentVideosRefreshCallback implements SwipeRefreshLayout.OnRefreshListener, ListenerRegistry.Event {
    public final Object target;

    public RecentVideosRefreshCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onRefresh() {
        WhatsappRecentVideosFragment whatsappRecentVideosFragment = (WhatsappRecentVideosFragment) this.target;
        Objects.requireNonNull(whatsappRecentVideosFragment);
        whatsappRecentVideosFragment.refreshVideos();
        // The spinner is cleared as soon as refreshVideos returns.
        whatsappRecentVideosFragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void invoke(Object obj) {
        PlaybackDetails details = (PlaybackDetails) this.target;
        ((PlaybackHost.Listener) obj).onDetailsChanged(details);
    }
}

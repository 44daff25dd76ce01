/*
 * Handles a swipe-to-refresh gesture on the recent images list by refreshing images and then
 * clearing the spinner.
 */
package com.app.nativex.statussaver.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

public final class RecentImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhatsappRecentImagesFragment fragment;

    public RecentImagesRefreshListener(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        WhatsappRecentImagesFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        fragment.refreshImages();
        // Clearing the indicator right after refreshImages returns stops the spinner that the
        // gesture turned on.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

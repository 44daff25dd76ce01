/*
 * Plays the reload button animation on the new videos fragment and refreshes videos right away.
 * The listener is set on the shared reloadAnimation before the animation starts. On start, the
 * button turns white on a filled circle and scales back. On end, if statusFiles is not empty, the
 * loading layout shows and 1000 ms later the button hides and videos refresh again. Unlike the
 * images variant, nothing touches permission state.
 */
package com.app.nativex.statussaver.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.app.nativex.statussaver.R;

public final class RecentVideosNewAnimatedClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragmentNew fragment;

    public RecentVideosNewAnimatedClickListener(WhatsappRecentVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final WhatsappRecentVideosFragmentNew whatsappRecentVideosFragmentNew = this.fragment;
        whatsappRecentVideosFragmentNew.reloadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                // An empty statusFiles ends the callback here and leaves the reload button
                // visible.
                if (whatsappRecentVideosFragmentNew.statusFiles.size() > 0) {
                    whatsappRecentVideosFragmentNew.loadingLayout.setVisibility(View.VISIBLE);
                    whatsappRecentVideosFragmentNew.loadingLayout.setRefreshing(true);
                    // This runs on the callback thread's looper after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            whatsappRecentVideosFragmentNew.reloadButton.setVisibility(View.GONE);
                            whatsappRecentVideosFragmentNew.refreshVideos();
                            whatsappRecentVideosFragmentNew.swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 1000L);
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                Animation loadAnimation = AnimationUtils.loadAnimation(whatsappRecentVideosFragmentNew.getActivity(), R.anim.scale_to_original);
                // setFillAfter holds the scaled-back state after the animation finishes.
                loadAnimation.setFillAfter(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // mutate keeps the white filter off any other view that shares this icon
                    // drawable.
                    whatsappRecentVideosFragmentNew.reloadButton.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                whatsappRecentVideosFragmentNew.reloadButton.setBackgroundResource(R.drawable.circle_filled);
                whatsappRecentVideosFragmentNew.reloadButton.startAnimation(loadAnimation);
                whatsappRecentVideosFragmentNew.reloadButton.setTitle("reload");
            }
        });
        whatsappRecentVideosFragmentNew.reloadButton.startAnimation(whatsappRecentVideosFragmentNew.reloadAnimation);
        // This refresh runs while the animation plays; the end callback may refresh a second time.
        whatsappRecentVideosFragmentNew.refreshVideos();
    }
}

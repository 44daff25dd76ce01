/*
 * Plays the reload button's press animation on the images fragment and refreshes images right
 * away. The listener is set on the fragment's shared reloadAnimation before the animation starts.
 * On start, the button turns white on a filled circle and scales back. On end, TRUE is posted to
 * permissionState; if status files exist, then after 1000 ms the button hides and images refresh
 * again.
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

public final class RecentImagesAnimatedClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment fragment;

    public RecentImagesAnimatedClickListener(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final WhatsappRecentImagesFragment whatsappRecentImagesFragment = this.fragment;
        // setAnimationListener replaces any earlier listener, so repeated clicks leave only one
        // listener on the shared animation.
        whatsappRecentImagesFragment.reloadAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
                try {
                    // An exception from posting the state is printed and swallowed, so the rest of
                    // the end handler still runs.
                    whatsappRecentImagesFragment.permissionState.postValue(Boolean.TRUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no status files the handler stops here: the loading layout is left alone
                // and the button stays visible.
                if (whatsappRecentImagesFragment.statusFiles.size() > 0) {
                    whatsappRecentImagesFragment.loadingLayout.setVisibility(View.VISIBLE);
                    whatsappRecentImagesFragment.loadingLayout.setRefreshing(true);
                    // Handler() with no argument uses the looper of the current thread, the one
                    // that delivers the animation callbacks.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            whatsappRecentImagesFragment.reloadButton.setVisibility(View.GONE);
                            whatsappRecentImagesFragment.refreshImages();
                            whatsappRecentImagesFragment.swipeRefreshLayout.setRefreshing(false);
                        }
                    }, 1000L);
                }
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationStart(Animation animation) {
                Animation loadAnimation = AnimationUtils.loadAnimation(whatsappRecentImagesFragment.getActivity(), R.anim.scale_to_original);
                // setFillAfter keeps the button in the animation's final state after it ends.
                loadAnimation.setFillAfter(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // mutate gives the icon its own drawable state, so the white filter does not
                    // tint other users of the same drawable.
                    whatsappRecentImagesFragment.reloadButton.getIcon().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                }
                whatsappRecentImagesFragment.reloadButton.setBackgroundResource(R.drawable.circle_filled);
                whatsappRecentImagesFragment.reloadButton.startAnimation(loadAnimation);
                whatsappRecentImagesFragment.reloadButton.setTitle("reload");
            }
        });
        whatsappRecentImagesFragment.reloadButton.startAnimation(whatsappRecentImagesFragment.reloadAnimation);
        whatsappRecentImagesFragment.refreshImages();
    }
}

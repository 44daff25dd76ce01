/*
 * On click, opens the status folder for the source stored under currentstatussource. On any
 * exception it launches the all-files-access settings screen instead.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import java.util.Objects;

import utils.Prefs;
import utils.StatusPaths;

public final class RecentVideosNewReloadClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragmentNew fragment;

    public RecentVideosNewReloadClickListener(WhatsappRecentVideosFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsappRecentVideosFragmentNew whatsappRecentVideosFragmentNew = this.fragment;
        Objects.requireNonNull(whatsappRecentVideosFragmentNew);
        try {
            // 0 = WhatsApp, 1 = WhatsApp Business
            int i = Prefs.get(MyApp.appContext).preferences.getInt("currentstatussource", 0);
            String statusFolderPath;
            // Any stored value other than 0 or 1 returns without opening anything or showing a
            // message.
            if (i == 0) {
                statusFolderPath = StatusPaths.whatsappStatusPath();
            } else {
                if (i != 1) {
                    return;
                }
                statusFolderPath = StatusPaths.businessStatusPath();
            }
            whatsappRecentVideosFragmentNew.openStatusFolder(statusFolderPath);
        } catch (Exception e) {
            Intent intent2 = new Intent();
            intent2.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            whatsappRecentVideosFragmentNew.startActivityForResult(intent2, 1234);
        }
    }
}

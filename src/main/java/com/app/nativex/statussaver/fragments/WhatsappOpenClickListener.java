/*
 * On click, opens the status folder for the stored currentstatussource on the recent images
 * fragment, but only if that source's app package is installed; otherwise a short toast names the
 * missing app. Any exception switches to the all-files-access settings screen with request code
 * 1234.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.nativex.statussaver.MyApp;
import com.app.nativex.statussaver.R;

import java.util.Objects;

import utils.AppInstallChecker;
import utils.Prefs;
import utils.StatusPaths;

public final class WhatsappOpenClickListener implements View.OnClickListener {
    public final WhatsappRecentImagesFragment fragment;

    public WhatsappOpenClickListener(WhatsappRecentImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        WhatsappRecentImagesFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        try {
            // 0 = WhatsApp, 1 = WhatsApp Business
            int source = Prefs.get(MyApp.appContext).preferences.getInt("currentstatussource", 0);
            String statusFolderPath;
            String notFoundMessage;
            // Source values other than 0 and 1 return with no toast and no folder.
            if (source != 0) {
                if (source != 1) {
                    return;
                }
                statusFolderPath = StatusPaths.businessStatusPath();
                // The install check gates opening the folder. The path is resolved first, so a
                // failure while resolving it also falls back to the settings screen.
                if (AppInstallChecker.isInstalled(fragment.getActivity(), "com.whatsapp.w4b")) {
                    fragment.openStatusFolder(statusFolderPath);
                    return;
                }
                notFoundMessage = fragment.getString(R.string.whatsapp_not_installed, "WhatsApp Business");
            } else {
                statusFolderPath = StatusPaths.whatsappStatusPath();
                if (AppInstallChecker.isInstalled(fragment.getActivity(), "com.whatsapp")) {
                    fragment.openStatusFolder(statusFolderPath);
                    return;
                }
                notFoundMessage = fragment.getString(R.string.whatsapp_not_installed, "WhatsApp");
            }
            Toast.makeText(fragment.getActivity(), notFoundMessage, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
            fragment.startActivityForResult(intent, 1234);
        }
    }
}

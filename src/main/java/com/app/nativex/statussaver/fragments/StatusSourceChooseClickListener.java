/*
 * On click, closes the dialog and opens the status folder that matches the stored
 * currentstatussource on the owning videos fragment.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.nativex.statussaver.MyApp;

import java.util.Objects;

import utils.Prefs;
import utils.StatusPaths;

public final class StatusSourceChooseClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragment owner;
    public final Dialog dialog;

    public StatusSourceChooseClickListener(WhatsappRecentVideosFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WhatsappRecentVideosFragment owner = this.owner;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(owner);
        // Dismissal comes first, so the dialog closes even when the source value is unknown and
        // nothing opens.
        dialog.dismiss();
        // 0 = WhatsApp, 1 = WhatsApp Business
        int source = Prefs.get(MyApp.appContext).preferences.getInt("currentstatussource", 0);
        String statusFolderPath;
        if (source == 0) {
            statusFolderPath = StatusPaths.whatsappStatusPath();
        } else if (source == 1) {
            statusFolderPath = StatusPaths.businessStatusPath();
        } else {
            return;
        }
        owner.openStatusFolder(statusFolderPath);
    }
}

/*
 * On click, closes the dialog and has the owning videos fragment request access to a fixed
 * document tree through its folderAccessLauncher.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class SelectDownloadFolderClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragment owner;
    public final Dialog dialog;

    public SelectDownloadFolderClickListener(WhatsappRecentVideosFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WhatsappRecentVideosFragment owner = this.owner;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(owner);
        // The dialog is dismissed before the request starts, so it is gone whether or not access
        // is granted later.
        dialog.dismiss();
        // Asks for access to the app's saved-media folder under Download
        WhatsappRecentVideosFragment.requestFolderAccess(
                owner,
                "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA",
                owner.folderAccessLauncher);
    }
}

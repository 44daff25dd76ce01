/*
 * On click, dismisses the dialog and has the owning videos fragment request access to a fixed
 * document tree via folderAccessLauncher. It follows the same flow as
 * SelectDownloadFolderClickListener.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

import java.util.Objects;

public final class VideosFolderPickClickListener implements View.OnClickListener {
    public final WhatsappRecentVideosFragment owner;
    public final Dialog dialog;

    public VideosFolderPickClickListener(WhatsappRecentVideosFragment owner, Dialog s) {
        this.owner = owner;
        this.dialog = s;
    }

    @Override
    public final void onClick(View v) {
        WhatsappRecentVideosFragment owner = this.owner;
        Dialog dialog = this.dialog;

        Objects.requireNonNull(owner);
        // Dismissing first means the dialog is already closed when requestFolderAccess is called.
        dialog.dismiss();
        // Asks for access to the app's saved-media folder under Download
        WhatsappRecentVideosFragment.requestFolderAccess(
                owner,
                "content://com.android.externalstorage.documents/tree/primary%3ADownload%2FstatusSaverAM%2FWA_MEDIA",
                owner.folderAccessLauncher);
    }
}

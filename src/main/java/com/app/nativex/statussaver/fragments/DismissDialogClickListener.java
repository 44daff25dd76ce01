/*
 * Dismisses the dialog passed to the constructor each time the attached view is clicked; a null
 * dialog makes the click throw.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

/*
 * Closes the given ExitBottomSheetFragment on click but leaves its host activity running, unlike
 * the finish listener, which ends the activity.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class ExitSheetDismissClickListener implements View.OnClickListener {
    public final ExitBottomSheetFragment fragment;

    public ExitSheetDismissClickListener(ExitBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.dismiss();
    }
}

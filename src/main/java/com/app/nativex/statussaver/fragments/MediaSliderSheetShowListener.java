/*
 * Opens the shown bottom sheet at full height by driving the BottomSheetBehavior of its
 * design_bottom_sheet container. The body is the same as the saved-media variant, step for step.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MediaSliderSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public MediaSliderSheetShowListener(BottomSheetDialog dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface di) {
        // The cast assumes the container is a FrameLayout; any other view type throws
        // ClassCastException.
        FrameLayout layout = (FrameLayout) sheet.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

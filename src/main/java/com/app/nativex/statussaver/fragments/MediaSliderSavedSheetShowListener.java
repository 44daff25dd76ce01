/*
 * When the bottom sheet is shown, finds its design_bottom_sheet container and opens it fully
 * expanded. Unlike the exit sheet listener, it leaves the container's default background in place.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MediaSliderSavedSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public MediaSliderSavedSheetShowListener(BottomSheetDialog dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface di) {
        FrameLayout layout = (FrameLayout) sheet.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);
        // With skipCollapsed set, a drag down hides the sheet instead of leaving it half-open.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

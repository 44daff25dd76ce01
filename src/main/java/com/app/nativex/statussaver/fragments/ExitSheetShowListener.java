/*
 * Once the exit bottom sheet is shown, gives its container the bg_exit_bt background and opens it
 * at full height.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ExitSheetShowListener implements DialogInterface.OnShowListener {
    public final BottomSheetDialog sheet;

    public ExitSheetShowListener(BottomSheetDialog dialog) {
        this.sheet = dialog;
    }

    @Override
    public final void onShow(DialogInterface di) {
        // The cast assumes the design_bottom_sheet view is a FrameLayout; if findViewById returns
        // null, setBackgroundResource throws.
        FrameLayout layout = (FrameLayout) sheet.findViewById(R.id.design_bottom_sheet);
        layout.setBackgroundResource(R.drawable.bg_exit_bt);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(layout);
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping half-open,
        // and STATE_EXPANDED opens it fully right away.
        behavior.setSkipCollapsed(true);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}

/*
 * Reuses the whole media sheet and replaces only the dialog's show listener, through the
 * showListener hook.
 */
package com.app.nativex.statussaver.fragments;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The media sheet of the Saved tab. */
public class MediaSliderSavedFragment extends MediaSliderBottomsheetFragment {
    @Override
    DialogInterface.OnShowListener showListener(BottomSheetDialog dialog) {
        return new MediaSliderSavedSheetShowListener(dialog);
    }
}

/*
 * Ends the whole activity behind the exit sheet on click by calling finish on the fragment's
 * hostActivity field, instead of just dismissing the sheet.
 */
package com.app.nativex.statussaver.fragments;

import android.view.View;

public final class ExitSheetFinishClickListener implements View.OnClickListener {
    public final ExitBottomSheetFragment fragment;

    public ExitSheetFinishClickListener(ExitBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.hostActivity.finish();
    }
}

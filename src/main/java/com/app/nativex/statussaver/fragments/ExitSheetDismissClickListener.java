package com.app.nativex.statussaver.fragments;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ExitSheetDismissClickListener implements View.OnClickListener {
    public final ExitBottomSheetFragment fragment;

    public ExitSheetDismissClickListener(ExitBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BottomSheetDialogFragment sheetFragment = this.fragment;
        int index = ExitBottomSheetFragment.flags;

        // Unlike ExitSheetFinishClickListener, this does not finish the host activity.
        sheetFragment.dismiss();
    }
}

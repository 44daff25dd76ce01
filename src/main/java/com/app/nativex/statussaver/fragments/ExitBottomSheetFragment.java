/*
 * Builds the exit sheet. onCreateDialog puts a show listener on the bottom-sheet dialog, and
 * onCreateView wires Exit and Cancel to listeners that each hold this fragment. hostActivity is
 * filled in onAttach, which runs before the dialog or view is built, so those listeners can reach
 * the activity.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.nativex.statussaver.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Asks whether to leave the app: Exit finishes the activity, Cancel closes the sheet. */
public class ExitBottomSheetFragment extends BottomSheetDialogFragment {
    public Activity hostActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // requireActivity throws when the fragment has no activity; once onAttach has been called
        // it has one.
        hostActivity = requireActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast holds because BottomSheetDialogFragment's default dialog is a
        // BottomSheetDialog, and the show listener is built around that type.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new ExitSheetShowListener(dialog));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_exit, container, false);
        view.findViewById(R.id.exit).setOnClickListener(new ExitSheetFinishClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new ExitSheetDismissClickListener(this));
        return view;
    }
}

/*
 * Inflates the Premium dialog's layout and hands its Close button a DialogCloseClickListener that
 * holds this fragment. No purchase call is made anywhere in this class.
 */
package com.app.nativex.statussaver.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.app.nativex.statussaver.R;

/** The Premium dialog: a text and a Close button. The app has no purchase code. */
public class BillingDialogFragment extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_billing, container, false);
        view.findViewById(R.id.close).setOnClickListener(new DialogCloseClickListener(this, 1));
        return view;
    }
}

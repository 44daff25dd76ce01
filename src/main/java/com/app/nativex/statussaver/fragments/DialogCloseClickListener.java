/*
 * Closes a dialog when clicked. The int kind decides how the target is cast: kind 0 treats it as a
 * plain Dialog, and any other value treats it as a BillingDialogFragment; either way the target is
 * then dismissed.
 */
package com.app.nativex.statussaver.fragments;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogCloseClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            default:
                BillingDialogFragment billingDialogFragment = (BillingDialogFragment) this.target;
                billingDialogFragment.dismiss();
                return;
        }
    }
}

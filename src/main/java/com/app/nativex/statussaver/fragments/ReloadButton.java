/*
 * A MaterialButton with the two-argument constructor that XML inflation uses; setTitle only
 * replaces the button's text.
 */
package com.app.nativex.statussaver.fragments;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

/** The tabs' reload button; its icon is given in the layout. */
public class ReloadButton extends MaterialButton {

    public ReloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }
}

/*
 * Click listener for the exit dialog. It dismisses the dialog, requests the left-in and right-out
 * animations and finishes the activity, so the edit screen closes on confirmation.
 */
package com.syvitix.makemeslim.activity;

import android.app.Dialog;
import android.view.View;

import com.syvitix.makemeslim.R;

/**
 * Listener event to exit edit screen
 */
class DialogCloseListener implements View.OnClickListener {
    final SlimActivity activity;
    final Dialog dialog;

    DialogCloseListener(SlimActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        activity.finish();
    }
}

/*
 * Click listener that dismisses the given dialog and does nothing else, leaving the activity and
 * its state unchanged.
 */
package com.syvitix.makemeslim.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog
 */
class DialogDismissListener implements View.OnClickListener {
    final SlimActivity activity;
    final Dialog dialog;

    DialogDismissListener(SlimActivity activity, Dialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

package com.syvitix.makemeslim.activity;

import android.view.View;

import alert.dialog.lib.ConfirmDialog;

/**
 * Click listener that only calls dismiss() on the dialog it was given.
 */
class ResetSelectionListener implements View.OnClickListener {
    final MyPhotosActivity activity;
    final ConfirmDialog dialog;

    ResetSelectionListener(MyPhotosActivity activity, ConfirmDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

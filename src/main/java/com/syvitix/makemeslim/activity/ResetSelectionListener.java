package com.syvitix.makemeslim.activity;

import android.view.View;

import alert.dialog.lib.ConfirmDialog;

/**
 * Click listener that only calls dismiss() on the photo selector it was given.
 */
class ResetSelectionListener implements View.OnClickListener {
    final MyPhotosActivity activity;
    final ConfirmDialog photoSelector;

    ResetSelectionListener(MyPhotosActivity activity, ConfirmDialog photoSelector)
    {
        this.activity = activity;
        this.photoSelector = photoSelector;
    }

    @Override
    public void onClick(View v) {
        photoSelector.dismiss();
    }
}

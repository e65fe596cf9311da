/*
 * Dismisses the given confirm dialog on click and leaves the image list and pager as they are, so
 * cancelling a delete changes nothing.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

import alert.dialog.lib.ConfirmDialog;

/**
 * Closes the delete dialog
 */
class DeleteCancelListener implements View.OnClickListener {
    final FullScreenImageActivity activity;
    final ConfirmDialog dialog;

    DeleteCancelListener(FullScreenImageActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

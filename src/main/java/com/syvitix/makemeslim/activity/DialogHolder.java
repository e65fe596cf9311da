package com.syvitix.makemeslim.activity;

import android.app.AlertDialog;

/**
 * Holds the crop screen and shows the dialog that the picked image can't be opened
 */
class DialogHolder {
    final CropImageActivity activity;

    DialogHolder(CropImageActivity activity) {
        this.activity = activity;
    }

    void show() {
        new AlertDialog.Builder(activity)
                .setMessage("This image can't be opened.")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogCancelListener(this))
                .show();
    }
}

/*
 * Dialog button handler that cancels the dialog and then finishes the activity held by
 * DialogHolder, closing that screen with it.
 */
package com.syvitix.makemeslim.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final DialogHolder owner;

    DialogCancelListener(DialogHolder holder) {
        owner = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        owner.activity.finish();
    }
}

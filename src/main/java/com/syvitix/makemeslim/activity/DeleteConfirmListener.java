/*
 * Removes one image from the full-screen viewer through the viewer's shared list, adapter and
 * pager. The list position is fixed when the listener is built.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

import alert.dialog.lib.ConfirmDialog;

/**
 * Deletes the image at position and drops its page; the screen closes when none is left
 */
class DeleteConfirmListener implements View.OnClickListener {
    final FullScreenImageActivity activity;
    final ConfirmDialog dialog;
    final int position;

    DeleteConfirmListener(FullScreenImageActivity activity, ConfirmDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Calls delete on the element first, then removes it from the list before the adapter
        // refresh, so isEmpty below sees the new size and the page text is recomputed from the
        // pager's current item.
        activity.imageList.get(position).delete();
        activity.imageList.remove(position);
        activity.adapter.notifyDataSetChanged();
        dialog.dismiss();
        if (activity.imageList.isEmpty()) {
            activity.finish();
        } else {
            activity.updatePageText(activity.pager.getCurrentItem());
        }
    }
}

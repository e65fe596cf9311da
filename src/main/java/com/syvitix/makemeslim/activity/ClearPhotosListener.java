/*
 * Confirm action for clearing saved photos. It deletes each entry directly inside the shared image
 * folder, closes the confirm dialog, empties the activity's photo list and switches the screen to
 * its empty state.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

import alert.dialog.lib.ConfirmDialog;

import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;

/**
 * Deletes all saved photos and shows the empty view
 */
class ClearPhotosListener implements View.OnClickListener {
    final MyPhotosActivity activity;
    final ConfirmDialog dialog;

    ClearPhotosListener(MyPhotosActivity activity, ConfirmDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        File dir = new File(SharedCropState.imageFolderPath);
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            // listFiles returns null when the folder cannot be read, so the loop is skipped
            // instead of throwing.
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
        }
        dialog.dismiss();
        activity.photoList.clear();
        activity.photosAdapter.notifyDataSetChanged();
        // The delete button is dimmed to half opacity and disabled because nothing is left to
        // delete.
        activity.deleteButton.setAlpha(0.5f);
        activity.deleteButton.setEnabled(false);
        activity.photosLayout.setVisibility(View.GONE);
        activity.noPhotosLayout.setVisibility(View.VISIBLE);
    }
}

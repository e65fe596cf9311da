package com.syvitix.makemeslim.activity;

import android.view.View;

import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;

/**
 * Deletes all saved photos and shows the empty view
 */
class ClearPhotosListener implements View.OnClickListener {
    final MyPhotosActivity activity;
    final a.a.a.a_2 photoSelector;

    ClearPhotosListener(MyPhotosActivity activity, a.a.a.a_2 photoSelector)
    {
        this.activity = activity;
        this.photoSelector = photoSelector;
    }

    @Override
    public void onClick(View v)
    {
        // Only direct children are deleted and delete results are ignored. A null listing skips
        // deletion, but the views below are reset anyway.
        File dir = new File(SharedCropState.savedPhotosPath);
        if (dir != null && dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    child.delete();
                }
            }
        }
        // The selection and list are cleared after deletion, and the empty view replaces the grid.
        photoSelector.b();
        activity.photoList.clear();
        activity.photosAdapter.notifyDataSetChanged();
        activity.deleteButton.setAlpha(0.5f);
        activity.deleteButton.setEnabled(false);
        activity.photosLayout.setVisibility(View.GONE);
        activity.noPhotosLayout.setVisibility(View.VISIBLE);
    }
}

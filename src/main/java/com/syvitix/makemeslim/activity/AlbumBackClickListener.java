/*
 * Click handler that sends a view's click to AlbumImagesActivity.onBackPressed, the same path the
 * back key takes.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final AlbumImagesActivity activity;

    AlbumBackClickListener(AlbumImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

/*
 * Click handler that sends a view's click to FacebookAlbumPhotoActivity.onBackPressed, the same
 * path the back key takes.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

class FacebookBackListener implements View.OnClickListener {
    final FacebookAlbumPhotoActivity activity;

    FacebookBackListener(FacebookAlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}

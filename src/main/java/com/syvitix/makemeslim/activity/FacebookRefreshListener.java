/*
 * Pull-to-refresh handler for FacebookAlbumPhotoActivity. It stops the refresh spinner at once,
 * then reloads the album's photos when an album id is set and otherwise only logs.
 */
package com.syvitix.makemeslim.activity;

import android.util.Log;

class FacebookRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
    final FacebookAlbumPhotoActivity activity;

    FacebookRefreshListener(FacebookAlbumPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        // albumId must not be null here, since length() is called on it; an empty id skips the
        // reload.
        int length = this.activity.albumId.length();
        if (length > 0) {
            this.activity.loadAlbumPhotos(this.activity.albumId);
        } else {
            Log.e(FacebookAlbumPhotoActivity.TAG, "else   loadAlbumPhotos ");
        }
        Log.d("Swipe", "Refreshing Number");
    }
}

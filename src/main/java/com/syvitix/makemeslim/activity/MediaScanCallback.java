/*
 * Media scanner client for SaveImageTask with empty callbacks: it lets a scan be started but does
 * nothing on connect or on completion.
 */
package com.syvitix.makemeslim.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class MediaScanCallback implements MediaScannerConnection.MediaScannerConnectionClient {
    final SaveImageTask owner;

    MediaScanCallback(SaveImageTask host) {
        owner = host;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }

    @Override
    public void onMediaScannerConnected() {
    }
}

package com.syvitix.makemeslim.activity;

/**
 * The viewer's banner listener, as the gallery's
 */
class FullScreenAdListener extends GalleryAdListener {

    FullScreenAdListener(FullScreenImageActivity activity) {
        super(activity.adView);
    }
}

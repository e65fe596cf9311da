package com.syvitix.makemeslim.activity;

/**
 * My Photos' banner listener, as the gallery's
 */
class MyPhotosAdListener extends GalleryAdListener {

    MyPhotosAdListener(MyPhotosActivity activity) {
        super(activity.adView);
    }
}

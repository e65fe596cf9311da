/*
 * Passes each newly selected pager position to the viewer's updatePageText, so the page counter
 * follows swipes.
 */
package com.syvitix.makemeslim.activity;

import android.support.v4.view.ViewPager;

/**
 * Updates the page counter when the page changes
 */
class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final FullScreenImageActivity activity;

    ImagePageChangeListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updatePageText(position);
    }
}

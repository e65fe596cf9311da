/*
 * Routes gallery tab taps by tab position: the first swaps a fragment into the gallery screen, and
 * the others start separate screens with a slide animation. Reselection runs the same code,
 * because the tab stays selected after the user returns from a started screen, so a plain select
 * would not fire again.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.fragment.PhotoFragment;

/**
 * Tab 0 shows the device albums, tab 1 the Facebook photos, tab 2 the device album named Instagram;
 * a tab tapped again opens its screen again
 */
class GalleryTabListener implements TabLayout.OnTabSelectedListener {
    final GalleryActivity activity;

    GalleryTabListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            activity.showFragment(PhotoFragment.newInstance());
        } else if (tab.getPosition() == 1) {
            activity.startActivity(new Intent(activity, FacebookAlbumPhotoActivity.class));
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        } else {
            Intent intent = new Intent(activity, AlbumImagesActivity.class);
            // Opens the device album screen with a fixed album name as its filter, so only that
            // album's images are listed.
            intent.putExtra(AlbumImagesActivity.EXTRA_ALBUM, "Instagram");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        onTabSelected(tab);
    }
}

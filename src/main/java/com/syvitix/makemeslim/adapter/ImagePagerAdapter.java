/*
 * Backs a ViewPager with one ImageView per file in the given list. instantiateItem creates the
 * view, loads the file into it with Glide, adds it to the container and returns that same view as
 * the page key. This is why isViewFromObject compares by identity and destroyItem can cast the key
 * back to a View to remove it.
 */
package com.syvitix.makemeslim.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * A page per saved image
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final ArrayList<File> images;

    public ImagePagerAdapter(Activity activity, ArrayList<File> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        Glide.with(activity).load(images.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Pages are rebuilt after a delete
    @Override
    public int getItemPosition(Object object) {
        // Every existing page is reported as gone, so notifyDataSetChanged destroys all pages and
        // instantiates them again from the current list.
        return POSITION_NONE;
    }
}

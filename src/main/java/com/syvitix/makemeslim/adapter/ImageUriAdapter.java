/*
 * Shows image URIs in a RecyclerView: each cell is inflated from item_image and filled by Glide. A
 * tap does not put the URI into the intent. It stores the URI in SharedCropState.selectedImageUri,
 * then starts CropImageActivity with a slide animation, so the crop screen reads its input from
 * that static field. The adapter reads the list it was given by reference, so changes to that list
 * show after a notify call.
 */
package com.syvitix.makemeslim.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.activity.CropImageActivity;
import com.syvitix.makemeslim.share.SharedCropState;

import java.util.List;

/**
 * A grid of images to pick from; a tap opens the crop screen with that image
 */
public class ImageUriAdapter extends RecyclerView.Adapter<ImageUriAdapter.Holder> {
    private final Activity activity;
    private final List<Uri> images;

    public ImageUriAdapter(Activity activity, List<Uri> images) {
        this.activity = activity;
        this.images = images;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The URI is made final so the click listener captures the value bound at this position.
        // Because the listener is replaced on every bind, a recycled holder always opens its
        // current image.
        final Uri uri = images.get(position);
        Glide.with(activity).load(uri).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before startActivity so the static field holds the right image by
                // the time the crop screen reads it.
                SharedCropState.selectedImageUri = uri;
                activity.startActivity(new Intent(activity, CropImageActivity.class));
                // overridePendingTransition must follow startActivity to apply to the transition
                // it starts.
                activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            // The ImageView is looked up once per holder rather than on every bind.
            image = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}

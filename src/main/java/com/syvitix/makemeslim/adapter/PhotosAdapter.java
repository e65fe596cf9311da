/*
 * Shows saved photo files in a RecyclerView grid, loading each into an item_image cell with Glide.
 * A tap stores the tapped index in SharedCropState.selectedPosition and starts
 * FullScreenImageActivity with an intent that carries no extras. The index is the only link to the
 * photo, so it is meaningful only while the viewer works from a list in the same order.
 */
package com.syvitix.makemeslim.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.activity.FullScreenImageActivity;
import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved photos' grid; a tap opens the full-screen viewer at that photo
 */
public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.Holder> {
    private final Activity activity;
    private final ArrayList<File> photos;

    public PhotosAdapter(Activity activity, ArrayList<File> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Glide.with(activity).load(photos.get(position)).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition reads the holder's position at tap time instead of the
                // position captured at bind time, which can be out of date after items move.
                // During a pending layout it can return NO_POSITION, which is -1.
                SharedCropState.selectedPosition = holder.getAdapterPosition();
                activity.startActivity(new Intent(activity, FullScreenImageActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;

        Holder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_image);
        }
    }
}

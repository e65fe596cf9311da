/*
 * Binds each AdModel to a grid cell that shows its name and a Glide-loaded thumbnail; tapping the
 * cell opens the model's app link with a view intent. The cell height is fixed from a stored
 * preference once, when the holder is created, not on each bind.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.share.PreferenceHelper;

import java.util.List;

/**
 * The start screen's grid of the publisher's apps; a tap opens the app's link
 */
public class AdAdapter extends RecyclerView.Adapter<AdAdapter.Holder> {
    private final Activity activity;
    private final List<AdModel> ads;

    public AdAdapter(Activity activity, List<AdModel> ads) {
        this.activity = activity;
        this.ads = ads;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_ad, parent, false);
        // Two rows fill the grid: LayoutReadyListener stores half its height
        view.getLayoutParams().height = PreferenceHelper.getInt(activity, "item_size");
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // ad is final so that the click listener created on each bind captures this position's
        // model. Rebinding a recycled holder replaces the old listener.
        final AdModel ad = ads.get(position);
        holder.name.setText(ad.getName());
        // Glide cancels any earlier load aimed at the same recycled thumb view, so a stale
        // thumbnail does not land in the cell.
        Glide.with(activity).load(ad.getThumbImage()).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    /**
     * Finds the thumbnail and name views once per inflated cell, so binding does not repeat
     * findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;

        Holder(View view) {
            super(view);
            thumb = (ImageView) view.findViewById(R.id.iv_ad_thumb);
            name = (TextView) view.findViewById(R.id.tv_ad_name);
        }
    }
}

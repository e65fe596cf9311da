/*
 * Shows albums from parallel lists: a name and a count at each index, plus an optional cover URI.
 * The item count comes from the names list. Taps report the item's position to the
 * OnAlbumClickListener, and the owner maps that position back into its own lists.
 */
package com.syvitix.makemeslim.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvitix.makemeslim.R;

import java.util.List;

/**
 * A grid of albums: name, count and, where there is one, the first image
 */
public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.Holder> {

    public interface OnAlbumClickListener {
        void onAlbumClick(int position);
    }

    private final Activity activity;
    private final List<String> names;
    private final List<Integer> counts;
    private final List<Uri> covers;
    private final OnAlbumClickListener listener;

    /**
     * counts, and covers when given, must be at least as long as names, or binding throws
     * IndexOutOfBoundsException. The lists are kept by reference, not copied.
     */
    public AlbumAdapter(Activity activity, List<String> names, List<Integer> counts, List<Uri> covers, OnAlbumClickListener listener) {
        this.activity = activity;
        this.names = names;
        this.counts = counts;
        this.covers = covers;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(names.get(position));
        holder.count.setText(String.valueOf(counts.get(position)));
        // A null cover list, as the Facebook album screen passes, skips image loading entirely.
        if (covers != null) {
            Glide.with(activity).load(covers.get(position)).into(holder.cover);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time instead of being captured at
                // bind time, so it matches the item's current place in the adapter.
                listener.onAlbumClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Holds the cover, name and count views, found once per inflated cell.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name, count;

        Holder(View view) {
            super(view);
            cover = (ImageView) view.findViewById(R.id.iv_album_cover);
            name = (TextView) view.findViewById(R.id.tv_album_name);
            count = (TextView) view.findViewById(R.id.tv_album_count);
        }
    }
}

/*
 * Binds each SubCategoryModel to a row that shows its name, star rating, install range and a
 * Glide-loaded icon; tapping the row opens the model's app link with a view intent. The list is
 * held by reference, and its size is the item count.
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
import com.syvitix.makemeslim.model.SubCategoryModel;

import java.util.List;

/**
 * Rows of the app centre's apps; a tap opens the app's link
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    private final Activity activity;
    private final List<SubCategoryModel> apps;

    public AppAdapter(Activity activity, List<SubCategoryModel> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The model is final so that the listener made on each bind captures this row's own app.
        // Rebinding a recycled holder replaces the listener.
        final SubCategoryModel app = apps.get(position);
        holder.name.setText(app.getName());
        holder.star.setText(app.getStar());
        holder.installed.setText(app.getInstalledRange());
        Glide.with(activity).load(app.getIcon()).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Caches the icon and the three text views for each row; they are looked up once, when the row
     * is inflated.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name, star, installed;

        Holder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_app_icon);
            name = (TextView) view.findViewById(R.id.tv_app_name);
            star = (TextView) view.findViewById(R.id.tv_app_star);
            installed = (TextView) view.findViewById(R.id.tv_app_installed);
        }
    }
}

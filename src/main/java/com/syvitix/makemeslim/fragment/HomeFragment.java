/*
 * Builds a vertical stack of sections, one per category from getCategories: a name label inflated
 * from item_category_name, then a RecyclerView listing that category's apps through AppAdapter.
 * Subclasses override only getCategories to reuse the layout for other lists. The page title is
 * kept in the arguments Bundle, which survives fragment re-creation; setTitle must run before
 * anything reads the title.
 */
package com.syvitix.makemeslim.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adapter.AppAdapter;
import com.syvitix.makemeslim.model.CategoryModel;
import com.syvitix.makemeslim.share.GlobalData;

import java.util.List;

/**
 * The Home page of the app centre: each home category's name over its apps
 */
public class HomeFragment extends Fragment {

    /**
     * This replaces any existing arguments. setArguments must be called before the fragment is
     * attached to its activity.
     */
    public void setTitle(String title) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        setArguments(arguments);
    }

    String getTitle() {
        // Without an earlier setTitle, getArguments returns null and this line throws.
        return getArguments().getString("title");
    }

    // The categories this page shows
    List<CategoryModel> getCategories() {
        // Returns the shared static list itself, so the sections reflect whatever that list holds
        // when the view is created.
        return GlobalData.homeCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        LinearLayout lists = (LinearLayout) view.findViewById(R.id.ll_app_lists);
        for (CategoryModel category : getCategories()) {
            TextView name = (TextView) inflater.inflate(R.layout.item_category_name, lists, false);
            name.setText(category.getName());
            lists.addView(name);
            RecyclerView apps = new RecyclerView(getActivity());
            apps.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Nested scrolling is off, so these inner lists pass scrolling to a scrolling parent
            // instead of scrolling on their own.
            apps.setNestedScrollingEnabled(false);
            apps.setAdapter(new AppAdapter(getActivity(), category.getSubCategoryList()));
            lists.addView(apps);
        }
        return view;
    }
}

package com.syvitix.makemeslim.fragment;

import com.syvitix.makemeslim.model.CategoryModel;
import com.syvitix.makemeslim.share.GlobalData;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the app centre: the apps of the category whose name is this page's title
 */
public class CategoryFragment extends HomeFragment {

    @Override
    List<CategoryModel> getCategories() {
        List<CategoryModel> categories = new ArrayList<>();
        for (CategoryModel category : GlobalData.appCenterList) {
            if (category.getName().equals(getTitle())) {
                categories.add(category);
            }
        }
        return categories;
    }
}

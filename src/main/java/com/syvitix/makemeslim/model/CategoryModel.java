/*
 * A plain data holder pairing a category name with its list of SubCategoryModel apps. HomeFragment
 * reads the name and the app list. The id and the active flag are stored only as strings and have
 * setters but no getters.
 */
package com.syvitix.makemeslim.model;

import java.util.ArrayList;

/**
 * A category of the app centre, with its apps.
 */
public class CategoryModel {
    private String id, name, isActive;
    private ArrayList<SubCategoryModel> subCategoryList;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    /**
     * Returns the stored list itself, not a copy, or null if the setter never ran.
     */
    public ArrayList<SubCategoryModel> getSubCategoryList() {
        return subCategoryList;
    }

    public void setSubCategoryList(ArrayList<SubCategoryModel> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }
}

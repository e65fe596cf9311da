package com.syvitix.makemeslim.share;

import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.model.CategoryModel;
import com.syvitix.makemeslim.model.SubCategoryModel;

import java.util.ArrayList;

/**
 * Static state shared by the screens: the screen size, the lists loaded from the ad server and
 * the flags of the start flow.
 */
public class GlobalData {
    public static int screenWidth, screenHeight;
    public static ArrayList<AdModel> splashAdList = new ArrayList<>();
    public static ArrayList<AdModel> fullAdList = new ArrayList<>();
    public static int fullAdIndex;
    public static ArrayList<CategoryModel> homeCategoryList = new ArrayList<>();
    public static ArrayList<CategoryModel> appCenterList = new ArrayList<>();
    public static ArrayList<SubCategoryModel> moreAppsList = new ArrayList<>();
    public static String nativeAdImage, nativeAdLink;
    public static boolean splashFlag, isAdDataLoaded, isAppCenterAvailable, isHomeAvailable, isAdLoadStarted, isExitFlow;
    // The app's switches for its ad and more-apps views
    public static boolean adsEnabled = true, moreAppsEnabled = true;
}

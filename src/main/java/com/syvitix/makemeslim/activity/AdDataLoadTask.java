/*
 * Fetches the ad and app-center catalogue for this app in the background, then parses it on the UI
 * thread into the shared lists in GlobalData. It also caches the raw response in preferences and
 * switches SplashHomeActivity's ad layouts on or off. The response string is the only state handed
 * from doInBackground to onPostExecute. A successful parse fills splashAdList, appCenterList,
 * homeCategoryList, moreAppsList and the native ad fields, and sets the three availability flags.
 * It then starts AdImageLoadTask, which reads splashAdList to build the full-screen ad cache.
 */
package com.syvitix.makemeslim.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.syvitix.makemeslim.adapter.AdAdapter;
import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.model.CategoryModel;
import com.syvitix.makemeslim.model.SubCategoryModel;
import com.syvitix.makemeslim.network.HttpFetcher;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class AdDataLoadTask extends AsyncTask<String, Void, Void> {
    /**
     * Raw body from HttpFetcher. It stays null when building the URL or the request throws.
     */
    String response;
    final SplashHomeActivity activity;

    AdDataLoadTask(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... strings) {
        try {
            // The request address is a fixed endpoint followed by this app's package name; spaces
            // become %20 because java.net.URL does not encode them.
            String str = ("https://ads.example/art_work/api/AdvertiseNewApplicationsAppCenter/17/" + activity.getPackageName()).replaceAll(" ", "%20");
            URL url = new URL(str);
            response = HttpFetcher.fetchText(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.e("TAG==>", "inpost_getdata");
        int i = 0;
        try {
            // A null response throws here and is handled by the outer catch. An empty body takes
            // the else branch at the end.
            if (!response.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String check = jsonObject.getString("status");
                    Log.e("TAG==>", check);
                    // Only status "1" counts as success. Any other value, such as "0", clears the
                    // availability flags and hides the ad area.
                    if (check.equals("1")) {
                        // These lists are cleared before refilling so that a repeated load, for
                        // example from RetryClickListener, does not append duplicates.
                        // moreAppsList is cleared separately, and only when the response carries
                        // more apps.
                        GlobalData.splashAdList.clear();
                        GlobalData.homeCategoryList.clear();
                        GlobalData.appCenterList.clear();
                        // The raw response is cached before parsing starts, so a body that later
                        // fails to parse is still stored.
                        PreferenceHelper.setString(activity.activity, "splash_ad_data", response);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i3 = 0; i3 < jsonArray.length(); i3++) {
                            JSONObject c = jsonArray.getJSONObject(i3);
                            String az = activity.getApplicationContext().getPackageName();
                            // Entries for this app itself are skipped, so a catalogue of 5 apps
                            // that includes this package yields 4 splash ads.
                            if (!az.equals(c.getString("package_name"))) {
                                AdModel adModel = new AdModel();
                                adModel.setAppLink(c.getString("app_link"));
                                adModel.setThumbImage(c.getString("thumb_image"));
                                adModel.setName(c.getString("name"));
                                adModel.setFullThumbImage(c.getString("full_thumb_image"));
                                adModel.setPackageName(c.getString("package_name"));
                                GlobalData.splashAdList.add(adModel);
                            }
                        }

                        // Each app_center entry becomes a CategoryModel with its own
                        // SubCategoryModel list. A missing key makes getString throw, which
                        // abandons the rest of the parse, leaves the lists partly filled and
                        // leaves the flags unset.
                        JSONArray app_center = jsonObject.getJSONArray("app_center");
                        for (int i4 = 0; i4 < app_center.length(); i4++) {
                            JSONObject object = app_center.getJSONObject(i4);

                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId((object.getString("id")));
                            categoryModel.setName((object.getString("name")));
                            categoryModel.setIsActive((object.getString("is_active")));

                            JSONArray sub_category = object.getJSONArray("sub_category");
                            ArrayList<SubCategoryModel> subCategoryModelList = new ArrayList<>();
                            for (int j = 0; j < sub_category.length(); j++) {
                                JSONObject sub_object = sub_category.getJSONObject(j);
                                SubCategoryModel subCategoryModel = new SubCategoryModel();
                                subCategoryModel.setId(sub_object.getString("id"));
                                subCategoryModel.setAppId(sub_object.getString("app_id"));
                                subCategoryModel.setPosition(sub_object.getString("position"));
                                subCategoryModel.setName(sub_object.getString("name"));
                                subCategoryModel.setIcon(sub_object.getString("icon"));
                                subCategoryModel.setStar(sub_object.getString("star"));
                                subCategoryModel.setInstalledRange(sub_object.getString("installed_range"));
                                subCategoryModel.setAppLink(sub_object.getString("app_link"));
                                subCategoryModel.setBanner(sub_object.getString("banner"));
                                subCategoryModelList.add(subCategoryModel);
                            }
                            categoryModel.setSubCategoryList(subCategoryModelList);
                            GlobalData.appCenterList.add(categoryModel);
                        }



                        // home has the same shape as app_center but fills homeCategoryList.
                        JSONArray home = jsonObject.getJSONArray("home");
                        for (int i4 = 0; i4 < home.length(); i4++) {
                            JSONObject object = home.getJSONObject(i4);

                            CategoryModel categoryModel = new CategoryModel();
                            categoryModel.setId((object.getString("id")));
                            categoryModel.setName((object.getString("name")));
                            categoryModel.setIsActive((object.getString("is_active")));

                            JSONArray sub_category = object.getJSONArray("sub_category");
                            ArrayList<SubCategoryModel> subCategoryModelList = new ArrayList<>();
                            for (int j = 0; j < sub_category.length(); j++) {
                                JSONObject sub_object = sub_category.getJSONObject(j);
                                SubCategoryModel subCategoryModel = new SubCategoryModel();
                                subCategoryModel.setId(sub_object.getString("id"));
                                subCategoryModel.setAppId(sub_object.getString("app_id"));
                                subCategoryModel.setPosition(sub_object.getString("position"));
                                subCategoryModel.setName(sub_object.getString("name"));
                                subCategoryModel.setIcon(sub_object.getString("icon"));
                                subCategoryModel.setStar(sub_object.getString("star"));
                                subCategoryModel.setInstalledRange(sub_object.getString("installed_range"));
                                subCategoryModel.setAppLink(sub_object.getString("app_link"));
                                subCategoryModel.setBanner(sub_object.getString("banner"));
                                subCategoryModelList.add(subCategoryModel);
                            }
                            categoryModel.setSubCategoryList(subCategoryModelList);
                            GlobalData.homeCategoryList.add(categoryModel);
                        }

                        JSONArray more_apps = jsonObject.getJSONArray("more_apps");
                        // Only the first more_apps entry is read; an empty array leaves the
                        // previous moreAppsList as it was.
                        if (more_apps.length() > 0) {

                            JSONObject object = more_apps.getJSONObject(0);
                            JSONArray sub_category = object.getJSONArray("sub_category");
                            ArrayList<SubCategoryModel> subCategoryModelList = new ArrayList<>();
                            for (int j = 0; j < sub_category.length(); j++) {
                                JSONObject sub_object = sub_category.getJSONObject(j);
                                SubCategoryModel subCategoryModel = new SubCategoryModel();
                                subCategoryModel.setId(sub_object.getString("id"));
                                subCategoryModel.setAppId(sub_object.getString("app_id"));
                                subCategoryModel.setPosition(sub_object.getString("position"));
                                subCategoryModel.setName(sub_object.getString("name"));
                                subCategoryModel.setIcon(sub_object.getString("icon"));
                                subCategoryModel.setStar(sub_object.getString("star"));
                                subCategoryModel.setInstalledRange(sub_object.getString("installed_range"));
                                subCategoryModel.setAppLink(sub_object.getString("app_link"));
                                subCategoryModel.setBanner(sub_object.getString("banner"));
                                subCategoryModelList.add(subCategoryModel);
                            }
                            GlobalData.moreAppsList.clear();
                            GlobalData.moreAppsList.addAll(subCategoryModelList);
                        }
                        // native_add must be an object with image and playstore_link. If it is
                        // absent, the parse fails before the adapter and flags below are set.
                        JSONObject nativeAdd = jsonObject.getJSONObject("native_add");
                        Log.e("ATG", "arr_nativ_add-----" + nativeAdd.toString());

                        GlobalData.nativeAdImage = nativeAdd.getString("image");
                        GlobalData.nativeAdLink = nativeAdd.getString("playstore_link");
                        Log.e("ATG", "Image" + GlobalData.nativeAdImage + " -----" + i + "---" + GlobalData.nativeAdLink);

                        // The UI switches to the ad grid only after every section has parsed, so
                        // isAdDataLoaded being true here means all the shared lists were filled.
                        AdAdapter adapter = new AdAdapter(activity.activity, GlobalData.splashAdList);
                        activity.adsRecycler.setAdapter(adapter);
                        activity.halfLogo.setVisibility(View.VISIBLE);
                        activity.adLayout.setVisibility(View.VISIBLE);
                        activity.adDataLayout.setVisibility(View.VISIBLE);
                        activity.noConnectionLayout.setVisibility(View.GONE);
                        GlobalData.isAdDataLoaded = true;
                        GlobalData.isAppCenterAvailable = true;
                        GlobalData.isHomeAvailable = true;
                        // splashAdList is now populated, so the image pass has entries to
                        // download.
                        new AdImageLoadTask(activity).execute("");
                    } else {
                        // Non-success status. The image pass below still runs, over whatever
                        // splashAdList held before, since this branch does not clear it.
                        GlobalData.isAdDataLoaded = false;
                        GlobalData.isAppCenterAvailable = false;
                        GlobalData.isHomeAvailable = false;
                        Log.e("TAG==", "1");
                        activity.adLayout.setVisibility(View.INVISIBLE);
                        activity.halfLogo.setVisibility(View.GONE);
                        new AdImageLoadTask(activity).execute("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fullAdList is refilled only in AdImageLoadTask.onPostExecute, so it is still
                // empty here until an earlier image pass finishes; in that case one more pass
                // starts.
                if (GlobalData.fullAdList.size() == 0) {
                    new AdImageLoadTask(activity).execute("");
                }
            } else {
                // Empty body: only isAdDataLoaded is reset. The app-center and home flags keep
                // their earlier values and no image pass starts.
                GlobalData.isAdDataLoaded = false;
                Log.e("TAG==", "2");
                activity.adLayout.setVisibility(View.INVISIBLE);
                activity.halfLogo.setVisibility(View.GONE);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("TAG==", "3");
            // Reached when response is null. Only halfLogo is hidden; the other layouts keep their
            // current visibility.
            activity.halfLogo.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

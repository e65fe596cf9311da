/*
 * Downloads the full-size image of each splash ad in the background. On the UI thread it then
 * rebuilds GlobalData.fullAdList from those ads, each carrying its image as Base64 JPEG, and
 * stores the list as JSON in preferences under full_ad_image. The background loop fills bitmaps
 * and indexes in step, so position k of bitmaps belongs to the ad at splashAdList index
 * indexes[k].
 */
package com.syvitix.makemeslim.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

class AdImageLoadTask extends AsyncTask<String, Void, Void> {
    final SplashHomeActivity activity;
    ArrayList<Bitmap> bitmaps = new ArrayList<>();
    ArrayList<Integer> indexes = new ArrayList<>();

    AdImageLoadTask(SplashHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... strings) {
        for (int i = 0; i < GlobalData.splashAdList.size(); i++) {
            // A failed image skips its own ad only
            try {
                if (GlobalData.splashAdList.get(i).getFullThumbImage() != null && !GlobalData.splashAdList.get(i).getFullThumbImage().equalsIgnoreCase("")) {
                    // get() blocks this background thread until Glide has decoded the image at the
                    // requested 300 by 300 size.
                    Bitmap bitmap = (Bitmap) com.bumptech.glide.Glide.with(activity.activity).load(GlobalData.splashAdList.get(i).getFullThumbImage()).asBitmap().into(300, 300).get();
                    Log.e("bitmap", "bitmap" + bitmap);
                    bitmaps.add(bitmap);
                    indexes.add(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        GlobalData.fullAdList.clear();
        int i = 0;
        while (i < indexes.size()) {
            // Ads with no full image, or whose download failed, are left out. Three ads where the
            // second has an empty image give indexes [0, 2] and a fullAdList of two.
            AdModel obj = GlobalData.splashAdList.get(indexes.get(i));

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; the encoded bytes are stored on the ad
            // itself.
            bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            obj.setFullImageBase64(Base64.encodeToString(byteArray, Base64.DEFAULT));

            GlobalData.fullAdList.add(obj);
            i++;
        }
        Log.e("asaaa", "sdsadas" + GlobalData.fullAdList.size());
        // The whole list is cached as one JSON string, replacing the previous cache.
        String listString = new Gson().toJson(GlobalData.fullAdList);
        PreferenceHelper.setString(activity.getApplicationContext(), "full_ad_image", listString);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}

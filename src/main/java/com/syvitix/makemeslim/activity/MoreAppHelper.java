package com.syvitix.makemeslim.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

/**
 * Rotates through GlobalData.moreAppsList, one link per call.
 */
public class MoreAppHelper {

    private static String[] emptyUrls = {};

    // Opens the next app link in turn and stores the position of the following one
    public static void openMoreApp(Context context){
        // Stored index of the next link; get(i) needs moreAppsList to hold that index.
        int i = PreferenceHelper.getInt(context, "more_app_count");
        Log.e("TAG", "flag1 => " + i);
        if (i == 0) {
            Intent moreApp1 = new Intent(Intent.ACTION_VIEW);
            moreApp1.setData(Uri.parse(GlobalData.moreAppsList.get(i).getAppLink()));
            context.startActivity(moreApp1);
            i = i + 1;
            // Wraps after the last item: with 3 items the stored index runs 0, 1, 2, 0.
            if(i == GlobalData.moreAppsList.size())
                i=0;
            PreferenceHelper.setInt(context, "more_app_count", i);
        } else {
            Intent moreApp = new Intent(Intent.ACTION_VIEW);
            moreApp.setData(Uri.parse(GlobalData.moreAppsList.get(i).getAppLink()));
            context.startActivity(moreApp);
            i = i + 1;
            if(i == GlobalData.moreAppsList.size())
                i=0;
            PreferenceHelper.setInt(context, "more_app_count", i);
        }
    }
}

/*
 * Click listener for saving. If the activity reports the needed permissions as granted, it saves
 * at once; otherwise it requests the permissions in the activity's permissionsNeeded list under
 * its request code.
 */
package com.syvitix.makemeslim.activity;

import android.support.v4.app.ActivityCompat;
import android.view.View;

/**
 * Saves the image, asking for the needed permissions first
 */
class SaveClickListener implements View.OnClickListener {

    final SlimActivity activity;

    SaveClickListener(SlimActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.checkPermissions()) {
            activity.saveImage();
        } else {
            ActivityCompat.requestPermissions(activity, activity.permissionsNeeded.toArray(new String[activity.permissionsNeeded.size()]), activity.permissionRequestCode);
        }
    }
}

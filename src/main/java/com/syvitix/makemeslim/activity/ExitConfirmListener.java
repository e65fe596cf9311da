/*
 * Exit confirmation handler. It cancels the dialog, empties the shared app-center and home lists,
 * brings up the home screen and finishes SplashHomeActivity.
 */
package com.syvitix.makemeslim.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;

class ExitConfirmListener implements View.OnClickListener {
    final SplashHomeActivity activity;
    final Dialog dialog;

    ExitConfirmListener(SplashHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        GlobalData.appCenterList.clear();
        GlobalData.homeCategoryList.clear();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // NEW_TASK together with CLEAR_TASK clears the task the home activity is launched into
        // before it starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}

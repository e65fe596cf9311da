/*
 * Click handler that cancels the dialog and hands off to MoreAppHelper.openMoreApp, but only once
 * ad data has loaded; before that, taps do nothing and the dialog stays open.
 */
package com.syvitix.makemeslim.activity;

import android.app.Dialog;
import android.view.View;

import com.syvitix.makemeslim.share.GlobalData;

class DialogOkListener implements View.OnClickListener {
    final SplashHomeActivity activity;
    final Dialog dialog;

    DialogOkListener(SplashHomeActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (GlobalData.isAdDataLoaded) {
            dialog.cancel();
            MoreAppHelper.openMoreApp(activity);
        }
    }
}

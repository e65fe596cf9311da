/*
 * Click listener that hands every click on its view to the activity's back handling, so the view
 * acts like the Back key.
 */
package com.syvitix.makemeslim.activity;

import android.view.View;

/**
 * Forwards the click to onBackPressed
 */
class BackClickListener implements View.OnClickListener {

    final SlimActivity activity;

    BackClickListener(SlimActivity activity)
    {
        this.activity  =activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}

package com.syvitix.makemeslim.activity;

import android.view.View;

/**
 * Click listener that only calls b() on the photo selector it was given.
 */
class ResetSelectionListener implements View.OnClickListener {
    final MyPhotosActivity activity;
    final a.a.a.a_2 photoSelector;

    ResetSelectionListener(MyPhotosActivity activity, a.a.a.a_2 photoSelector)
    {
        this.activity = activity;
        this.photoSelector = photoSelector;
    }

    @Override
    public void onClick(View v) {
        photoSelector.b();
    }
}

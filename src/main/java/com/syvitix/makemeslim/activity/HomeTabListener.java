/*
 * Keeps the home pager in step with its tabs by moving the pager to the tapped tab's index, so
 * pages and tabs must be in the same order.
 */
package com.syvitix.makemeslim.activity;

import android.support.design.widget.TabLayout;

/**
 * Shows the page of the selected tab
 */
class HomeTabListener implements TabLayout.OnTabSelectedListener {
    final HomePageActivity activity;

    HomeTabListener(HomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

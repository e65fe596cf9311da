/*
 * Robolectric tests of the app-centre home screen. setUp fills GlobalData's home and app-centre
 * category lists before starting HomePageActivity, so its tabs and pages are built from that data.
 * Tests check the tab titles, each page's texts, the link an app tap opens, and the back paths.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.model.CategoryModel;
import com.syvitix.makemeslim.model.SubCategoryModel;
import com.syvitix.makemeslim.share.GlobalData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    HomePageActivity home;

    /**
     * Every app gets the same star and install texts and a link built from its name, so the page
     * texts can be predicted.
     */
    private static CategoryModel category(String name, String... apps) {
        CategoryModel category = new CategoryModel();
        category.setName(name);
        ArrayList<SubCategoryModel> list = new ArrayList<>();
        for (String app : apps) {
            SubCategoryModel model = new SubCategoryModel();
            model.setName(app);
            model.setStar("4.5");
            model.setInstalledRange("1K+");
            model.setAppLink("https://apps.example/" + app);
            list.add(model);
        }
        category.setSubCategoryList(list);
        return category;
    }

    @Before
    public void setUp() {
        reset();
        GlobalData.homeCategoryList.add(category("Top picks", "Frames"));
        GlobalData.appCenterList.add(category("Photo", "Frames", "Collage"));
        GlobalData.appCenterList.add(category("Tools", "Blur"));
        home = start(HomePageActivity.class);
    }

    private View page(int position) {
        // Reads a tab's page as the view of the fragment the pager's adapter returns for that
        // position.
        return ((TabFragmentAdapter) home.viewPager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void tabsShowEachCategorysApps() {
        TabLayout tabs = (TabLayout) home.findViewById(R.id.tabs);
        // The tabs are one "Home" tab, then one per app-centre category in list order; tabNames
        // holds the same list.
        assertEquals(Arrays.asList("Home", "Photo", "Tools"), texts(tabs));
        assertEquals(Arrays.asList("Home", "Photo", "Tools"), HomePageActivity.tabNames);
        assertEquals(Arrays.asList("Top picks", "Frames", "1K+", "4.5"), texts(page(0)));

        tabs.getTabAt(2).select();
        idle();
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(Arrays.asList("Tools", "Blur", "1K+", "4.5"), texts(page(2)));
        // The apps list is the second child of ll_app_lists, after the category title; tapping its
        // first row, Blur, opens that app's link.
        RecyclerView apps = (RecyclerView) ((ViewGroup) page(2).findViewById(R.id.ll_app_lists)).getChildAt(1);
        apps.getChildAt(0).performClick();
        assertEquals("https://apps.example/Blur", nextStarted().getDataString());
    }

    @Test
    public void backIconOpensMenuAndBackKeyAsks() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv_no only dismisses the exit dialog, while tv_yes finishes the screen.
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(home.isFinishing());

        // A fresh instance is needed because the previous one is finishing; ibtn_back starts the
        // menu and finishes this screen.
        home = start(HomePageActivity.class);
        click(home, R.id.ibtn_back);
        assertEquals(Splash_MenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

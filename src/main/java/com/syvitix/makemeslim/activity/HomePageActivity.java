/*
 * Home screen whose tab bar and pager both hold a "Home" page followed by one page per entry in
 * GlobalData.appCenterList. Both are built in the same order, so tab index i and page index i
 * always name the same category. Swipes move the tab selection through
 * TabLayoutOnPageChangeListener, and tab selections go to HomeTabListener. The back key opens an
 * exit dialog rather than leaving, while the on-screen back button switches to the splash menu.
 */
package com.syvitix.makemeslim.activity;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.TabLayoutOnPageChangeListener;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.custom.ExitDialog;
import com.syvitix.makemeslim.fragment.CategoryFragment;
import com.syvitix.makemeslim.fragment.HomeFragment;
import com.syvitix.makemeslim.share.GlobalData;

import java.util.ArrayList;

public class HomePageActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{

    private TabFragmentAdapter fragmentAdapter;
    ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Static and rebuilt on every setupTabs call. Index 0 is "Home", and index i+1 holds the name
     * of appCenterList entry i.
     */
    public static ArrayList<String> tabNames;
    private ImageButton backButton,moreAppsButton;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home1);

        Window window = this.getWindow();

// clear FLAG_TRANSLUCENT_STATUS flag:
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Together with the flag added above, clearing the translucent-status flag lets the
        // setStatusBarColor call below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        findViews();
        setListeners();
        // Only when the stored width exceeds the height are both values replaced with the
        // display's current size. For example, a stored 1920×1080 is overwritten with what the
        // display now reports.
        if (GlobalData.screenWidth >GlobalData.screenHeight){
            setupDisplaySize();
        }
        setupTabs();

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(R.color.dark_green));
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setTitle("Home");
        fragmentAdapter.addFragment(homeFragment,"Home");


        // Category pages follow Home in list order. An empty list leaves the pager with just the
        // Home page.
        for(int i=0;i<GlobalData.appCenterList.size();i++){
            CategoryFragment fragment= new CategoryFragment();
            fragment.setTitle(GlobalData.appCenterList.get(i).getName());
    fragmentAdapter.addFragment(fragment,GlobalData.appCenterList.get(i).getName());
}
        viewPager.setAdapter(fragmentAdapter);
    }

    private void findViews(){
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        moreAppsButton=(ImageButton)findViewById(R.id.ibtn_moreapps);
    }

    private void setListeners(){
        backButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }


    private void setupTabs(){
        tabNames=new ArrayList<>();
        tabLayout.addTab(tabLayout.newTab().setText("Home").setTag(Integer.valueOf(0)));
        tabNames.add("Home");
        for(int i=0;i<GlobalData.appCenterList.size();i++){
// Each category tab's tag is its list index plus one, matching its pager position, since Home
// holds tag 0.
tabLayout.addTab(tabLayout.newTab().setText(GlobalData.appCenterList.get(i).getName()).setTag(Integer.valueOf(i+1)));
            tabNames.add(GlobalData.appCenterList.get(i).getName());
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setSmoothScrollingEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager is built after the tabs; both loops walk appCenterList in the same order to
        // keep indices aligned.
        setupViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new HomeTabListener(this));
    }

    private void setupDisplaySize(){
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        GlobalData.screenWidth = size.x;
        GlobalData.screenHeight = size.y;
    }



    @Override
    public void onBackPressed() {
        // The back key never leaves directly. The dialog's window background is made transparent
        // so only its own layout is drawn.
        final ExitDialog alert=new ExitDialog(this);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        alert.show();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton){
            // Starts the splash menu and finishes this activity, so going back from the menu does
            // not return here.
            startActivity(new Intent(HomePageActivity.this,Splash_MenuActivity.class));
            finish();

        }else if(v==moreAppsButton){
            MoreAppHelper.openMoreApp(this);
        }
    }
}

/*
 * Photo-source picker screen with a toolbar, a three-tab bar, a banner ad and a frame that holds
 * the current fragment. onCreate calls setupToolbar, setupViews, loadAds and setupTabs in that
 * order. loadAds needs the adView that setupViews finds, and setupTabs shows PhotoFragment only
 * after the tab listener is attached. Tab changes go to GalleryTabListener, which receives this
 * activity, and the package-visible showFragment lets the frame's content be replaced.
 */
package com.syvitix.makemeslim.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.fragment.PhotoFragment;
import com.syvitix.makemeslim.share.GlobalData;

/**
 * Photo-picking screen with three tabs. The static instance lets other classes reach this activity
 * through getInstance() while it is open.
 */
@SuppressWarnings("deprecation")
public class GalleryActivity extends android.support.v7.app.AppCompatActivity {

	private ImageView closeButton;
	private FrameLayout fragmentContainer;
	private TabLayout tabLayout;
	/**
	 * Set in setupViews and cleared in onDestroy only when it still refers to the screen being
	 * destroyed.
	 */
	public static GalleryActivity instance;
    AdView adView;
	TextView titleText;
	@SuppressWarnings("unused")
	private static final String className = GalleryActivity.class
			.getSimpleName();
	private FirebaseAnalytics analytics;

	@Override
	public void onBackPressed() {

		// super finishes the activity; the transition call afterwards gives the exit its
		// left_in/right_out animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Obtain the FirebaseAnalytics instance.
		analytics = FirebaseAnalytics.getInstance(this);

		setupToolbar();
		setupViews();
		loadAds();
		setupTabs();

	}


	/**
	 * Takes a View, matching the signature of a click callback, and simply routes to the back-key
	 * handling.
	 */
	public void onCloseGallery(View v) {
		onBackPressed();
	}

	private void loadAds() {
		try{
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice("67AB57C48914D48B9DD9A648596B730D")
					.addTestDevice("035E6572B83684F82474A01781822A90")
					.addTestDevice("7472D79DCB3FA89D6A7E81E8531804DA")
					.addTestDevice("7D5FB84766BE51CBE0F8B96D74269FFA")
					.addTestDevice("E6ACDE7FDE2DF15F7066A12DAC87B269")
					.addTestDevice("86D815AAA17A988295AAEDD44C233C36")
					.addTestDevice("EC03551956129E69D2C90166A005ECBE")
					.addTestDevice("790037035108AEA31323422EBA149D03")
					.addTestDevice("3ADD92C114D38ABA7E97088B4A82E8C9")
					.addTestDevice("EC2076EE7F44D56594D251B96C936EB3")
					.addTestDevice("65A0D091A0638575FA3B25DBA2F37CBB")
					.addTestDevice("73D65CA5FDC1BBF213A0888857C3BFDC")
					.addTestDevice("69D1CE6BBCF6C47D165F299D63683220")
					.addTestDevice("F2B4EAEBEDA0CE123501EFE2EF81101C")
					.addTestDevice("AE105BD184749361A85E57D77C60BA43")
					.addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7")
					.addTestDevice("11AEA0F469088F2794333A2BC936347E")
					.addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
					.addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
					.addTestDevice("079C7040A520BDE15B1D2D3F5E0FAF82")
					.build();
			// Depends on setupViews having found adView. If it is null, the exception is caught
			// and printed, and the screen works without an ad.
			adView.loadAd(adRequest);
			adView.setAdListener(new GalleryAdListener(this));


		}catch (Exception e){e.printStackTrace();}

	}

	private void setupToolbar(){
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
		titleText=(TextView)toolbar.findViewById(R.id.tv_title);
		titleText.setText("Choose Photo");
		setSupportActionBar(toolbar);
	}

	private void setupViews() {

		closeButton = (ImageView) findViewById(R.id.iv_close);
adView=(AdView)findViewById(R.id.adView);
		fragmentContainer = (FrameLayout) findViewById(R.id.simpleFrameLayout);
		tabLayout = (TabLayout) findViewById(R.id.tab_layout);
		Tab photoTab = tabLayout.newTab();
		photoTab.setText("Choose Photo");
		photoTab.setIcon(R.drawable.tab_photo_selector);
		tabLayout.addTab(photoTab);
		// The first tab is selected before setupTabs attaches a listener, so this selection fires
		// no callback; setupTabs shows PhotoFragment explicitly instead.
		photoTab.select();
		Tab facebookTab = tabLayout.newTab();
		facebookTab.setText(getResources().getString(R.string.Facebook));
		facebookTab.setIcon(R.drawable.tab_facebook_selector);
		tabLayout.addTab(facebookTab);
		Tab instagramTab = tabLayout.newTab();
		instagramTab.setText(getResources().getString(R.string.Instagram));
		instagramTab.setIcon(R.drawable.tab_instagram_selection);
		tabLayout.addTab(instagramTab);
		// Published only after every view lookup above, so callers reaching the activity through
		// getInstance find its views already in place.
		instance = this;
	}

	private void setupTabs() {
		tabLayout.setOnTabSelectedListener(new GalleryTabListener(this));
		showFragment(PhotoFragment.newInstance());
	}

	/**
	 * replace removes whatever fragment the frame currently holds. commit schedules the change
	 * rather than applying it immediately.
	 */
	void showFragment(Fragment fragment) {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.simpleFrameLayout, fragment);
		// fragment open transition
		fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		fragmentTransaction.commit();
	}

	public static GalleryActivity getInstance() {
		return instance;
	}

	@Override
	protected void onDestroy() {
		// Released with the screen, unless a newer gallery has taken its place
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
	public void moreApps(View view){
		// Opens the more-apps page only when GlobalData.moreAppsEnabled is set; otherwise the
		// click does nothing.
		if(GlobalData.moreAppsEnabled)
			MoreAppHelper.openMoreApp(this);
	}
}

/*
 * Full-screen swipeable viewer for the images in the folder named by
 * SharedCropState.imageFolderPath, with delete and share actions for the image on screen. onCreate
 * reads the folder into imageList before building any views, because the ImagePagerAdapter is
 * created over that same list and the starting page is chosen against it. Every share action and
 * the delete confirmation read pager.getCurrentItem() as an index into imageList, so list order
 * and pager order must stay identical. updatePageText is package-visible and final, so other
 * classes in this package can refresh the counter.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import alert.dialog.lib.ConfirmDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adapter.ImagePagerAdapter;
import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class FullScreenImageActivity extends Activity implements View.OnClickListener{
	ViewPager pager;
	ImagePagerAdapter adapter;
    /**
     * Filled once by loadImages and handed to the adapter, so pager position n always shows
     * imageList entry n.
     */
    ArrayList<File> imageList=new ArrayList<File>();
	/**
	 * Starting page. It is 0 when the launching intent carries a "save" extra; otherwise it is the
	 * position last stored in SharedCropState.
	 */
	private int currentPosition = 0;
	private ImageView closeButton,deleteButton, shareButton, facebookButton, instagramButton,whatsappButton,emailButton;
	private TextView currentPageText, totalPageText;
	private File[] files;
	private LinearLayout pagerIndicator;
   AdView adView;
	private FirebaseAnalytics analytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
     // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);

    	// Must run before initViews, because the adapter and the starting page both read
    	// imageList.
    	loadImages();

		initAds();

    	initViews();
		setClickListeners();

    }

    @Override
    protected void onResume() {
    	super.onResume();
    }

    private void setClickListeners() {
	closeButton.setOnClickListener(this);
	deleteButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		facebookButton.setOnClickListener(this);
		instagramButton.setOnClickListener(this);
		emailButton.setOnClickListener(this);
		whatsappButton.setOnClickListener(this);

	}

	private void initViews() {
	pager = (ViewPager) findViewById(R.id.viewpager);
		deleteButton = (ImageView)findViewById(R.id.iv_delete_pager_items);
	totalPageText = ((TextView) findViewById(R.id.tv_total_page));
	closeButton = (ImageView) findViewById(R.id.iv_close_pager);
	currentPageText = ((TextView) findViewById(R.id.tv_current_page));
		shareButton = (ImageView)findViewById(R.id.iv_share_image);
		whatsappButton=(ImageView)findViewById(R.id.iv_whatsapp);
		instagramButton = (ImageView)findViewById(R.id.iv_instagram);
		facebookButton = (ImageView)findViewById(R.id.iv_facebook);
		emailButton = (ImageView)findViewById(R.id.iv_email);
		adapter=new ImagePagerAdapter(FullScreenImageActivity.this, imageList);
		// The height set below is truncated by the int cast: on a display 1920 pixels tall, 1920 ×
		// 0.13 = 249.6 becomes 249.
		pagerIndicator = (LinearLayout) findViewById(R.id.ll_pager_indicator);
		// indicator bar takes 13% of the screen height
		pagerIndicator.getLayoutParams().height =(int) (((getApplicationContext().getResources().getDisplayMetrics().heightPixels)*0.13));
		pager.setAdapter(adapter);
		// Only the presence of the "save" key matters; its value is never read.
		if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("save")){
			currentPosition = 0;
		}else{
			currentPosition = SharedCropState.selectedPosition;
		}

		// The adapter is attached first so that setCurrentItem has pages to move to.
		showPage(currentPosition);
		Animation bottomUp = AnimationUtils.loadAnimation(this,
				R.anim.bottom_up);
		pagerIndicator.startAnimation(bottomUp);
		 pager.addOnPageChangeListener(new ImagePageChangeListener(this));
	}

	final void updatePageText(int position) {
		// Pads the one-based page number to two digits: position 8 gives "09 / " and position 9
		// gives "10 / ".
		if (position < 9) {
			currentPageText.setText("0" + (position + 1) + " / ");
		} else {
			currentPageText.setText((position + 1) + " / ");
		}
		Log.e("TAG", "al_my phots==>"+ imageList.size());
		// Pads the total in the same way: 7 images show "07" and 12 images show "12".
		if (imageList.size() < 10) {
			totalPageText.setText("0" + String.valueOf(imageList.size()));
		} else {
			totalPageText.setText(String.valueOf(imageList.size()));
		}
	}

	/**
	 * Only asks for confirmation. The position is captured when the button is pressed, and
	 * DeleteConfirmListener receives the dialog and that position to act on.
	 */
	private void confirmDelete(final int position) {
		final ConfirmDialog dialog = new ConfirmDialog(FullScreenImageActivity.this);
		dialog.setMessage("Are you sure want to delete image?");
		dialog.setPositiveButton("Yes", new DeleteConfirmListener(FullScreenImageActivity.this, dialog, position));
		dialog.setNegativeButton("No", new DeleteCancelListener(FullScreenImageActivity.this, dialog));
		dialog.show();
	}

	private void showPage(int page) {
		      // Passing false jumps straight to the page without the scrolling animation.
		      pager.setCurrentItem(page, false);
		    updatePageText(page);
	}


	/**
	 * If the folder does not exist, files stays null and the length check throws; the catch prints
	 * the error and the viewer opens with an empty list.
	 */
	private void loadImages() {
		try{
			File folder=new File(SharedCropState.imageFolderPath);
			if(folder.exists()){
				files=folder.listFiles(new ImageFileFilter(FullScreenImageActivity.this));
			}
			if(files.length>0){
       		for (int i = 0; i < files.length; i++) {
				BitmapFactory.decodeFile(String.valueOf(files[i]));
				imageList.add(files[i]);
			}
			// File compares by abstract pathname, so reverse order sorts the images by name in
			// descending order. For example, a.png, c.png and b.png become c.png, b.png, a.png,
			// and stored positions refer to this order.
			Collections.sort(imageList, Collections.<File>reverseOrder());
		}
		}catch (Exception e){
			   e.printStackTrace();
		}
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
	 * exception is turned into false.
	 */
	private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
    }

	/**
	 * When the target app is installed, the send intent is restricted to it with setPackage.
	 * Otherwise the app's store page opens instead of a share sheet.
	 */
	private void shareToFacebook() {
		if (isPackageInstalled("com.facebook.katana")) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage("com.facebook.katana");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageList.get(pager.getCurrentItem())));
			intent.setType("image/png");
			startActivity(Intent.createChooser(intent,"Share Picture"));
		}else{
			Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.facebook.katana"));
			startActivity(intent);
		}
	}


	  private void shareByEmail() {
		  Intent intent = new Intent(Intent.ACTION_SENDTO);
		  intent.setData(Uri.parse("mailto:")); //only Email apps should handle this
		  intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		  intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageList.get(pager.getCurrentItem())));
		  intent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id="+getPackageName());
		  // With no mail handler installed this check fails and nothing happens, which avoids an
		  // ActivityNotFoundException from startActivity.
		  if (intent.resolveActivity(getPackageManager()) != null) {
			  startActivity(Intent.createChooser(intent, "Share Picture"));
		  }
	  }

	private void shareToInstagram() {
		try {
			if (isPackageInstalled("com.instagram.android")) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage("com.instagram.android");
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageList.get(pager.getCurrentItem())));
				intent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id="+getPackageName());
				intent.setType("image/png");
				// Grants the receiving app read access to the attached file URI.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				startActivity(Intent.createChooser(intent, "Share Picture"));
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
				startActivity(intent);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void shareToWhatsapp() {
		try{
		if (isPackageInstalled("com.whatsapp")) {
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setPackage("com.whatsapp");
			waIntent.setType("image/png");
			waIntent.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id="+getPackageName());
			waIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageList.get(pager.getCurrentItem())));
			startActivity(Intent.createChooser(waIntent, "Select"));
		}else{
			// Unlike the other share targets, a missing app only produces a toast and never opens
			// a store page.
			Toast.makeText(FullScreenImageActivity.this, "Whatsapp have not been installed", Toast.LENGTH_LONG).show();
		}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super already finishes the activity; the pending transition call afterwards applies the
		// left_in/right_out exit animation.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	@Override
	public void onClick(View v) {
	// Each button has this activity as its listener, so the clicked view is matched by identity
	// against the fields set in initViews.
	if(v == closeButton){
		onBackPressed();
	}else if(v == deleteButton){
		confirmDelete(pager.getCurrentItem());
	}else if(v == shareButton){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_TEXT, "Make more pics with app link \n https://play.google.com/store/apps/details?id="+getPackageName());
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageList.get(pager.getCurrentItem())));
		startActivity(Intent.createChooser(share, "Share Picture"));
	}else if (v == facebookButton) {
		shareToFacebook();
	}else if (v == emailButton) {
		shareByEmail();
	}else if (v == instagramButton) {
		shareToInstagram();
	}else if (v==whatsappButton){
		shareToWhatsapp();
	}
	}

	/**
	 * Loads the banner with a request carrying the listed test devices and attaches
	 * FullScreenAdListener. Any exception is printed, so the viewer still opens without an ad.
	 */
	private void initAds() {
		try{
			adView=(AdView)findViewById(R.id.adView);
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
					.addTestDevice("AE105BD184749361A85E57D77C60BA43")
					.addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7")
					.addTestDevice("11AEA0F469088F2794333A2BC936347E")
					.addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
					.addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
					.addTestDevice("079C7040A520BDE15B1D2D3F5E0FAF82")
					.build();
					adView.loadAd(adRequest);
				adView.setAdListener(new FullScreenAdListener(this));

		}catch (Exception e){e.printStackTrace();}
	}
}

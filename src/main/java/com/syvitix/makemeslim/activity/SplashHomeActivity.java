/*
 * Runs the full-screen start screen. It records the display size into GlobalData and wires the
 * retry and start buttons to their listener classes. It also prepares a three-column RecyclerView
 * and registers LayoutReadyListener for its first layout. When preferences hold data under
 * "splash_ad_data", loadAdData parses it into GlobalData.splashAdList, leaving out the entry for
 * this app's own package, and then starts AdImageLoadTask. Startup also logs a Base64 SHA digest
 * of each signature of the named package. Back opens an exit dialog with rate, yes and no buttons.
 */
package com.syvitix.makemeslim.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.model.AdModel;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.PreferenceHelper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashHomeActivity extends android.support.v7.app.AppCompatActivity {
    /*
     * Declaration of objects globally */
    Activity activity;
    TextView retryText;
    ImageView halfLogo;
    LinearLayout adLayout;
    LinearLayout adDataLayout;
    LinearLayout noConnectionLayout;
    private Button startButton;
    RecyclerView adsRecycler;

    /*
     * Attach listeners to the views
     */
    private void setListeners() {
        retryText.setOnClickListener(new RetryClickListener(this));
        startButton.setOnClickListener(new StartAppClickListener(this));
    }

    /*
     * Initializing views
     */
    private void initViews() {
        adLayout = (LinearLayout) findViewById(R.id.ll_adview);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        noConnectionLayout = (LinearLayout) findViewById(R.id.ll_no_connection);
        retryText = (TextView) findViewById(R.id.tv_retry_start);
        adsRecycler = (RecyclerView) findViewById(R.id.rv_load_ads);
        adDataLayout = (LinearLayout) findViewById(R.id.ll_ad_data);
        startButton = (Button) findViewById(R.id.start);
        halfLogo = (ImageView) findViewById(R.id.iv_half_logo);
    }

    /*
     * Saving the device screen size to save images with optimum size
     */
    private void saveScreenSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Pixel sizes from Display.getSize, kept in GlobalData for other classes to read.
        GlobalData.screenWidth = size.x;
        GlobalData.screenHeight = size.y;
    }

    /*
     * Initializing recycler view to load ads data
     */
    private void setupAdList() {
        // Empties the shared list before any new ad data is added to it.
        GlobalData.splashAdList.clear();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        adsRecycler.setLayoutManager(gridLayoutManager);
        ViewTreeObserver vto = adsRecycler.getViewTreeObserver();
        // Adding a listener to an observer that is no longer alive throws IllegalStateException,
        // so the isAlive check guards it.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new LayoutReadyListener(this));
        }

    }

    /**
     * Loading ad data which holds the application information to download
     */
    private void loadAdData() {
        JSONArray dataJsonArray = null;
        String jsonFavorites;
        // This is the same key onCreate checks before calling this method.
        jsonFavorites = PreferenceHelper
                .getString(this, "splash_ad_data");
        Log.e("TAG", "jsonFavorites :" + jsonFavorites);

        GlobalData.splashAdList.clear();
        try {
            // Expects an object with a "data" array whose items carry package_name, app_link,
            // thumb_image, full_thumb_image and name. Any missing key throws JSONException, which
            // stops the loop with only the earlier items kept and skips starting the image task.
            JSONObject jsonObj = new JSONObject(
                    jsonFavorites);
            dataJsonArray = jsonObj.getJSONArray("data");
            for (int j = 0; j < dataJsonArray.length(); j++) {
                JSONObject adObject = dataJsonArray.getJSONObject(j);
                // Skips the entry whose package_name matches this app's own package.
                if (!getApplicationContext().getPackageName().equals(
                        adObject.getString("package_name"))) {
                    AdModel model = new AdModel();
                    model.setAppLink(adObject.getString("app_link"));
                    model.setThumbImage(adObject.getString("thumb_image"));
                    model.setFullThumbImage(adObject.getString("full_thumb_image"));
                    model.setPackageName(adObject.getString("package_name"));
                    model.setName(adObject.getString("name"));
                    GlobalData.splashAdList.add(model);
                }
            }
            // Runs only after the whole array has been parsed without error.
            new AdImageLoadTask(SplashHomeActivity.this)
                    .execute("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_exit1);

        // The dialog is 95% of the display width. For example, 1080 pixels gives 1026.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.95);

        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        // The back key can close the dialog, but tapping outside it can't.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Looked up after setContentView, which is what makes these ids available in the dialog.
        Button noButton = (Button) dialog.findViewById(R.id.btn_no);

        Button yesButton = (Button) dialog.findViewById(R.id.btn_yes);
        Button rateButton = (Button) dialog.findViewById(R.id.btn_rate);
        rateButton.setOnClickListener(new RateClickListener(SplashHomeActivity.this, dialog));
        // Each dialog button listener gets the dialog so it can dismiss it.
        noButton.setOnClickListener(new ExitConfirmListener(this, dialog));
        yesButton.setOnClickListener(new DialogOkListener(this, dialog));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_home);
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(
                    "com.syvitix.makemeslim", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // Each signing signature is hashed separately, and its digest is logged as Base64.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
        // splashFlag is reset to false on every creation of this screen.
        GlobalData.splashFlag = false;
        activity = this;
        /*
         *Initializing and attaching listeners to views
		 */
        initViews();
        // The screen size is stored before any ad data is loaded.
        saveScreenSize();
        setListeners();

        /*
         *Initializing layout manager to the recycler view
		 */
        setupAdList();
        // This replaces the layout manager set in setupAdList with a new three-column one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity,
                3);
        adsRecycler.setLayoutManager(gridLayoutManager);
        /*
         * Loading advertisement data if saved data is available
		 */
        Log.e("TAG",
                "SPLASH_AD_DATA :"
                        + PreferenceHelper
                        .getString(this, "splash_ad_data"));
        // loadAdData runs only when stored data is present. It reads the preference again itself.
        if (!PreferenceHelper
                .getString(this, "splash_ad_data")
                .equals("")) {
            loadAdData();
        }


    }


    @Override
    public void onResume() {
        Log.e("tag", "on resume");
        super.onResume();
    }
}

/*
 * Start menu screen. It records the screen size in the shared crop state, wires the camera,
 * gallery, my-photos, more and ad buttons, and routes each click. Actions that need storage and
 * camera access first check all three permissions; if any is missing, the chosen action is stored
 * in pendingAction and the missing ones are requested. onRequestPermissionsResult runs that action
 * once every one is granted. A picked or captured image comes back through onActivityResult, which
 * stores its Uri in shared state and opens the crop screen.
 */
package com.syvitix.makemeslim.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.ScreenUtils;
import com.syvitix.makemeslim.share.SharedCropState;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks in onClick by comparing the clicked view with each stored field.
 */
public class Splash_MenuActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    private final static String logTag = Splash_MenuActivity.class.getSimpleName();
    ImageView moreAppImage,myAlbumsImage;
    private RelativeLayout cameraButton, galleryButton, freeButton,moreButton;
    private ImageView logoImage,adImage;
    private AdView adView;
    private FirebaseAnalytics analytics;

    /**
     * Holds the permissions missing at the last hasAllPermissions call; it is rebuilt on each call
     * and passed to requestPermissions.
     */
    private List<String> neededPermissions = new ArrayList<String>();
    /**
     * Matched in onRequestPermissionsResult; results carrying any other code are ignored there.
     */
    private int permissionRequestCode = 23;
    // Action to run once the requested permissions are granted
    private String pendingAction = "";

    /**
     * Must run after setContentView because it looks the views up by id. The AdView is created
     * here so the pause, resume and destroy overrides can call it.
     */
    private void initViews() {
        adView = new AdView(this);
        moreAppImage = (ImageView) findViewById(R.id.iv_more_app);
        myAlbumsImage = (ImageView) findViewById(R.id.iv_my_albums);
        cameraButton = (RelativeLayout) findViewById(R.id.splash_camera);
        galleryButton = (RelativeLayout) findViewById(R.id.splash_gallery);
        freeButton = (RelativeLayout) findViewById(R.id.splash_free);

        moreButton = (RelativeLayout) findViewById(R.id.splash_more);

        logoImage = (ImageView) findViewById(R.id.iv_logo);
        adImage = (ImageView) findViewById(R.id.iv_ntvads);
        // The native ad image is loaded from GlobalData.nativeAdImage with Glide, and clicks on it
        // go to NativeAdClickListener.
        Glide.with(this)
                .load(GlobalData.nativeAdImage).into(adImage);

        adImage.setOnClickListener(new NativeAdClickListener(this));

        moreAppImage.setOnClickListener(this);

        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        myAlbumsImage.setOnClickListener(this);
    }

    /**
     * Rebuilds neededPermissions with each of write storage, read storage and camera that is not
     * granted, and returns true only when that list is empty. Callers read neededPermissions right
     * after a false result so they request just the missing ones.
     */
    private boolean hasAllPermissions() {
        neededPermissions.clear();

        int write = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int camera = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        if (write != PackageManager.PERMISSION_GRANTED)
            neededPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (read != PackageManager.PERMISSION_GRANTED)
            neededPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (camera != PackageManager.PERMISSION_GRANTED)
            neededPermissions.add(Manifest.permission.CAMERA);

        Log.e("TAG", "listPermissionsNeeded===>" + neededPermissions);

        if (!neededPermissions.isEmpty())
            return false;

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(logTag, "resultCode :" + resultCode);
        Uri uri;
        // Only a successful result is handled; a cancelled pick leaves the shared image Uri as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            uri = com.a.a.a_2.a(this, requestCode, resultCode, data);
            Log.e("TAG", "Camera uri==>" + uri);
            // A null Uri opens nothing. Otherwise the Uri is passed through SharedCropState, not
            // the intent, and the crop screen opens with a slide animation.
            if (uri != null) {
                SharedCropState.selectedImageUri = uri;
                Intent intent = new Intent(this, CropImageActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The menu closes with the left-in, right-out animation.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. For camera and gallery, isPickingImage and pendingAction
        // are set on both paths, so the action can resume from onRequestPermissionsResult after a
        // grant.
        if (v == cameraButton) {
            if (hasAllPermissions()) {
                SharedCropState.isPickingImage = true;
                pendingAction = "camera";
                com.a.a.a_2.a(this, "Select your image:");
            } else {
                SharedCropState.isPickingImage = true;
                pendingAction = "camera";
                ActivityCompat.requestPermissions(this, neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);
            }
        } else if (v == galleryButton) {

            if (hasAllPermissions()) {
                SharedCropState.isPickingImage = true;
                pendingAction = "gallery";
                Intent intent = new Intent(this, GalleryActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                SharedCropState.isPickingImage = true;
                pendingAction = "gallery";
                ActivityCompat.requestPermissions(this, neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);
            }

        } else if (v == freeButton) {

            // The free button and the my-albums image both lead to MyPhotosActivity under the same
            // permission check.
            if (hasAllPermissions()) {
                pendingAction = "my_photos";
                Intent intent = new Intent(this, MyPhotosActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                pendingAction = "my_photos";
                ActivityCompat.requestPermissions(this, neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);
            }
        }else if (v == moreButton) {

            // The more screen opens only when there is at least one more-app or splash ad entry.
            // isExitFlow is cleared, HomePageActivity starts with FLAG_ACTIVITY_CLEAR_TOP, and
            // this menu finishes.
            if(GlobalData.moreAppsList.size() > 0 || GlobalData.splashAdList.size() > 0){
                GlobalData.isExitFlow = false;
                Intent moreIntent = new Intent(this, HomePageActivity.class);
                moreIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(moreIntent);
                finish();
            }else {
                Log.e("nai jay che","nai jay che");
            }
        }

        else if (v == moreAppImage) {
            // This uses the same ads gate as MoreAppClickListener: with ads off, the image does
            // nothing.
            if (GlobalData.adsEnabled) {
                MoreAppHelper.openMoreApp(this);
            }
        }
        else if (v == myAlbumsImage) {
            if (hasAllPermissions()) {
                pendingAction = "my_photos";
                Intent intent = new Intent(this, MyPhotosActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else {
                pendingAction = "my_photos";
                ActivityCompat.requestPermissions(this, neededPermissions.toArray(new String[neededPermissions.size()]), permissionRequestCode);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu_splash);

        analytics = FirebaseAnalytics.getInstance(this);

        Log.e("DPI", "" + ScreenUtils.getDpi());
        // Screen width and height in pixels are stored in SharedCropState for later screens;
        // ImageSizeListener, for example, centers the image using screenWidth.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        SharedCropState.screenHeight = metrics.heightPixels;
        SharedCropState.screenWidth = metrics.widthPixels;

        initViews();

        // With ads disabled, the more button is disabled and the native ad image hidden; otherwise
        // both are enabled and shown.
        if(!GlobalData.adsEnabled){
            moreButton.setEnabled(false);
            adImage.setVisibility(View.GONE);
        }else {
            moreButton.setEnabled(true);
            adImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is destroyed and paused before the superclass calls, and resumed after it in
        // onResume.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // Every requested permission must be granted. An empty array, as from a cancelled
            // request, counts as a denial and shows the toast.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults)
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            // pendingAction holds the action of the last button that needed permissions, so a
            // grant opens that screen. A value other than the three names resumes nothing.
            if (allGranted) {
                if (pendingAction == "camera") {
                    com.a.a.a_2.a(this, "Select your image:");
                } else if (pendingAction == "gallery") {
                    Intent intent = new Intent(this, GalleryActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                } else if (pendingAction == "my_photos") {
                    Intent intent = new Intent(this, MyPhotosActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            } else {
                // On any denial the chosen action is dropped and the deny_permission message is
                // shown as a long toast.
                Toast.makeText(this, getString(R.string.deny_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adView.resume();
    }


}

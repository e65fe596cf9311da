/*
 * Lists the image files in the shared folder path as a three-column grid and can delete them all
 * after the user confirms in a dialog. onCreate binds the views, builds the adapter around
 * photoList, requests a banner ad and attaches the click handler, in that order. onResume reruns
 * loadPhotos each time the screen returns, so files added or removed while it was away are picked
 * up. loadPhotos refills photoList in place and notifies the adapter that was given that list. The
 * static isVisible flag is true from onResume until onStop or onDestroy.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import alert.dialog.lib.ConfirmDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adapter.PhotosAdapter;
import com.syvitix.makemeslim.share.SharedCropState;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Shows the images in SharedCropState.imageFolderPath in a three-column grid, sorted by name in
 * reverse, and can delete all of them after the user confirms.
 */
public class MyPhotosActivity extends Activity implements
        View.OnClickListener {
    private GridLayoutManager gridLayoutManager;
    private RecyclerView photoRecycler;
    /**
     * Result of the most recent filtered folder listing. photoList is the copy that gets sorted
     * and shown.
     */
    private File[] photoFiles;
    private ImageView backButton;
    PhotosAdapter photosAdapter;
    RelativeLayout photosLayout;
    LinearLayout noPhotosLayout;
    ImageView deleteButton;
    /**
     * Handed to the adapter in initViews, then cleared and refilled on every loadPhotos call.
     */
    ArrayList<File> photoList = new ArrayList<File>();
    AdView adView;
    private FirebaseAnalytics analytics;
    /**
     * Static, so other classes can check it without holding this activity.
     */
    public static boolean isVisible = false;

    /*
     * Initializing views
     */
    private void initViews() {
        photoRecycler = (RecyclerView) findViewById(R.id.rcv_images);
        backButton = (ImageView) findViewById(R.id.iv_back_my_photos);

        // Three columns per row in the photo grid.
        gridLayoutManager = new GridLayoutManager(this, 3);
        photosLayout = (RelativeLayout) findViewById(R.id.rl_my_photos);
        noPhotosLayout = (LinearLayout) findViewById(R.id.ll_no_photos);
        photoRecycler.setLayoutManager(gridLayoutManager);
        // The adapter receives photoList once, so later changes must be made to this same list and
        // followed by a notify call.
        photosAdapter = new PhotosAdapter(MyPhotosActivity.this, photoList);
        deleteButton = (ImageView) findViewById(R.id.iv_all_delete);
        photoRecycler.setAdapter(photosAdapter);
        adView = (AdView) findViewById(R.id.adView);
    }

    /*
     * Loading banner ads
     */
    private void loadAds() {
        // Any exception while building or loading the request is printed, and the screen carries
        // on without a banner.
        try {
            // Create an ad request.
            final AdRequest adRequest = new
                    AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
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
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646").build();
            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            // MyPhotosAdListener is handed this activity along with the ad events.
            adView.setAdListener(new MyPhotosAdListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /*
     * Attach click listeners to the views
     */
    private void setListeners() {
        backButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

    }

    /*
     * Reading the all photos from folder and Showing Empty layout if there are no
     * photos in the folder
     */
    private void loadPhotos() {
        File directory = new File(SharedCropState.imageFolderPath, "");
        // Clearing first keeps repeated onResume calls from adding the same files twice.
        photoList.clear();
        if (directory.exists()) {
            // ImageFileFilter decides which entries count. listFiles returns null if the path
            // can't be listed, which the next check guards.
            photoFiles = directory.listFiles(new ImageFileFilter(this));
            if (photoFiles != null) {
                if (photoFiles.length > 0) {
                    photosLayout.setVisibility(View.VISIBLE);
                    noPhotosLayout.setVisibility(View.GONE);
                    // The delete icon is fully opaque and clickable only while at least one file
                    // is listed. Otherwise it is dimmed to half alpha and disabled.
                    deleteButton.setAlpha(1.0f);
                    deleteButton.setEnabled(true);
                    for (int kk = 0; kk < photoFiles.length; kk++) {
                        BitmapFactory.decodeFile(photoFiles[kk].toString());
                        photoList.add(photoFiles[kk]);
                    }
                    // File.compareTo orders path names by their characters, and this reverses that
                    // order. For example, "img_9.jpg" is placed before "img_10.jpg" because '9'
                    // sorts above '1'.
                    Collections.sort(photoList, Collections
                            .<File>reverseOrder());
                    // Notifying after the sort makes the grid show the final order in one refresh.
                    photosAdapter.notifyDataSetChanged();

                } else {
                    deleteButton.setAlpha(0.5f);
                    deleteButton.setEnabled(false);
                    photosLayout.setVisibility(View.GONE);
                    noPhotosLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A folder that doesn't exist gets the same empty-state layout as a folder with no
            // images.
            deleteButton.setAlpha(0.5f);
            deleteButton.setEnabled(false);
            photosLayout.setVisibility(View.GONE);
            noPhotosLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finish so the closing screen uses the left_in and right_out animations.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onClick(final View view) {
        if (view == backButton) {
            // The back icon takes the same path as the system back key, so it gets the same exit
            // animation.
            onBackPressed();
        } else if (view == deleteButton) {
            // A new confirmation dialog is built on every tap of the delete icon.
            final ConfirmDialog adb = new ConfirmDialog(
                    this);
            adb.setMessage("Are you sure want to delete all images?");
            // ClearPhotosListener gets both this activity and the dialog, so it can act on the
            // screen and close the dialog.
            adb.setPositiveButton("Yes", new ClearPhotosListener(this, adb));
            adb.setNegativeButton("No", new ResetSelectionListener(this, adb));

            adb.show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_photos);
        analytics = FirebaseAnalytics.getInstance(this);

        // initViews must run first, because loadAds uses adView and setListeners uses the two
        // buttons.
        initViews();
        loadAds();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
        // On each resume, asks the application to load an interstitial if none is loaded yet.
        if (!MainApplication.getInstance().isInterstitialLoaded()) {
            MainApplication.getInstance().loadInterstitial();
        }
        // Loading here rather than in onCreate refreshes the grid every time the user comes back.
        loadPhotos();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isVisible = false;
    }
}

/*
 * Application-wide setup plus one shared interstitial ad. onCreate publishes the singleton
 * returned by getInstance, starts an interstitial load and starts OneSignal with a
 * notification-opened handler. It then initializes the Facebook SDK and Fresco, logs a Base64 SHA
 * hash of each signing signature, creates the Facebook callback manager and trackers, and
 * configures the Universal Image Loader singleton. Screens call showInterstitial or
 * isInterstitialLoaded on whichever ad loadInterstitial created last; both return false instead of
 * throwing.
 */
package com.syvitix.makemeslim.activity;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.ProfileTracker;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;
import com.syvitix.makemeslim.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainApplication extends Application {

    public CallbackManager callbackManager;
    public AccessTokenTracker accessTokenTracker;
    public ProfileTracker profileTracker;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MainApplication instance ;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest ;
    public static MainApplication getInstance() {
        return instance;
    }
    public CallbackManager getCallbackManager () {
        return callbackManager;
    }
    @Override protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time onCreate touches the libraries.
        android.support.multidex.MultiDex.install(this);
    }
    public AccessTokenTracker getAccessTokenTracker () {
        return accessTokenTracker;
    }

    public ProfileTracker getProfileTracker () {
        return profileTracker;
    }

    /**
     * Each call creates a fresh InterstitialAd that replaces the previous one. Any exception is
     * swallowed, leaving an ad that never loads.
     */
    public void loadInterstitial() {
        try {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getApplicationContext().getResources().getString(R.string.inter_ad_unit_id));
            adRequest = new AdRequest.Builder()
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
                    .addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48")
                    .addTestDevice("8A9F02BC1EDB4C5EBE1D0C21ADC07C48")
                    .addTestDevice("65DAD20DF0F677A51B4316C905E6B4A7")
                    .addTestDevice("11AEA0F469088F2794333A2BC936347E")
                    .addTestDevice("352ED2EAD3D5CE9C4F268E60A6A03646")
                    .addTestDevice("2E2AC15F45D99515BFD4E3677FF3AAF2")
                    .addTestDevice("079C7040A520BDE15B1D2D3F5E0FAF82")
                    .build();
            interstitialAd.loadAd(adRequest);
        }catch (Exception ex){

        }

    }
    /**
     * Returns true only when a loaded ad was shown. It returns false when the ad has not loaded
     * yet, or on any exception, such as a null field if creating the ad failed.
     */
    public boolean showInterstitial() {
        try {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                return true;
            }else{
                return false;
            }
        }catch (Exception e){

        }return false;
    }
    /**
     * isLoaded is called before the null test, so a null field throws, and the catch turns that
     * into false.
     */
    public boolean isInterstitialLoaded(){
        try {
            if(interstitialAd.isLoaded()&&interstitialAd!=null){
                return true;
            }else
                return false;
        }catch(Exception e){return false;}

    }
        @Override
        public void onCreate () {
            super.onCreate();
            instance=this;
        loadInterstitial();
            // With unsubscribeWhenNotificationsAreDisabled(true), OneSignal drops the push
            // subscription while the user has notifications turned off.
            OneSignal.startInit(this).setNotificationOpenedHandler(new NotificationOpenedHandler(this)).unsubscribeWhenNotificationsAreDisabled(true).init();
            try{
                FacebookSdk.sdkInitialize(getApplicationContext());
                Fresco.initialize(this);

                // Hashes each signing certificate with SHA and logs it in Base64, the key-hash
                // form the Facebook SDK setup asks for.
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(),PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {

                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));

               }
                // The callback manager and both trackers are created only if the signature step
                // completes. A NameNotFoundException or NoSuchAlgorithmException leaves them null.
                callbackManager = CallbackManager.Factory.create();
            accessTokenTracker = new FacebookAccessTokenListener(this);
            profileTracker = new FacebookProfileListener(this);
            }catch (PackageManager.NameNotFoundException e) {
            } catch (NoSuchAlgorithmException e) {
            }
            // The disk cache is capped at 104857600 bytes (100 × 1024 × 1024) and 100 files.
            // Images saved to disk are limited to 480×800, with no extra processor.
            com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(
                    getApplicationContext()).diskCacheExtraOptions(480, 800, null)
                    .diskCacheSize(104857600).diskCacheFileCount(100).build();
            // The shared ImageLoader must be initialized here before any screen asks it to display
            // an image.
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated process environments, so on real devices
        // these stopTracking calls normally never run.
        getProfileTracker().stopTracking();
        getAccessTokenTracker().stopTracking();
    }

}

/*
 * Robolectric tests of the main menu Splash_MenuActivity. Its camera, gallery, free and album
 * entries first ask for three permissions under request code 23, then open a picker or a screen.
 * The camera entry's result reaches the crop screen through SharedCropState. Other tests cover the
 * app-centre, more-app and native-ad buttons, which read GlobalData.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.model.SubCategoryModel;
import com.syvitix.makemeslim.share.GlobalData;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Splash_MenuActivityTest {
    Splash_MenuActivity menu;

    @Before
    public void setUp() {
        reset();
        menu = start(Splash_MenuActivity.class);
    }

    private ShadowActivity.IntentForResult chooser() {
        ShadowActivity.IntentForResult request = shadowOf(menu).getNextStartedActivityForResult();
        // The same launch is also queued as a plain started intent; taking it here keeps later
        // nextStarted calls from seeing it.
        nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        assertEquals("Select your image:", request.intent.getStringExtra(Intent.EXTRA_TITLE));
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Intent camera = (Intent) request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        return request;
    }

    @Test
    public void cameraPicksAnImageForTheCropScreen() {
        grantStorage();
        click(menu, R.id.splash_camera);
        int requestCode = chooser().requestCode;

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A result with data stores the picked URI unchanged.
        menu.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(CropImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(picked, SharedCropState.selectedImageUri);

        // With null data, a file URI ending in .jpg is stored instead.
        menu.onActivityResult(requestCode, Activity.RESULT_OK, null);
        assertEquals(CropImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("file", SharedCropState.selectedImageUri.getScheme());
        assertTrue(SharedCropState.selectedImageUri.getPath().endsWith(".jpg"));

        menu.onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        // A cancelled result, or one under another request code, starts nothing.
        menu.onActivityResult(requestCode + 1, Activity.RESULT_OK, new Intent().setData(picked));
        assertNull(nextStarted());
    }

    @Test
    public void entriesAskForMissingPermissionsFirst() {
        int[] entries = {R.id.splash_camera, R.id.splash_gallery, R.id.splash_free, R.id.iv_my_albums};
        // Null marks the camera entry, which opens the chooser instead of a screen; free and album
        // both go to MyPhotosActivity.
        Class<?>[] screens = {null, GalleryActivity.class, MyPhotosActivity.class, MyPhotosActivity.class};
        int granted = PackageManager.PERMISSION_GRANTED;
        // storage granted but the camera denied is a denial
        int[] cameraDenied = {granted, granted, PackageManager.PERMISSION_DENIED};
        // one request at a time per screen: each answer on a new menu
        for (int i = 0; i < entries.length; i++) {
            for (int[] answer : new int[][]{cameraDenied, {granted, granted, granted}}) {
                menu = start(Splash_MenuActivity.class);
                click(menu, entries[i]);
                // Robolectric records the permission request as a started
                // ACTION_REQUEST_PERMISSIONS intent; taking it here leaves only what the answer
                // starts.
                assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextStarted().getAction());
                ShadowActivity.PermissionsRequest request = shadowOf(menu).getLastRequestedPermission();
                assertEquals(23, request.requestCode);
                assertEquals(3, request.requestedPermissions.length);
                menu.onRequestPermissionsResult(23, request.requestedPermissions, answer);
                // A denial toasts and starts nothing; a full grant opens the chooser or the
                // entry's screen.
                if (answer == cameraDenied) {
                    assertEquals(menu.getString(R.string.deny_permission), latestToast());
                    assertNull(nextStarted());
                } else if (screens[i] == null) {
                    chooser();
                } else {
                    assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
                }
            }
        }
        // With storage already granted, the gallery entry opens at once, with no request.
        grantStorage();
        click(menu, R.id.splash_gallery);
        assertEquals(GalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void moreOpensTheAppCentreOnlyWithApps() {
        // With an empty more-apps list splash_more does nothing; one app is enough for it to open
        // HomePageActivity and finish the menu.
        click(menu, R.id.splash_more);
        assertNull(nextStarted());
        GlobalData.moreAppsList.add(new SubCategoryModel());
        click(menu, R.id.splash_more);
        assertEquals(HomePageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void moreAppIconRotatesThroughMoreApps() {
        for (int i = 1; i <= 3; i++) {
            SubCategoryModel app = new SubCategoryModel();
            app.setAppLink("https://apps.example/" + i);
            GlobalData.moreAppsList.add(app);
        }
        // Each tap opens the next more-app link, and after the third it wraps back to the first.
        for (int i : new int[]{1, 2, 3, 1}) {
            click(menu, R.id.iv_more_app);
            Intent intent = nextStarted();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("https://apps.example/" + i, intent.getDataString());
        }
    }

    @Test
    public void nativeAdOpensItsLink() {
        // With no native ad link the button does nothing; once GlobalData.nativeAdLink is set, a
        // tap opens it.
        click(menu, R.id.iv_ntvads);
        assertNull(nextStarted());
        GlobalData.nativeAdLink = "https://apps.example/ad";
        click(menu, R.id.iv_ntvads);
        assertEquals("https://apps.example/ad", nextStarted().getDataString());
    }
}

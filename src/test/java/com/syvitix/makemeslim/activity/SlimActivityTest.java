/*
 * Robolectric tests of SlimActivity, which scales the picked image to the screen width and lets
 * two thumbs mark a vertical band. In slider mode it shows the image as left, centre and right
 * pieces, and the seek bar narrows the centre. Its thumb margins are static fields that the test
 * reads, so setUp resets them and SharedCropState before each start. Tests also cover saving with
 * and without storage permission, the back steps, and a band beyond the image.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SlimActivityTest {
    SlimActivity slim;

    @Before
    public void setUp() {
        reset();
        // Statics outlive an activity, so without these resets one test's drags would shift the
        // next test's starting band.
        SlimActivity.cropEndMargin = 180;
        SlimActivity.thumbWidth = SlimActivity.cropWidth = SlimActivity.leftThumbLimit = 0;
        // as the menu and the crop screen leave them
        SharedCropState.screenWidth = 320;
        SharedCropState.croppedBitmap = SharedCropState.editBitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        slim = start(SlimActivity.class);
    }

    private int shownWidth(int id) {
        return ((BitmapDrawable) ((ImageView) slim.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    private void drag(View thumb, int fromX, int toX) {
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 10, 0));
        thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 10, 0));
    }

    private int leftMargin(View view) {
        return ((android.widget.FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin;
    }

    @Test
    public void dragSlimSqueezeAndSave() throws Exception {
        // the image is scaled to the screen width, the thumbs' margins are its columns
        assertEquals(320, SharedCropState.editBitmap.getWidth());
        // Scaling keeps the aspect: 200 × 320 / 300 ≈ 213.3, which the activity turns into 214.
        assertEquals(214, SharedCropState.editBitmap.getHeight());
        drag(slim.leftThumbLayout, 40, 100);
        assertEquals(90, leftMargin(slim.leftThumbLayout));
        assertEquals(90, SlimActivity.cropStartMargin);
        // A drag toward x 245, past the right thumb's margin of 180, is refused.
        drag(slim.leftThumbLayout, 40, 245);
        assertEquals(90, leftMargin(slim.leftThumbLayout));
        drag(slim.rightThumbLayout, 260, 370);
        assertEquals(270, SlimActivity.cropEndMargin);
        // The right thumb likewise won't move to x 120, left of the left thumb at 90, so it keeps
        // 270.
        drag(slim.rightThumbLayout, 260, 120);
        assertEquals(270, leftMargin(slim.rightThumbLayout));

        click(slim, R.id.btn_slim);
        assertTrue(slim.inSliderMode);
        assertEquals(View.VISIBLE, slim.editorLayout.getVisibility());
        assertEquals(View.GONE, slim.cropperLayout.getVisibility());
        // The band from 90 to 270 splits the 320 columns into 90, 180 and 320 − 270 = 50.
        assertEquals(90, shownWidth(R.id.iv_left));
        assertEquals(180, shownWidth(R.id.iv_center));
        assertEquals(50, shownWidth(R.id.iv_right));

        // Progress 40 trims the centre piece from 180 to 170 columns, and the label shows the
        // progress.
        slim.progressSeekBar.setProgress(40);
        assertEquals(170, shownWidth(R.id.iv_center));
        assertEquals("40", slim.progressText.getText().toString());

        grantStorage();
        click(slim, R.id.iv_save);
        // Saving runs in the background; draining tasks lets the .jpg be written and the viewer be
        // started with the "save" extra.
        drainTasks();
        File[] saved = new File(SharedCropState.imageFolderPath).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        Intent viewer = nextStarted();
        assertEquals(FullScreenImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.hasExtra("save"));
        assertTrue(MainApplication.getInstance().isInterstitialLoaded());
    }

    @Test
    public void saveWithoutStorageAsksAndADenialShowsToast() {
        click(slim, R.id.iv_save);
        // Without storage permission, save asks for two permissions; a denial under code 23 shows
        // the deny toast and creates no save folder.
        ShadowActivity.PermissionsRequest request = shadowOf(slim).getLastRequestedPermission();
        assertEquals(2, request.requestedPermissions.length);
        slim.onRequestPermissionsResult(23, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(slim.getString(R.string.deny_permission), latestToast());
        assertFalse(new File(SharedCropState.imageFolderPath).exists());
    }

    @Test
    public void backLeavesSliderModeThenAsks() {
        click(slim, R.id.btn_slim);
        slim.progressSeekBar.setProgress(40);
        // In slider mode iv_back only leaves that mode, resetting progress to 0 and showing the
        // cropper; the next back asks through a dialog with no, rate and yes.
        click(slim, R.id.iv_back);
        assertFalse(slim.inSliderMode);
        assertEquals(0, slim.progressSeekBar.getProgress());
        assertEquals(View.VISIBLE, slim.cropperLayout.getVisibility());
        assertEquals(View.GONE, slim.editorLayout.getVisibility());

        slim.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(slim.isFinishing());
        slim.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate).performClick();
        assertEquals("market://details?id=com.syvitix.makemeslim", nextStarted().getDataString());
        slim.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(slim.isFinishing());
    }

    @Test
    public void bandOutsideTheImageShowsToast() {
        // An end margin of 400 lies past the 320-pixel width, so slim refuses with a toast and
        // stays in the cropper.
        SlimActivity.cropEndMargin = 400;
        click(slim, R.id.btn_slim);
        assertEquals("Please, Correct the Boundry and try again", latestToast());
        assertFalse(slim.inSliderMode);
        assertEquals(View.VISIBLE, slim.cropperLayout.getVisibility());
    }
}

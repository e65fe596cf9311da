/*
 * Robolectric tests of CropImageActivity, driven through its cropFrame view and buttons, with
 * SharedCropState as both input and output. setUp calls reset before each test. The first test
 * traces drags on a 320 by 213 frame and checks the size of the cropped bitmap. The second feeds
 * bytes that are not an image and expects a dialog that closes the activity.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.MotionEvent;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropImageActivityTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * The arguments are downTime, eventTime, action, x, y and metaState. Both times are 0 because
     * the frame uses only the action and the position.
     */
    private static void touch(CropImageActivity activity, int action, float x, float y) {
        activity.cropFrame.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void dragAnEdgeThenDoneCropsToTheFrame() throws Exception {
        SharedCropState.selectedImageUri = Uri.fromFile(writeImage(new File(app().getCacheDir(), "picked.jpg"), 600, 400));
        CropImageActivity activity = start(CropImageActivity.class);
        // scaled to fit the 320 px wide screen
        assertEquals(320, activity.cropFrame.getWidth());
        // A 600 by 400 image fitted to 320 px gives 400 * 320 / 600 = 213.3, laid out as 213.
        assertEquals(213, activity.cropFrame.getHeight());

        // x 2 is within 24 of left 0, while y 100 is far from top 0 and bottom 213, so only LEFT
        // is grabbed. The move to 52 shifts left by 50.
        touch(activity, MotionEvent.ACTION_DOWN, 2, 100);
        touch(activity, MotionEvent.ACTION_MOVE, 52, 100);
        touch(activity, MotionEvent.ACTION_UP, 52, 100);
        // y 211 is within 24 of bottom 213, so BOTTOM is grabbed and the move up by 80 leaves
        // bottom at 133. No UP follows, but the next DOWN resets dragEdges.
        touch(activity, MotionEvent.ACTION_DOWN, 160, 211);
        touch(activity, MotionEvent.ACTION_MOVE, 160, 131);
        // a drag from the middle moves nothing
        touch(activity, MotionEvent.ACTION_DOWN, 160, 60);
        touch(activity, MotionEvent.ACTION_MOVE, 100, 20);
        click(activity, R.id.btn_crop_done);

        assertEquals(SlimActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The frame is now left 50, right 320, top 0, bottom 133, and the bitmap is expected at
        // the frame's view-pixel size: 320 - 50 = 270 by 133.
        assertEquals(270, SharedCropState.croppedBitmap.getWidth());
        assertEquals(133, SharedCropState.croppedBitmap.getHeight());
        assertSame(SharedCropState.croppedBitmap, SharedCropState.editBitmap);
        // an edge stops short of the opposite one
        touch(activity, MotionEvent.ACTION_DOWN, 50, 100);
        touch(activity, MotionEvent.ACTION_MOVE, 400, 100);
        assertEquals(320 - 48, activity.cropFrame.getCropRect().left);
        click(activity, R.id.iv_crop_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void undecodableImageShowsDialogThatCloses() throws Exception {
        File file = new File(app().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not an image".getBytes());
        }
        SharedCropState.selectedImageUri = Uri.fromFile(file);
        CropImageActivity activity = start(CropImageActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work queued by the button click before the checks.
        idle();
        assertTrue(activity.isFinishing());
        assertNull(SharedCropState.croppedBitmap);
    }
}

/*
 * Robolectric tests of the full-screen saved-photo viewer: setUp fills the shared save folder with
 * three 16×16 images and starts the viewer with a "save" extra. Each test then drives the viewer's
 * buttons and checks the files, the page counter and the intents it starts. The counter and delete
 * helpers read the two page TextViews and answer the confirm dialog. Calling idle() after each
 * step lets posted work reach the views before the assertions run.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FullScreenImageActivityTest {
    File folder;
    FullScreenImageActivity viewer;

    @Before
    public void setUp() throws Exception {
        reset();
        folder = new File(SharedCropState.imageFolderPath);
        for (int i = 1; i <= 3; i++) {
            writeImage(new File(folder, "IMG_" + i + ".jpg"), 16, 16);
        }
        // The stored position is 2, yet the first test expects page 01 and the sharing test
        // expects IMG_3 there, so with the "save" extra the viewer opens on IMG_3 regardless of
        // this value.
        SharedCropState.selectedPosition = 2;
        viewer = start(FullScreenImageActivity.class, new Intent(app(), FullScreenImageActivity.class).putExtra("save", ""));
    }

    private String counter() {
        // The + "" joins the two CharSequences into one String, e.g. "02 / " and "03" give "02 /
        // 03".
        return ((TextView) viewer.findViewById(R.id.tv_current_page)).getText() + "" + ((TextView) viewer.findViewById(R.id.tv_total_page)).getText();
    }

    private void delete(int button) {
        click(viewer, R.id.iv_delete_pager_items);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void pagingAndDeleting() {
        // a new save opens on the newest image
        assertEquals("01 / 03", counter());
        // Index 2 is the third page, the oldest image IMG_1, which the first confirmed delete then
        // removes.
        viewer.pager.setCurrentItem(2);
        idle();
        assertEquals("03 / 03", counter());

        delete(R.id.btn_negative);
        assertEquals(3, folder.list().length);
        delete(R.id.btn_positive);
        assertFalse(new File(folder, "IMG_1.jpg").exists());
        assertEquals(2, viewer.adapter.getCount());
        assertEquals("02 / 02", counter());
        // With one photo left the viewer stays open; deleting that photo too empties the folder
        // and finishes the activity.
        delete(R.id.btn_positive);
        assertFalse(viewer.isFinishing());
        delete(R.id.btn_positive);
        assertEquals(0, folder.list().length);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void sharing() {
        click(viewer, R.id.iv_share_image);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(new File(folder, "IMG_3.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // No such app is installed under Robolectric, so iv_whatsapp only toasts and starts
        // nothing, while iv_facebook falls back to the store page.
        click(viewer, R.id.iv_whatsapp);
        assertEquals("Whatsapp have not been installed", latestToast());
        assertNull(nextStarted());
        click(viewer, R.id.iv_facebook);
        assertEquals("https://play.google.com/store/apps/details?id=com.facebook.katana", nextStarted().getDataString());
        click(viewer, R.id.iv_close_pager);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void failedBannerLeavesThePhotoBetweenTheBars() {
        ((AdListener) ReflectionHelpers.getField(viewer.adView, "listener")).onAdFailedToLoad(3);
        // After the banner's listener, read by reflection, reports a failure, idle lets layout run
        // again; the pager must keep a height and the share bar must sit at the bottom of its
        // parent.
        idle();
        assertTrue(viewer.pager.getHeight() > 0);
        View shareBar = viewer.findViewById(R.id.ll_pager_indicator);
        assertEquals(((View) shareBar.getParent()).getHeight(), shareBar.getBottom());
    }
}

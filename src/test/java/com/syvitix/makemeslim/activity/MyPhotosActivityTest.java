/*
 * Robolectric tests of MyPhotosActivity, the list of images in the shared save folder. setUp
 * writes three images in mixed order plus a non-image file. The tests check which files are listed
 * and in what order, and that a tap opens the viewer on the matching page. They also check how
 * delete-all and an empty or missing folder change the layouts and the delete button.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosActivityTest {
    File folder;

    @Before
    public void setUp() throws Exception {
        reset();
        folder = new File(SharedCropState.imageFolderPath);
        for (String name : new String[]{"IMG_1.jpg", "IMG_3.png", "IMG_2.jpg"}) {
            writeImage(new File(folder, name), 16, 16);
        }
        // The list must leave out a text file in the folder.
        new File(folder, "notes.txt").createNewFile();
    }

    @Test
    public void listsSavedPhotosAndOpensTheViewer() {
        MyPhotosActivity activity = start(MyPhotosActivity.class);
        assertEquals(3, activity.photoList.size());
        // IMG_3.png first and IMG_1.jpg last follows descending names, not write order, and a .png
        // counts as a photo.
        assertEquals("IMG_3.png", activity.photoList.get(0).getName());
        assertEquals("IMG_1.jpg", activity.photoList.get(2).getName());
        assertEquals(View.VISIBLE, activity.adView.getVisibility());

        ((RecyclerView) activity.findViewById(R.id.rcv_images)).getChildAt(1).performClick();
        // The second row opens the viewer on page 2 of 3.
        FullScreenImageActivity viewer = follow(FullScreenImageActivity.class);
        assertEquals("02 / ", ((TextView) viewer.findViewById(R.id.tv_current_page)).getText().toString());
        assertEquals("03", ((TextView) viewer.findViewById(R.id.tv_total_page)).getText().toString());
    }

    @Test
    public void deleteAllAsksFirst() {
        MyPhotosActivity activity = start(MyPhotosActivity.class);
        click(activity, R.id.iv_all_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_negative).performClick();
        assertFalse(dialog.isShowing());
        // Cancelling keeps all four files, notes.txt included.
        assertEquals(4, folder.list().length);

        click(activity, R.id.iv_all_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        // Confirming empties the folder entirely, the non-image file too, shows the empty state
        // and disables delete.
        assertEquals(0, folder.list().length);
        assertTrue(activity.photoList.isEmpty());
        assertEquals(View.VISIBLE, activity.noPhotosLayout.getVisibility());
        assertFalse(activity.deleteButton.isEnabled());
    }

    @Test
    public void emptyOrMissingFolderDisablesDelete() {
        for (File file : folder.listFiles()) {
            file.delete();
        }
        MyPhotosActivity activity = start(MyPhotosActivity.class);
        assertFalse(activity.deleteButton.isEnabled());
        assertEquals(View.VISIBLE, activity.noPhotosLayout.getVisibility());
        // With the folder itself gone, the photo layout is hidden and delete stays disabled.
        folder.delete();
        activity = start(MyPhotosActivity.class);
        assertFalse(activity.deleteButton.isEnabled());
        assertEquals(View.GONE, activity.photosLayout.getVisibility());
    }
}

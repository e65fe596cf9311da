/*
 * Drives FacebookAlbumPhotoActivity against image files written under GraphRequest.photoFolder:
 * Beach holds 2 photos and Party holds 3. The test checks login, the album list, opening an album
 * and refreshing after a new file is added. It also checks that picking a photo puts that file's
 * URI in SharedCropState and starts CropImageActivity.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FacebookAlbumPhotoActivityTest {

    @Before
    public void setUp() throws Exception {
        reset();
        for (String photo : new String[]{"Beach/a.jpg", "Beach/b.jpg", "Party/c.jpg", "Party/d.jpg", "Party/e.jpg"}) {
            writeImage(new File(GraphRequest.photoFolder(), photo), 8, 8);
        }
    }

    @Test
    public void logsInListsAlbumsAndPicksAPhoto() throws Exception {
        FacebookAlbumPhotoActivity activity = start(FacebookAlbumPhotoActivity.class);
        assertNotNull(AccessToken.getCurrentAccessToken());
        // The expected texts pair each album name with its photo count, in the order Beach, Party.
        assertEquals(Arrays.asList("Beach", "2", "Party", "3"), texts(activity.recycler));

        activity.recycler.getChildAt(1).performClick();
        idle();
        // Child 1 is the Party row, so opening it sets albumId to that folder name and shows its
        // three photos.
        assertEquals("Party", activity.albumId);
        assertEquals(3, activity.recycler.getChildCount());

        writeImage(new File(GraphRequest.photoFolder(), "Party/f.jpg"), 8, 8);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(activity.swipeRefreshLayout, "mListener")).onRefresh();
        idle();
        assertEquals(4, activity.recycler.getChildCount());

        // Child 2 is expected to be Party/e.jpg, so the photo rows must be listed in the order c,
        // d, e, f.
        activity.recycler.getChildAt(2).performClick();
        assertEquals(CropImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(GraphRequest.photoFolder(), "Party/e.jpg")), SharedCropState.selectedImageUri);
        click(activity, R.id.iv_fb_back);
        assertTrue(activity.isFinishing());
    }
}

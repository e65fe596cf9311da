/*
 * Robolectric tests of the gallery screens, backed by MediaProvider, a content provider registered
 * under the "media" authority so the app's MediaStore image queries read the static rows table.
 * Tests go from the album list or a tab to AlbumImagesActivity and tap an image. They check that
 * its content URI lands in SharedCropState.selectedImageUri and that the crop screen is started.
 */
package com.syvitix.makemeslim.activity;

import static com.syvitix.makemeslim.activity.TestSupport.*;
import static org.junit.Assert.*;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.share.SharedCropState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Static so that MediaProvider, which Robolectric creates, reads the same table the test sets,
     * and so that a test can swap it mid-run, as the empty-gallery check does.
     */
    static Object[][] rows;

    // The device's images: MediaStore rows (id, album), filtered by the album when asked
    public static class MediaProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                // A null selection lists every row; the album query keeps rows whose second column
                // equals args[0], e.g. "Instagram" keeps only id 3; any other selection text gets
                // an empty cursor.
                if (selection == null || (selection.equals("bucket_display_name = ?") && row[1].equals(args[0]))) {
                    // A one-column projection gets only the id; otherwise the whole (id, album)
                    // row is added, which fits only a two-column projection.
                    cursor.addRow(projection.length == 1 ? new Object[]{row[0]} : row);
                }
            }
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        reset();
        rows = new Object[][]{{1L, "Camera"}, {2L, "Camera"}, {3L, "Instagram"}};
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    private static Uri image(long id) {
        // Builds the URI the app is expected to store, e.g. image(2) is the external images URI
        // with id 2 appended.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Test
    public void albumThenImageReachTheCropScreen() {
        GalleryActivity gallery = start(GalleryActivity.class);
        TabLayout tabs = (TabLayout) gallery.findViewById(R.id.tab_layout);
        assertEquals(Arrays.asList("Choose Photo", "Facebook", "Instagram"), texts(tabs));
        assertEquals(View.VISIBLE, gallery.adView.getVisibility());
        RecyclerView albums = (RecyclerView) gallery.findViewById(R.id.rv_albums);
        // Each album shows its name then its count: Camera holds ids 1 and 2, Instagram holds id
        // 3.
        assertEquals(Arrays.asList("Camera", "2", "Instagram", "1"), texts(albums));

        albums.getChildAt(0).performClick();
        AlbumImagesActivity album = follow(AlbumImagesActivity.class);
        RecyclerView images = (RecyclerView) album.findViewById(R.id.rv_album_images);
        assertEquals(2, images.getChildCount());
        // The second image in Camera is id 2, so that URI must be stored when CropImageActivity
        // starts.
        images.getChildAt(1).performClick();
        assertEquals(CropImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(image(2), SharedCropState.selectedImageUri);
        click(album, R.id.iv_album_back);
        assertTrue(album.isFinishing());
        click(gallery, R.id.iv_close);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void facebookAndInstagramTabs() {
        GalleryActivity gallery = start(GalleryActivity.class);
        TabLayout tabs = (TabLayout) gallery.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(FacebookAlbumPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The Instagram tab opens AlbumImagesActivity on that album alone, so its only image is id
        // 3.
        tabs.getTabAt(2).select();
        AlbumImagesActivity instagram = follow(AlbumImagesActivity.class);
        assertTrue(texts(instagram.getWindow().getDecorView()).contains("Instagram"));
        RecyclerView images = (RecyclerView) instagram.findViewById(R.id.rv_album_images);
        images.getChildAt(0).performClick();
        assertEquals(image(3), SharedCropState.selectedImageUri);

        // With no rows left, selecting the first tab again and idling must show tv_no_albums, so
        // that tab queries the albums anew.
        rows = new Object[0][];
        tabs.getTabAt(0).select();
        idle();
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.tv_no_albums).getVisibility());
    }

    @Test
    public void facebookTabTappedAgainOpensAgain() {
        TabLayout tabs = (TabLayout) start(GalleryActivity.class).findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(FacebookAlbumPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second select of the same tab is a reselect, and it must still start the Facebook
        // screen.
        tabs.getTabAt(1).select();
        assertEquals(FacebookAlbumPhotoActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

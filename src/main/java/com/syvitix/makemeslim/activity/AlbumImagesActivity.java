/*
 * Lists the images in the device's external media store whose album name equals the name passed in
 * the intent, newest first, and shows them in a three-column grid. The same album name is the
 * screen title and the query filter. Only image IDs are read, and each ID becomes a content URI
 * for the grid adapter to load.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adapter.ImageUriAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one device album, named by EXTRA_ALBUM, in a grid
 */
public class AlbumImagesActivity extends Activity {
    public static final String EXTRA_ALBUM = "album";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_images);
        String album = getIntent().getStringExtra(EXTRA_ALBUM);
        ((TextView) findViewById(R.id.tv_album_title)).setText(album);
        findViewById(R.id.iv_album_back).setOnClickListener(new AlbumBackClickListener(this));

        List<Uri> images = new ArrayList<>();
        // Only the _ID column is selected, so getLong(0) below reads that ID. The album name goes
        // in as a bound argument and is not joined into the selection text.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?",
                new String[]{album}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, which gives an empty grid instead of a crash.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)));
            }
            cursor.close();
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.rv_album_images);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageUriAdapter(this, images));
    }
}

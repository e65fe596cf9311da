/*
 * Groups the device's external images into albums by bucket display name and shows them in a
 * two-column grid. loadAlbums fills three parallel lists, names, counts and covers, which stay
 * index-aligned. AlbumAdapter receives these same list objects, and onAlbumClick uses a grid
 * position as an index into names to start AlbumImagesActivity with the album name. onCreateView
 * reloads the albums each time the view is created, which is why loadAlbums clears the lists
 * first.
 */
package com.syvitix.makemeslim.fragment;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.activity.AlbumImagesActivity;
import com.syvitix.makemeslim.adapter.AlbumAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's photo albums from MediaStore; a tap opens the album's images
 */
public class PhotoFragment extends Fragment implements AlbumAdapter.OnAlbumClickListener {
    /**
     * Parallel to counts and covers: index i of each of the three lists describes the same album.
     */
    private final List<String> names = new ArrayList<>();
    private final List<Integer> counts = new ArrayList<>();
    private final List<Uri> covers = new ArrayList<>();

    public static PhotoFragment newInstance() {
        return new PhotoFragment();
    }

    /**
     * Rows arrive newest first by DATE_ADDED, so the first row seen for a bucket supplies its
     * cover, which is its newest image. Example: rows Camera(id 9), Shots(id 7), Camera(id 4) give
     * names [Camera, Shots], counts [2, 1] and covers ending in ids 9 and 7.
     */
    private void loadAlbums() {
        names.clear();
        counts.clear();
        covers.clear();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            // A null cursor leaves all three lists empty, which onCreateView shows as the
            // no-albums message.
            return;
        }
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
            // ArrayList.indexOf uses equals and accepts null, so images without a bucket name are
            // counted together as one album keyed by null.
            int index = names.indexOf(name);
            if (index < 0) {
                names.add(name);
                counts.add(1);
                covers.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))));
            } else {
                counts.set(index, counts.get(index) + 1);
            }
        }
        cursor.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo, container, false);
        loadAlbums();
        RecyclerView albums = (RecyclerView) view.findViewById(R.id.rv_albums);
        albums.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        albums.setAdapter(new AlbumAdapter(getActivity(), names, counts, covers, this));
        // The empty message is decided once, after loading, and is not updated later.
        view.findViewById(R.id.tv_no_albums).setVisibility(names.isEmpty() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onAlbumClick(int position) {
        Intent intent = new Intent(getActivity(), AlbumImagesActivity.class);
        intent.putExtra(AlbumImagesActivity.EXTRA_ALBUM, names.get(position));
        startActivity(intent);
    }
}

/*
 * Lists the user's albums from the Graph API in a three-column grid and, when one is tapped, lists
 * that album's photos in the same grid. Both requests share onCompleted, which tells them apart by
 * albumId: empty means albums were asked for, anything else means photos. Without a current token
 * it starts a login for photo read permission and loads the albums after a successful login.
 */
package com.syvitix.makemeslim.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.syvitix.makemeslim.R;
import com.syvitix.makemeslim.adapter.AlbumAdapter;
import com.syvitix.makemeslim.adapter.ImageUriAdapter;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's Facebook albums, then the photos of the album tapped. Logs in first when there is
 * no current token.
 */
public class FacebookAlbumPhotoActivity extends Activity implements FacebookCallback<LoginResult>,
        GraphRequest.Callback, AlbumAdapter.OnAlbumClickListener {
    static final String TAG = FacebookAlbumPhotoActivity.class.getSimpleName();
    // Empty while the albums are listed
    String albumId = "";
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recycler;
    TextView titleText;
    /**
     * Parallel lists filled from the same album response, so index i in each describes the same
     * album. onAlbumClick reads the id and name at the tapped position.
     */
    private final List<String> albumIds = new ArrayList<>(), albumNames = new ArrayList<>();
    private final List<Integer> albumCounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_photos);
        titleText = (TextView) findViewById(R.id.tv_fb_title);
        recycler = (RecyclerView) findViewById(R.id.rv_fb_items);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new FacebookRefreshListener(this));
        findViewById(R.id.iv_fb_back).setOnClickListener(new FacebookBackListener(this));
        if (AccessToken.getCurrentAccessToken() == null) {
            // onSuccess only runs if the application's callback manager receives the login
            // activity's result.
            LoginManager.getInstance().registerCallback(MainApplication.getInstance().getCallbackManager(), this);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("user_photos"));
        } else {
            loadAlbums();
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        loadAlbums();
    }

    void loadAlbums() {
        // Resets albumId before the request so that its response is parsed as an album list.
        albumId = "";
        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "me/albums", this).executeAsync();
    }

    void loadAlbumPhotos(String albumId) {
        GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), albumId + "/photos", this).executeAsync();
    }

    /**
     * Runs for both request kinds. A response without a JSON body makes getJSONArray throw
     * NullPointerException, which is only logged and leaves the grid unchanged.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        try {
            JSONArray data = response.getJSONObject().getJSONArray("data");
            if (albumId.length() == 0) {
                albumIds.clear();
                albumNames.clear();
                albumCounts.clear();
                for (int i = 0; i < data.length(); i++) {
                    albumIds.add(data.getJSONObject(i).getString("id"));
                    albumNames.add(data.getJSONObject(i).getString("name"));
                    albumCounts.add(data.getJSONObject(i).getInt("count"));
                }
                // Albums get no cover list, so the adapter loads no cover images.
                recycler.setAdapter(new AlbumAdapter(this, albumNames, albumCounts, null, this));
            } else {
                List<Uri> photos = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // Takes the source of the first entry in each photo's images array. A photo
                    // without one throws JSONException, and then no adapter is set for the whole
                    // page.
                    photos.add(Uri.parse(data.getJSONObject(i).getJSONArray("images").getJSONObject(0).getString("source")));
                }
                recycler.setAdapter(new ImageUriAdapter(this, photos));
            }
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "graph response", e);
        }
    }

    @Override
    public void onAlbumClick(int position) {
        // albumId is set before the request so that onCompleted treats the answer as photos; the
        // title switches to the album's name.
        albumId = albumIds.get(position);
        titleText.setText(albumNames.get(position));
        loadAlbumPhotos(albumId);
    }
}
